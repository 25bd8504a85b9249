package com.dravara.sdk.opengw.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Tests of DESedeUtil's encrypt, sign, session password and main
 */
public class DESedeUtilTest {
    private static final String KEY = "0123456789abcdefghijklmn";

    /**
     * text, Chinese too, comes back under a caller's key and the built-in key, even in 76-character lines; another key gives null
     */
    @Test
    public void encryptThenDecrypt() {
        String text = "a gateway request body that is long enough to need two lines";
        String cipher = DESedeUtil.encrypt(KEY, text);
        assertEquals(text, DESedeUtil.decrypt(KEY, cipher));
        assertEquals(text, DESedeUtil.decrypt(DESedeUtil.encrypt(text)));
        assertEquals("订单123", DESedeUtil.decrypt(KEY, DESedeUtil.encrypt(KEY, "订单123")));
        // A wrong key gives null, not an exception.
        assertNull(DESedeUtil.decrypt("nmlkjihgfedcba9876543210", cipher));

        // The cipher must be longer than 76 characters so the CRLF lands inside it, as a
        // 76-character line wrap would.
        assertTrue(cipher.length() > 76);
        String wrapped = cipher.substring(0, 76) + "\r\n" + cipher.substring(76);
        assertEquals(text, DESedeUtil.decrypt(KEY, wrapped));
    }

    /**
     * a signed value verifies, a changed one does not, and the sign is 3DES of the lowercase hex MD5
     */
    @Test
    public void signThenVerify() {
        String sign = DESedeUtil.privateKeySign(KEY, "abc");
        assertTrue(DESedeUtil.privateKeyVerify(KEY, sign, "abc"));
        assertFalse(DESedeUtil.privateKeyVerify(KEY, sign, "abd"));
        // MD5 of "abc" is 900150983cd24fb0d6963f7d28e17f72; encrypting that gives the same sign
        // again, so encryption under one key is repeatable.
        assertEquals(DESedeUtil.encrypt(KEY, "900150983cd24fb0d6963f7d28e17f72"), sign);
    }

    /**
     * the session password decrypts under the built-in key to 24 characters of 0-9a-zA-Z
     */
    @Test
    public void sessionPasswordIsEncryptedRandomString() {
        String plain = DESedeUtil.decrypt(DESedeUtil.getSesionPassword());
        // The plaintext is the failure message, so a bad value shows in the report.
        assertTrue(plain, plain.matches("[0-9a-zA-Z]{24}"));
    }

    /**
     * main prints the plaintext, the same text decrypted, and a verify result of true
     */
    @Test
    public void mainShowsRoundTripAndVerify() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // main writes to System.err; the stream is restored in finally even if main throws.
        PrintStream err = System.err;
        System.setErr(new PrintStream(out, true, "UTF-8"));
        try {
            DESedeUtil.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        // \R splits on \r\n and \n alike.
        String[] lines = out.toString("UTF-8").split("\\R");
        assertEquals(3, lines.length);
        // Both labels are six characters; stripping them compares the text before encryption with
        // the text after decryption.
        assertEquals(lines[0].substring("加密前明文：".length()), lines[1].substring("解密后明文:".length()));
        assertTrue(lines[2].endsWith("true"));
    }
}
