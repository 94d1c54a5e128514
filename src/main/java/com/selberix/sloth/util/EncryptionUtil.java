/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the digest as lower-case hex.
 */
package com.selberix.sloth.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing helpers.
 */
public class EncryptionUtil {

    /** MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
    public static String stringToMD5String(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255 so %02x prints two digits. For
                // example, byte -1 becomes 255, printed as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Rethrown unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
