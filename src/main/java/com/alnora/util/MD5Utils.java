/*
 * Hashes a password's UTF-8 bytes with MD5 and returns the digest as a lowercase hex string.
 */
package com.alnora.util;

import java.security.MessageDigest;

/**
 * MD5 工具
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    /**
     * 密码转 32 位小写 MD5 十六进制串，登录、注册、改密都用它发给后台
     */
    public static String passToMD5(String pass) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pass.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255, so %02x always yields two
                // digits (byte -1 becomes ff), and 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e("MD5 失败: " + e);
            // Any failure, including a null password, gives the caller an empty string instead of
            // an exception.
            return "";
        }
    }
}
