package com.cn.dravizo.util.bbssdk;

import java.util.HashMap;
import java.util.Map;

public class DecodeMapUtilImpl implements DecodeMapUtil {

	public static Map<String, String> getDecodeMap() {
		Map<String, String> decodeMap = new HashMap<String, String>();
		decodeMap.put("api.bbssdk.mob.com",
				"com.cn.dravizo.util.bbssdk.DidiKingUniformServiceImpl");

		return decodeMap;
	}

}
