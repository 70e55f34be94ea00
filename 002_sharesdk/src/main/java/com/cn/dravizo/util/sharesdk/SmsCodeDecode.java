package com.cn.dravizo.util.sharesdk;

import com.lamfire.json.JSON;
import com.lamfire.utils.StringUtils;
import com.sun.org.apache.xml.internal.security.utils.Base64;

/**
 * 短信解析
 */
public class SmsCodeDecode {

    public static final String[] SEND_SMS_REQUEST_PARAMTERS = {"deviceid", "duid", "appkey", "apppkg", "appver", "plat", "sdkver", "factory", "model", "zone", "phone", "type"};

    public static JSON decode(String m) {
        JSON resultJSON = new JSON();
        int state = 1;
        JSON contentJson = null;
        StringBuffer errorMsg = new StringBuffer();
        try {
            byte[] mBytes = Base64.decode(m);
            byte[] aesKey = new byte[16];
            byte[] encrypData = new byte[mBytes.length - 16];
            System.arraycopy(mBytes, 0, aesKey, 0, 16);
            System.arraycopy(mBytes, 16, encrypData, 0, encrypData.length);
            String decodeContent = Decoders.decodeContent(aesKey, encrypData).trim();
            contentJson = JSON.fromJSONString(decodeContent);
            for (String reqP : SEND_SMS_REQUEST_PARAMTERS) {
                if (!contentJson.containsKey(reqP)) {
                    state = 0;
                    errorMsg.append(reqP + " is not found. \n");
                }
            }
        } catch (Exception e) {
            state = 0;
            errorMsg.append("decode exception.");
        }
        JSON json = new JSON();
        if (contentJson == null || contentJson.isEmpty()) {
            json.put("m", m);
        } else {
            json.put("m", contentJson);
        }
        resultJSON.put("resultData", json);
        resultJSON.put("success", state);
        if (state != 1 && StringUtils.isNotBlank(errorMsg.toString())) {
            resultJSON.put("errorMsg", errorMsg.toString());
        }
        return resultJSON;
    }
}
