package com.cn.dravizo.util.sharesdk;

import com.lamfire.json.JSON;
import com.lamfire.json.JSONArray;
import com.lamfire.utils.StringUtils;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 上传日志解析
 */
public class Log4Decode {

    public static JSON decode(int t, String m) {
        JSON resultJSON = new JSON();
        // 解密
        if (t == 1 || m.indexOf("|") == -1) {
            try {
                m = Decoders.handleGzip(m);
            } catch (Exception e) {
                resultJSON.put("success", 0);
                resultJSON.put("errorMsg", "解密失败。");
                return resultJSON;
            }
        }
        // 分行，不以[开头的行拼接到上一条纪录
        List<String> logs = LogUtils.sharesdkLogToLines(m);
        if (logs == null || logs.size() == 0) {
            resultJSON.put("success", 0);
            resultJSON.put("errorMsg", "分行后待处理数据为空。");
            return resultJSON;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray jsonArray = new JSONArray();
        JSON temp = null;
        int lineNum;
        StringBuffer errorMsg = new StringBuffer();
        Parser p = new Parser();
        for (int i = 0; i < logs.size(); i++) {
            lineNum = i + 1;
            try {
                p.parser(logs.get(i));
                temp = new JSON();
                // 开始解析字段
                temp.put("LogType", p.getFlag());
                if (p.getDatetime() == 0) {
                    errorMsg.append(lineNum + " line DataTime is not found. \n");
                    temp.put("DataTime", p.getDatetime());
                } else {
                    temp.put("DataTime", format.format(p.getDatetime()));
                }
                if (StringUtils.isEmpty(p.getDeviceid())) {
                    errorMsg.append(lineNum + " line DeviceID is not found. \n");
                }
                temp.put("DeviceID", p.getDeviceid());
                if (StringUtils.isEmpty(p.getAppkey())) {
                    errorMsg.append(lineNum + " line AppKey is not found. \n");
                }
                temp.put("AppKey", p.getAppkey());
                if (StringUtils.isEmpty(p.getApppkg())) {
                    errorMsg.append(lineNum + " line AppPKG is not found. \n");
                }
                temp.put("AppPKG", p.getApppkg());
                if (StringUtils.isEmpty(p.getAppver())) {
                    errorMsg.append(lineNum + " line AppVer is not found. \n");
                }
                temp.put("AppVer", p.getAppver());
                if (p.getSdkver() == 0) {
                    errorMsg.append(lineNum + " line SDKVer is not found. \n");
                }
                temp.put("SDKVer", p.getSdkver());
                if (p.getPlat() == 0) {
                    errorMsg.append(lineNum + " line Plat is not found. \n");
                }
                temp.put("Plat", p.getPlat());
                if (StringUtils.isEmpty(p.getNetworktype())) {
                    errorMsg.append(lineNum + " line NetworkType is not found. \n");
                }
                temp.put("NetworkType", p.getNetworktype());
                if (p.getFlag().equals("[RUN]")) {
                    if (p.getFields().length != 9) {
                        errorMsg.append(lineNum + " line param size not eq 9. \n");
                    }
                    temp.put("DeviceData ", decodeDevice(p.getFields()[8], p.getDeviceid()));
                } else if (p.getFlag().equals("[EXT]")) {
                    if (p.getFields().length != 10) {
                        errorMsg.append(lineNum + " line param size not eq 10. \n");
                    }
                    temp.put("DeviceData ", decodeDevice(p.getFields()[8], p.getDeviceid()));
                    temp.put("RunTimes ", p.getFields()[9]);
                } else if (p.getFlag().equals("[EVT]")) {
                    String[] fields = p.getFields();
                    if (fields.length != 11) {
                        errorMsg.append(lineNum + " line param size not eq 11. \n");
                    }
                    temp.put("EventID ", fields[8]);
                    temp.put("EventTarget ", fields[9]);
                    temp.put("EventParams ", fields[10]);
                } else if (p.getFlag().equals("[AUT]")) {
                    String[] fields = p.getFields();
                    if (fields.length != 13) {
                        errorMsg.append(lineNum + " line param size not eq 13. \n");
                    }
                    temp.put("SnsPlat ", fields[8]);
                    temp.put("SnsUID ", fields[9]);
                    temp.put("SnsUserData", URLDecoder.decode(Decoders.decodeUserData(p.getDeviceid(), fields[10]), "UTF-8"));
                    temp.put("DeviceData ", decodeDevice(fields[11], p.getDeviceid()));
                    temp.put("UserDataSource", URLDecoder.decode(Decoders.decodeUserData(p.getDeviceid(), fields[12]), "UTF-8"));
                } else if (p.getFlag().equals("[SHR]")) {
                    String[] fields = p.getFields();
                    if (fields.length != 15) {
                        errorMsg.append(lineNum + " line param size not eq 15. \n");
                    }
                    temp.put("SnsPlat ", fields[8]);
                    temp.put("SnsUID ", fields[9]);
                    temp.put("ShareID ", fields[10]);
                    temp.put("Target ", fields[11]);
                    temp.put("Content", URLDecoder.decode(Decoders.decodeUserData(p.getDeviceid(), fields[12]), "UTF-8"));
                    temp.put("DeviceData ", decodeDevice(fields[13], p.getDeviceid()));
                    temp.put("SnsUserPartData", URLDecoder.decode(Decoders.decodeUserData(p.getDeviceid(), fields[14]), "UTF-8"));
                } else if (p.getFlag().equals("[API]")) {
                    String[] fields = p.getFields();
                    if (fields.length != 10) {
                        errorMsg.append(lineNum + " line param size not eq 10. \n");
                    }
                    temp.put("SnsPlat ", fields[8]);
                    temp.put("SnsApi ", fields[9]);
                }
                jsonArray.add(temp);
            } catch (Exception e) {
                errorMsg.append(lineNum + " line is exception. \n");
            }
        }
        JSON resultData = new JSON();
        resultData.put("t", t);
        resultData.put("m", jsonArray);
        resultJSON.put("resultData", resultData);
        if (StringUtils.isNotBlank(errorMsg.toString())) {
            resultJSON.put("success", 0);
            resultJSON.put("errorMsg", errorMsg.toString());
        } else {
            resultJSON.put("success", 1);
        }
        return resultJSON;
    }

    /**
     * 对字符串解密
     */
    private static JSON decodeDevice(String deviceData, String deviceid) {
        String decodeStr = Decoders.decodeUserData(deviceid, deviceData);
        String[] decodeFields = StringUtils.splitPreserveAllTokens(decodeStr, "|");
        JSON jsonDeviceData = new JSON();
        jsonDeviceData.put("model", decodeFields[0]);
        jsonDeviceData.put("sysver", decodeFields[1]);
        jsonDeviceData.put("factory", decodeFields[2]);
        jsonDeviceData.put("carrier", decodeFields[3]);
        jsonDeviceData.put("screensize", decodeFields[4]);
        return jsonDeviceData;
    }

}
