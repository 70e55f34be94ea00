package com.cn.dravizo.util.sharesdk;

import com.lamfire.json.JSON;

import java.util.Map;

public interface ShareSdkUniformService {
    public JSON inDecode(String requestUrl, Map<String, String> headers, String httpBody, JSON dynamicSsecretKey) throws  Exception;
    public JSON outDecode(String requestUrl, Map<String, String> headers, String httpBody, JSON dynamicSsecretKey) throws  Exception;
}
