package com.cn.dravizo.util.sharesdk;

import com.lamfire.json.JSON;
import org.junit.Test;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.*;

public class ShareSdkUniformServiceImplTest {

    private static final String DEVICE = "0123456789abcdef0123";
    private static final String HEAD = "1700000000000|" + DEVICE + "|appkey1|com.demo|1.0|30|1|wifi|";
    private final ShareSdkUniformService service = new ShareSdkUniformServiceImpl();

    private static byte[] aes(byte[] key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /** An encrypted log field: Base64 of AES under the device id's first 16 characters. */
    private static String field(String text) throws Exception {
        return Base64.getEncoder().encodeToString(aes(DEVICE.substring(0, 16).getBytes(StandardCharsets.UTF_8), text));
    }

    private static String gzip(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private JSON in(String path, String body) throws Exception {
        return service.inDecode("http://api.share.mob.com" + path, Collections.emptyMap(), body, null);
    }

    @Test
    public void log4DecodesEveryKindOfLine() throws Exception {
        String device = field("Pixel 7|13|Google|CMCC|1080x2400");
        String log = "[RUN] " + HEAD + device + "\n"
                + "[EXT] " + HEAD + device + "|5\n"
                + "[EVT] " + HEAD + "login|button|a=1\n"
                + "[AUT] " + HEAD + "1|uid1|" + field("nick%3Dtom") + "|" + device + "|" + field("src") + "\n"
                + "[SHR] " + HEAD + "1|uid1|share1|all|" + field("hello%20world") + "|" + device + "|" + field("part") + "\n"
                + "[API] " + HEAD + "1|users/\nshow\n";
        JSON result = in("/log4", "t=1&m=" + gzip(log));
        assertEquals(result.getString("errorMsg"), 1, result.getIntValue("success"));
        List<Object> lines = result.getJSONObject("resultData").getJSONArray("m");
        assertEquals(6, lines.size());
        JSON run = (JSON) lines.get(0);
        assertEquals("appkey1", run.getString("AppKey"));
        assertEquals("Pixel 7", run.getJSONObject("DeviceData ").getString("model"));
        assertEquals("5", ((JSON) lines.get(1)).getString("RunTimes "));
        assertEquals("login", ((JSON) lines.get(2)).getString("EventID "));
        assertEquals("nick=tom", ((JSON) lines.get(3)).getString("SnsUserData"));
        assertEquals("hello world", ((JSON) lines.get(4)).getString("Content"));
        assertEquals("users/show", ((JSON) lines.get(5)).getString("SnsApi "));
    }

    @Test
    public void log4ReportsMissingFieldsAndUndecodableBodies() throws Exception {
        JSON missing = in("/log4", "t=1&m=" + gzip("[EVT] " + HEAD.replace("appkey1", "") + "login|button|a=1"));
        assertEquals(0, missing.getIntValue("success"));
        assertTrue(missing.getString("errorMsg").contains("1 line AppKey is not found."));

        JSON notGzip = in("/log4", "t=1&m=" + Base64.getEncoder().encodeToString("plain".getBytes()));
        assertEquals(0, notGzip.getIntValue("success"));
        assertEquals("解密失败。", notGzip.getString("errorMsg"));
    }

    @Test
    public void data2ChecksEachType() throws Exception {
        String device = "{\"type\":\"DEVICE\",\"key\":\"k1\",\"plat\":1,\"model\":\"Pixel 7\"}";
        JSON valid = in("/data2", "m=" + gzip(device));
        assertEquals(1, valid.getIntValue("success"));
        assertEquals(device, valid.getJSONObject("resultData").getString("m"));

        JSON uninstall = in("/data2", "m=" + gzip("{\"type\":\"UNINSTALL\",\"plat\":1,\"device\":\"d1\","
                + "\"list\":[{\"name\":\"Demo\",\"version\":\"1.0\"}]}"));
        assertEquals(0, uninstall.getIntValue("success"));
        assertEquals("list.pkg is not found", uninstall.getString("errorMsg"));
    }

    private static String sms(String json) throws Exception {
        byte[] key = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);
        byte[] data = aes(key, json);
        byte[] m = new byte[16 + data.length];
        System.arraycopy(key, 0, m, 0, 16);
        System.arraycopy(data, 0, m, 16, data.length);
        return Base64.getEncoder().encodeToString(m);
    }

    @Test
    public void sendCodeDecodesAndChecksTheParameters() throws Exception {
        String params = "\"deviceid\":\"d1\",\"duid\":\"u1\",\"appkey\":\"k1\",\"apppkg\":\"com.demo\",\"appver\":\"1.0\","
                + "\"plat\":1,\"sdkver\":30,\"factory\":\"Google\",\"model\":\"Pixel\",\"zone\":\"86\",\"type\":1";
        String m = sms("{" + params + ",\"phone\":\"13800000000\"}");
        assertTrue("the Base64 must end in = padding", m.endsWith("="));
        JSON sent = in("/sendCode", "m=" + m);
        assertEquals(sent.getString("errorMsg"), 1, sent.getIntValue("success"));
        assertEquals("13800000000", sent.getJSONObject("resultData").getJSONObject("m").getString("phone"));

        JSON noPhone = in("/verifyCode", "m=" + sms("{" + params + "}"));
        assertEquals(0, noPhone.getIntValue("success"));
        assertTrue(noPhone.getString("errorMsg").contains("phone is not found."));
    }

    @Test
    public void snsconfResponseIsDecrypted() throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest("appkey1:dev1".getBytes(StandardCharsets.UTF_8));
        String res = Base64.getEncoder().encodeToString(aes(key, "{\"sina\":{\"app_key\":\"x\"}}"));
        Map<String, String> headers = new HashMap<>();
        headers.put("appkey", "appkey1");
        headers.put("device", "dev1");
        JSON result = service.outDecode("http://api.share.mob.com/snsconf", headers, "{\"status\":200,\"res\":\"" + res + "\"}", null);
        assertEquals("{\"sina\":{\"app_key\":\"x\"}}", result.getJSONObject("resultData").getString("res"));
    }

    @Test
    public void otherRequestsPassThrough() throws Exception {
        JSON result = in("/other", "a=1&b=2");
        assertEquals(1, result.getIntValue("success"));
        assertEquals("a=1&b=2", result.getString("resultData"));
    }
}
