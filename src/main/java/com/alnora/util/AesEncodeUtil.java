/*
 * Reversible text encryption. encrypt turns a string into AES-CBC ciphertext written as
 * single-line Base64, and decrypt reverses it. Both get their Cipher from the cipher helper with
 * the same key and IV. Both return null on null input or on any failure instead of throwing.
 */
package com.alnora.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（通讯录备份中的电话信息）
 */
public final class AesEncodeUtil {
    // 应用固定密钥与向量（16 字节，AES-128）
    private static final String KEY = "alnora#contacts!";
    private static final String IV = "alnora@backup#iv";

    private AesEncodeUtil() {
    }

    /**
     * 加密，返回 Base64 文本；失败返回 null
     */
    public static String encrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            // PKCS5 padding rounds up to whole 16-byte blocks: 5 UTF-8 bytes become 16 bytes and
            // 24 Base64 characters, and exactly 16 bytes become 32 bytes because a full padding
            // block is added.
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes("UTF-8"));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e("加密失败: " + e);
            return null;
        }
    }

    /**
     * 解密 encrypt 的结果；失败返回 null
     */
    public static String decrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            // Malformed Base64, a wrong length or bad padding all throw here and end in null.
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(data, "UTF-8");
        } catch (Exception e) {
            LogUtil.e("解密失败: " + e);
            return null;
        }
    }

    /**
     * A new Cipher is made on every call, so no Cipher instance is shared between threads.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }
}
