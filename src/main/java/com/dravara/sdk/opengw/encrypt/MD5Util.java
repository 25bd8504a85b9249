package com.dravara.sdk.opengw.encrypt;

import java.security.MessageDigest;

/**
 * MD5 digest helper
 */
public class MD5Util {

    /**
     * MD5 of the text's UTF-8 bytes as 32 lowercase hex characters
     */
    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // The mask gives 0..255 and %02x pads it, so each byte is two digits: -1 gives "ff",
            // 10 gives "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
