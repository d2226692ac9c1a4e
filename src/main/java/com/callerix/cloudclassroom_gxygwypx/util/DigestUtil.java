/*
 * Hashes a string with MD5 and returns it as 32 lower-case hex characters; null input is hashed as
 * the empty string.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for request signatures.
 */
public class DigestUtil {

    /** Lower-case hex MD5 of the UTF-8 bytes of {@code text}. */
    public static String digest(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] hash = md5.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xF removes the sign extension of >>, so byte -1 (0xFF) gives 15
                // for each nibble, written high nibble first as "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 not available", e);
        }
    }
}
