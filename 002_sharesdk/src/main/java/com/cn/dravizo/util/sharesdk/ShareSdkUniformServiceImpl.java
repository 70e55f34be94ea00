package com.cn.dravizo.util.sharesdk;

import com.lamfire.code.MD5;
import com.lamfire.json.JSON;
import com.lamfire.utils.StringUtils;
import com.sun.org.apache.xml.internal.security.utils.Base64;

import java.util.List;
import java.util.Map;

public class ShareSdkUniformServiceImpl implements ShareSdkUniformService {
    @Override
    public JSON inDecode(String requestUrl, Map<String, String> headers, String httpBody, JSON dynamicSsecretKey) throws Exception {
        JSON resultJSON = null;
        String errorMsg = null;
        int state = 1;
        if (requestUrl.endsWith("log4")) {// 上传日志接口
            JSON json = bodyToJson(httpBody);
            return Log4Decode.decode(json.getIntValue("t"), json.getString("m"));
        } else if (requestUrl.endsWith("data2")) {
            JSON json = bodyToJson(httpBody);
            String m = Decoders.handleGzip(json.getString("m"));
            try {// 对解密后的字符串进行验证
                JSON js = JSON.fromJSONString(m);
                String type = (String) js.get("type");
                if (StringUtils.isBlank(type))
                    throw new Exception("type is not found");
                // 对各个type进行验证
                if (type.equalsIgnoreCase("DEVICE")) {
                    if (js.get("key") == null) throw new Exception("key is not found");
                    String mac = js.containsKey("mac") ? js.getString("mac").trim() : null;
                    String udid = js.containsKey("udid") ? js.getString("udid").trim() : null;
                    String model = js.containsKey("model") ? js.getString("model").trim() : null;
                    String factory = (String) js.get("factory");
                    factory = StringUtils.isNotBlank(factory) ? factory.toUpperCase() : factory;
                    Integer plat = null;
                    try {
                        plat = js.getInteger("plat");
                    } catch (Exception ex) {
                    }
                    String sysver = js.containsKey("sysver") ? js.get("sysver").toString() : null;
                    String adsid = (String) js.get("adsid");
                    String androidid = (String) js.get("androidid");
                    String appkey = js.containsKey("appkey") ? js.getString("appkey").trim() : null;
                    String apppkg = js.containsKey("apppkg") ? js.getString("apppkg").trim() : null;
                    if (StringUtils.isEmpty(apppkg)) apppkg = (String) js.get("appkg");
                    String appver = js.containsKey("appver") ? js.getString("appver").trim() : null;
                    Integer sdkver = null;
                    try {
                        sdkver = js.getInteger("sdkver");
                    } catch (Exception ex) {
                    }
                    String networktype = (String) js.get("networktype");
                }
                if (type.equalsIgnoreCase("PROCESS_INCR") || type.equalsIgnoreCase("PROCESS_ALL")) {
                    if (js.get("plat") == null) throw new Exception("plat is not found");
                    if (js.get("device") == null) throw new Exception("device is not found");
                }

                if (type.equalsIgnoreCase("APPS_INCR") || type.equalsIgnoreCase("APPS_ALL")) {
                    if (js.get("plat") == null) throw new Exception("plat is not found");
                    if (js.get("device") == null) throw new Exception("device is not found");
                }

                if (type.equalsIgnoreCase("UNINSTALL")) {
                    if (js.get("plat") == null) throw new Exception("plat is not found");
                    if (js.get("device") == null) throw new Exception("device is not found");
                    if (!js.containsKey("list") || !(js.get("list") instanceof List))
                        throw new Exception("list is not found");
                    List<Map<String, Object>> appinfos = (List<Map<String, Object>>) js.get("list");

                    if (appinfos != null && !appinfos.isEmpty()) {
                        for (Map<String, Object> appInfo : appinfos) {
                            if (appInfo.get("name") == null) throw new Exception("list.name is not found");
                            if (appInfo.get("pkg") == null) throw new Exception("list.pkg is not found");
                            if (appInfo.get("version") == null) throw new Exception("list.version is not found");
                        }
                    }
                }

                if (type.equalsIgnoreCase("DEVEXT")) {
                    if (js.get("plat") == null) throw new Exception("plat is not found");
                    if (js.get("device") == null) throw new Exception("device is not found");
                    if (js.get("developerid") == null) throw new Exception("developerid is not found");
                }

                if (type.equalsIgnoreCase("BSINFO")) {
                    Integer lac = js.getInteger("lac");
                    if (lac == null) throw new Exception("lac is not found");
                    Integer cell = js.getInteger("cell");
                    if (cell == null) throw new Exception("cell is not found");
                }

            } catch (Exception e) {
                state = 0;
                if (e.getMessage() != null && e.getMessage().contains(" is not found"))
                    errorMsg = e.getMessage();
            }
            json.put("m", m);
            resultJSON = new JSON();
            resultJSON.put("resultData", json);
            resultJSON.put("success", state);
            if (state != 1 && StringUtils.isNotBlank(errorMsg)) {
                resultJSON.put("errorMsg", errorMsg);
            }
        } else if (requestUrl.endsWith("sendCode") || requestUrl.endsWith("verifyCode")) { //短信
            JSON json = bodyToJson(httpBody);
            return SmsCodeDecode.decode(json.getString("m"));
        } else {//其他请求直接输出
            resultJSON = new JSON();
            resultJSON.put("resultData", httpBody);
            resultJSON.put("success", 1);
        }
        return resultJSON;
    }

    @Override
    public JSON outDecode(String requestUrl, Map<String, String> headers, String httpBody, JSON dynamicSsecretKey) throws Exception {
        JSON resultJSON = new JSON();
        resultJSON.put("success", 1);
        // 配置信息获取，以appkey:device的MD5为密钥解密res
        if (requestUrl.endsWith("snsconf")) {
            JSON json = JSON.fromJSONString(httpBody);
            byte[] md5 = MD5.digest(String.format("%s:%s", headers.get("appkey"), headers.get("device")).getBytes("UTF-8"));
            byte[] base64Content = Base64.decode(json.getString("res"));
            String result = Decoders.decodeContent(md5, base64Content);
            json.put("res", result);
            resultJSON.put("resultData", json);
        } else {
            resultJSON.put("resultData", httpBody);
        }

        return resultJSON;
    }


    private JSON bodyToJson(String body) {
        String[] params = body.split("&");
        JSON json = new JSON();
        for (String param : params) {
            String[] array = param.split("=", 2);
            if (array != null && array.length == 2) {
                json.put(array[0], array[1]);
            }
        }
        return json;
    }

    private String jsonToBody(JSON json) {
        String body = "";
        for (String key : json.keySet()) {
            body += key + "=" + json.get(key) + "&";
        }
        if (body.length() > 1) {
            body = body.substring(0, body.length() - 1);
        }
        return body;
    }
}
