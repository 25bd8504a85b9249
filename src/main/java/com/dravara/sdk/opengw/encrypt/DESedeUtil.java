/*
 * Encrypts and decrypts strings with Triple DES, carrying ciphertext as Base64 text, and signs a
 * payload by encrypting its MD5 string. The one-argument encrypt and decrypt pass the class's
 * built-in key to the keyed forms. Signing and verifying both go through the keyed encrypt, so a
 * signature verifies only when the same key and payload give the same ciphertext again. Failures
 * never throw: encryption, decryption and signing return null, and verification returns false.
 */
package com.dravara.sdk.opengw.encrypt;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.RandomStringUtils;

import java.util.Base64;

/**
 * DESede encryption and signing helpers
 */
public class DESedeUtil {
    // main secret key
    private static final String MAIN_SECRET_KEY = "REPLACE_WITH_24_BYTE_KEY";

    /**
     * 62 ASCII letters and digits, so each drawn character is exactly one UTF-8 byte.
     */
    private static final String RANDOM_STRING = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static final String encrypt(String plainText) {
        return encrypt(MAIN_SECRET_KEY, plainText);
    }

    public static final String encrypt(String key, String plainText) {
        String result = null;
        try {
            // generate private secret key
            SecretKey secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "DESede");

            // generate and init encrypt cipher
            Cipher enCipher = Cipher.getInstance("DESede");

            // The key's UTF-8 bytes become the DESede key unchanged, so init throws when their
            // count is a length the provider rejects; the catch below then leaves result null.
            enCipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // encrypt
            byte[] encrypt = enCipher.doFinal(plainText.getBytes("UTF-8"));

            // Standard Base64 without line breaks, which the MIME decoder in decrypt also reads.
            result = Base64.getEncoder().encodeToString(encrypt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static final String decrypt(String cipherText) {
        return decrypt(MAIN_SECRET_KEY, cipherText);
    }

    public static final String decrypt(String key, String cipherText) {
        String result = null;

        try {
            // generate private secret key
            SecretKey secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "DESede");

            // generate and init decrypt cipher
            Cipher deCipher = Cipher.getInstance("DESede");
            // Bad Base64, a bad key, or ciphertext that does not decrypt under this key all end in
            // the empty catch, returning null with nothing printed.
            deCipher.init(Cipher.DECRYPT_MODE, secretKey);

            // decrypt.
            byte[] decrypt = deCipher.doFinal(Base64.getMimeDecoder().decode(cipherText));

			result = new String(decrypt, "UTF-8");
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * The signature is the keyed encrypt of the payload's MD5 string, so a null from encrypt is
     * returned as the signature.
     */
    public static String privateKeySign(String strPrivateKey, String strPlainVal) {
        try {
			/*
			 * Step1：MD5
			 */
            String md5SignStr = MD5Util.md5(strPlainVal);

			/*
			 * Step2：DESede
			 */
            return encrypt(strPrivateKey, md5SignStr);
        } catch (Exception e) {
            return null;
        }

    }

    public static boolean privateKeyVerify(String strPrivateKey, String strSignVal, String strVerifyVal) {
        try {
			/*
			 * Step1：MD5
			 */
            String md5VerifyStr = MD5Util.md5(strVerifyVal);

			/*
			 * Step2：DESede
			 */
            String desVerifyStr = encrypt(strPrivateKey, md5VerifyStr);

            // Compares every byte without stopping at the first difference; a null signature, or a
            // null from encrypt, throws NullPointerException, which the catch turns into false.
            return MessageDigest.isEqual(desVerifyStr.getBytes("UTF-8"), strSignVal.getBytes("UTF-8"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * sessionPwd
     */
    public static final String getSesionPassword() {
        // Each call encrypts a new random 24-character string under the built-in key, so
        // successive results differ.
        String randomStr = randomString();
        return DESedeUtil.encrypt(randomStr);
    }

    /**
     * random String
     */
    public static final String randomString() {
        // With start and end both 0 and a character array given, every character is drawn from the
        // whole array; with both letter and number flags false, none is filtered out.
        return RandomStringUtils.random(24, 0, 0, false, false, RANDOM_STRING.toCharArray(), new SecureRandom());
    }

    /**
     * Demo on stderr: it round-trips a random string through encrypt and decrypt, then signs and
     * verifies it, printing the verification result last.
     */
    public static void main(String[] args) {
        String randomStr = randomString();
        System.err.println("加密前明文：" + randomStr);
        String encrypt = encrypt(MAIN_SECRET_KEY, randomStr);

        String plain = decrypt(MAIN_SECRET_KEY, encrypt);
        System.err.println("解密后明文:" + plain);

        String signStr = privateKeySign(MAIN_SECRET_KEY,randomStr);
        boolean verifyResult = privateKeyVerify(MAIN_SECRET_KEY,signStr,randomStr);

        System.err.println("验签结果：" + verifyResult);
    }
}
