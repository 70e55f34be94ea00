package com.cn.dravizo.util.sharesdk;

import com.lamfire.utils.StringUtils;

public class Parser {

    private long datetime= 0L;

    private String deviceid;

    private String appkey;

    private String apppkg;

    private String appver;

    private int sdkver;

    private int plat;

    private String networktype ;

    private String flag;

    private String []  fields;

    public void parser(String line) throws Exception {
        try {
            // 标识符
            flag = line.substring(0, 5);
            // 把标识去掉，切割字段
            String fieldString = line.substring(6);
            fields = StringUtils.splitPreserveAllTokens(fieldString, "|");
            datetime = Long.parseLong(fields[0]);
            // 日志时间，如果超过当前时间则取当前时间
            if (datetime > System.currentTimeMillis()) {
                datetime = System.currentTimeMillis();
            }
            deviceid = fields[1];
            appkey = fields[2].trim();
            apppkg = fields[3].trim();
            appver = fields[4].trim();
            sdkver = Integer.parseInt(fields[5]);
            plat = Integer.parseInt(fields[6]);
            networktype = fields[7];
        } catch (Exception e) {
            throw e;
        }
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getApppkg() {
        return apppkg;
    }

    public void setApppkg(String apppkg) {
        this.apppkg = apppkg;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public int getSdkver() {
        return sdkver;
    }

    public void setSdkver(int sdkver) {
        this.sdkver = sdkver;
    }

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public String getNetworktype() {
        return networktype;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }
}
