// Stand-in for lamfire's com.lamfire.code.Base64 (lamfire is not served by Maven Central).
package com.lamfire.code;

public class Base64 {

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
