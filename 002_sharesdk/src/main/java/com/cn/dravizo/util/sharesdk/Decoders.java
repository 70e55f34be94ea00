package com.cn.dravizo.util.sharesdk;

import com.lamfire.code.AES;
import com.lamfire.code.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 解密工具
 */
public class Decoders {

    /**
     * m = Base64(gzip(UTF-8 文本))，返回文本
     */
    public static String handleGzip(String m) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(m)))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * AES-128/ECB 解密为 UTF-8 文本，trim 去掉补位
     */
    public static String decodeContent(byte[] key, byte[] data) {
        return new String(new AES(key).decode(data), StandardCharsets.UTF_8).trim();
    }

    /**
     * 以 deviceid 前16位为密钥，解密 Base64 的加密字段
     */
    public static String decodeUserData(String deviceid, String data) {
        return decodeContent(deviceid.substring(0, 16).getBytes(StandardCharsets.UTF_8), Base64.decode(data));
    }
}
