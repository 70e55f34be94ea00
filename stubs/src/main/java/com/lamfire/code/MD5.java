// Stand-in for lamfire's com.lamfire.code.MD5 (lamfire is not served by Maven Central).
package com.lamfire.code;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** The raw 16 bytes of the MD5 digest. */
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
