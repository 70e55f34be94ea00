package com.cn.dravizo.util.bbssdk;

import com.lamfire.json.JSON;
import com.mob.stub.AppSecretServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.*;

public class DidiKingUniformServiceImplTest {

	private static final String APPKEY = "demoappkey";
	private static final String SECRET = "0123456789abcdefSECRET";
	private static final Map<String, String> HEADERS = Collections.singletonMap("appkey", APPKEY);
	private static HttpServer server;
	private final DidiKingUniformService service = new DidiKingUniformServiceImpl();

	@BeforeClass
	public static void startAppSecretService() throws Exception {
		server = AppSecretServer.start(0, "YOUR_SIGN_KEY", Collections.singletonMap(APPKEY, SECRET));
		System.setProperty("bbssdk.remoteURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/dz/info");
	}

	@AfterClass
	public static void stopAppSecretService() {
		server.stop(0);
		System.clearProperty("bbssdk.remoteURL");
	}

	private static String encrypt(String json) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void inDecodeGivesTheDecryptedRequest() throws Exception {
		JSON result = service.inDecode("http://api.bbssdk.mob.com/api/thread", HEADERS,
				encrypt("{\"fid\":7,\"subject\":\"hello\"}"), null);
		assertEquals(1, result.getIntValue("success"));
		assertEquals("hello", result.getJSONObject("resultData").getString("subject"));
	}

	@Test
	public void outDecodeSucceedsOnlyOnStatus200() throws Exception {
		String url = "http://api.bbssdk.mob.com/api/thread";
		assertEquals(1, service.outDecode(url, HEADERS, encrypt("{\"status\":200,\"res\":{}}"), null).getIntValue("success"));
		assertEquals(0, service.outDecode(url, HEADERS, encrypt("{\"status\":500}"), null).getIntValue("success"));
	}

	@Test
	public void otherHostGivesEmptyResult() throws Exception {
		assertTrue(service.inDecode("http://api.share.mob.com/log4", HEADERS, encrypt("{}"), null).isEmpty());
	}

	@Test
	public void remoteSecretIsNullWhenTheServiceRefuses() {
		assertNull(DidiKingUniformServiceImpl.getRemoteSecret("unknownappkey"));
	}
}
