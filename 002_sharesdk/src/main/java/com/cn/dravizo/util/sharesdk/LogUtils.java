package com.cn.dravizo.util.sharesdk;

import com.lamfire.utils.IOUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class LogUtils {

    /**
     * 分割行
     */
    public static List<String> sharesdkLogToLines(String source) {
        List<String> logs = toLines(source);
        List<String> resLogs = new ArrayList<>();
        for (String log : logs) {
            // 不以[开头的行拼接到上一条纪录
            if (isStartWith(log, "[") || resLogs.isEmpty()) {
                resLogs.add(log);
            } else {
                String tmp = resLogs.get(resLogs.size() - 1);
                tmp += log;
                resLogs.remove(resLogs.size() - 1);
                resLogs.add(tmp);
            }
        }
        return resLogs;
    }

    public static List<String> toLines(String source) {
        List<String> list = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new StringReader(source));
        try {
            String line = null;
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
        } catch (Exception ex) {
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return list;
    }


    public static boolean isStartWith(String source, String start) {
        if (source == null || start == null) {
            return false;
        }
        if (source.length() < start.length()) {
            return false;
        }
        String startBy = source.substring(0, start.length());
        return start.equals(startBy);
    }
}
