/*
 * encrypt turns UTF-8 text into DES ciphertext and then into Base64; decrypt runs the same steps
 * backwards. Both go through des, which builds a fresh Cipher for every call. md5 hashes UTF-8
 * text into a hex string.
 */
package com.chat.cutepet.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密：HttpProxy 对请求参数和返回数据整体加解密，支付密码等字段单独加密。
 * DES/ECB/PKCS5Padding，密文为 Base64 文本（不换行）。
 */
public class DesUtil {

    /**
     * DESKeySpec uses the first 8 bytes of this string's UTF-8 form as the key; text encrypted
     * under one key cannot be read under another.
     */
    private static final String KEY = "cP7x#2Lq";

    public static String encrypt(String data) {
        // NO_WRAP leaves out line breaks, so the output is a single line.
        return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * 非密文（非 Base64 或长度不对）抛出异常
     */
    public static String decrypt(String data) {
        // trim drops surrounding whitespace or newlines. Bad Base64 throws
        // IllegalArgumentException from decode, and wrong length or padding throws the same
        // through des.
        return new String(des(Cipher.DECRYPT_MODE, Base64.decode(data.trim(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] des(int mode, byte[] in) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(in);
        } catch (GeneralSecurityException e) {
            // Checked crypto exceptions are rethrown as unchecked, so callers don't have to
            // declare them.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 32位小写MD5（签名用）
     */
    public static String md5(String data) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8))) {
            // Masking with 0xff makes the byte a value from 0 to 255, so each byte gives exactly
            // two digits: -1 becomes "ff" and 10 becomes "0a". The 16 digest bytes give 32
            // characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
