package com.cn.dravizo.util.sharesdk;

import java.util.HashMap;
import java.util.Map;

public class DecodeMapUtil {
    public static Map<String, String> getDecodeMap() {
        Map<String, String> decodeMap = new HashMap<>();
        // 解密service
        decodeMap.put("api.share.mob.com", "com.cn.dravizo.util.sharesdk.ShareSdkUniformServiceImpl");
        return decodeMap;
    }
}
