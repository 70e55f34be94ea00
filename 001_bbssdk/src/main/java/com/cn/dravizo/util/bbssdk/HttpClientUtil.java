package com.cn.dravizo.util.bbssdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpClientUtil {

	private static final HttpClientUtil instance = new HttpClientUtil();

	public static HttpClientUtil getInstance() {
		return instance;
	}

	/**
	 * 以 application/x-www-form-urlencoded 提交参数，返回响应内容
	 */
	public String sendHttpPost(String url, Map<String, String> params, String charset) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param.getKey(), charset)).append('=')
					.append(URLEncoder.encode(param.getValue(), charset));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(charset));
			}
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), charset);
			}
		} finally {
			connection.disconnect();
		}
	}
}
