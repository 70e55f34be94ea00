// Stand-in for lamfire's com.lamfire.code.AES (lamfire is not served by Maven Central):
// AES-128 in ECB mode, block by block, with no padding removed; javax.crypto does the work.
package com.lamfire.code;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.security.GeneralSecurityException;

public class AES {

    private final SecretKeySpec key;

    public AES(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    public byte[] decode(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
