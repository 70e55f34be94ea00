package com.cn.dravizo.example;

import com.cn.dravizo.util.bbssdk.DecodeMapUtilImpl;
import com.cn.dravizo.util.sharesdk.DecodeMapUtil;
import com.lamfire.json.JSON;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the decoding platform's part: picks the decoder by the URL's host, loads it by name and calls it.
 * Usage: DecodeExample in|out URL BODY_FILE|- [name=value header]...
 */
public class DecodeExample {

    public static void main(String[] args) throws Exception {
        String url = args[1];
        byte[] body = args[2].equals("-") ? System.in.readAllBytes() : Files.readAllBytes(Paths.get(args[2]));
        Map<String, String> headers = new HashMap<>();
        for (int i = 3; i < args.length; i++) {
            String[] header = args[i].split("=", 2);
            headers.put(header[0], header[1]);
        }
        Map<String, String> decoders = new HashMap<>(DecodeMapUtilImpl.getDecodeMap());
        decoders.putAll(DecodeMapUtil.getDecodeMap());
        String host = new URL(url).getHost();
        String className = decoders.get(host);
        if (className == null) {
            System.err.println("no decoder for host " + host);
            System.exit(2);
        }
        Object decoder = Class.forName(className).getDeclaredConstructor().newInstance();
        Object result = decoder.getClass()
                .getMethod(args[0] + "Decode", String.class, Map.class, String.class, JSON.class)
                .invoke(decoder, url, headers, new String(body, StandardCharsets.UTF_8), null);
        System.out.println(result);
    }
}
