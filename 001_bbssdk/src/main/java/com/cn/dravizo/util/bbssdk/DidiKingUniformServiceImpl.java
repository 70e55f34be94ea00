package com.cn.dravizo.util.bbssdk;

import com.lamfire.code.AES;
import com.lamfire.code.Base64;
import com.lamfire.json.JSON;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class DidiKingUniformServiceImpl implements DidiKingUniformService {
	
	private static final String signKey = "YOUR_SIGN_KEY";
	private static final String remoteURL = "https://www.mob.com/api/dz/info";


	@Override
	public JSON inDecode(String requestUrl, Map<String, String> headers, String httpBody, JSON dynamicSsecretKey) {
		String appkey = headers.get("appkey");
		String appsecrect = getRemoteSecret(appkey);
		String decrypted = decodeContent(appsecrect, httpBody);//解密
		JSON json = JSON.fromJSONString(decrypted);
		JSON jsonResult = new JSON();
		if (requestUrl.matches("^.*bbssdk\\.mob\\.com.*$")) {
			jsonResult.put("resultData", json);
			jsonResult.put("success", 1);
		}
		return jsonResult;

	}

	@Override
	public JSON outDecode(String requestUrl, Map<String, String> headers, String httpBody, JSON dynamicSsecretKey) {
		String appkey = headers.get("appkey");
		String appsecrect = getRemoteSecret(appkey);
		String decrypted = decodeContent(appsecrect, httpBody);//解密
		JSON json = JSON.fromJSONString(decrypted);
		JSON jsonResult = new JSON();
		if (requestUrl.matches("^.*bbssdk\\.mob\\.com.*$")) {
			jsonResult.put("resultData", json);
			jsonResult.put("success", json.getIntValue("status") == 200? 1 : 0);
		}
		return jsonResult;
	}

	public static String decodeContent(String appsecret, String base64) {
		byte[] bytes = Base64.decode(base64);
		String key = appsecret.substring(0, 16);
		AES aes = new AES(key.getBytes());
		byte[] decode = aes.decode(bytes);
		String result = new String(decode, Charset.forName("utf-8"));
		result = result.trim();
		// 去掉最后一个 "}" 之后的多余字符
		if (result.lastIndexOf("}") != -1
				&& result.lastIndexOf("}") + 1 != result.length()) {
			result = result.substring(0, result.lastIndexOf("}") + 1);

		}

		return result;
	}

	public static String getRemoteSecret(String appkey) {
		try {
			String sign = string2MD5(appkey + signKey);
			Map<String, String> params = new HashMap<String, String>();
			params.put("appkey", appkey);
			params.put("sign", sign);
			String response = HttpClientUtil.getInstance().sendHttpPost(
					System.getProperty("bbssdk.remoteURL", remoteURL), params, "UTF-8");
			JSON responseJSON = JSON.fromJSONString(response);
			Integer status = 0;
			if (responseJSON != null && responseJSON.get("status") != null) {
				status = responseJSON.getInteger("status");
			}
			if (!status.equals(200)) {
				return null;
			}
			return responseJSON.getJSONObject("res").getString("appsecret");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String string2MD5(String str) {
		StringBuilder sign = new StringBuilder();
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		byte[] bytes = md.digest(str.getBytes());
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sign.append("0");
			}
			sign.append(hex);
		}
		return sign.toString();
	}

	
}
