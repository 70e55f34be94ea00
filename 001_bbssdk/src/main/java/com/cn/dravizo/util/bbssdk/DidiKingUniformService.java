package com.cn.dravizo.util.bbssdk;

import com.lamfire.json.JSON;

import java.util.Map;

public interface DidiKingUniformService {

	/**
	 * 输入解码
	 * 
	 * @param httpBody
	 *            加密的输入字符串
	 * @return 解码结果
	 */
	 JSON inDecode(String url, Map<String, String> headers, String httpBody, JSON dynamicSsecretKey);  
	/**
	 * 输出解码
	 * 
	 * @param httpBody
	 *            加密的输入字符串
	 * @return 解码结果
	 */
	 JSON outDecode(String url, Map<String, String> headers, String httpBody, JSON dynamicSsecretKey);  


}
