/*
 * Builds paths under the app's private external files directory and creates each subdirectory when
 * it is asked for. When external storage is unavailable it uses internal storage instead. Every
 * getter goes through getFILEDIR, so the photo, crop, usericon, image and cache folders all share
 * one root. Nothing in this class assigns photoUri or cropUri.
 */
package com.alnora.util;

import android.content.Context;
import android.net.Uri;

import com.alnora.bases.MyApplication;

import java.io.File;

/**
 * 应用文件目录（应用专属外部存储，没有则用内部 files 目录）
 */
public final class SDCardUtil {
    // 相机拍照输出
    public static Uri photoUri;
    // 裁剪输出
    public static Uri cropUri;

    private SDCardUtil() {
    }

    /**
     * 应用文件根目录，清理缓存即清空它
     */
    public static File getFILEDIR() {
        Context context = MyApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, for example when
        // it is unmounted.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * mkdirs runs on every lookup and its result is ignored; it does nothing when the folder
     * already exists.
     */
    private static String dir(String name) {
        File dir = new File(getFILEDIR(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 头像拍照文件
     */
    public static String getFilePhoto() {
        return dir("photo") + "/user_photo.jpg";
    }

    /**
     * 新的拍照图片文件
     */
    public static String getFilePhotoImg() {
        return dir("photo") + "/IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 新的裁剪图片文件
     */
    public static String getFilePhotoCropImg() {
        return dir("crop") + "/CROP_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 用户头像目录
     */
    public static String getFileUserIcon() {
        return dir("usericon");
    }

    /**
     * 图片缓存目录（Glide 磁盘缓存）
     */
    public static String getFileimage() {
        return dir("image");
    }

    /**
     * 缓存目录
     */
    public static String getFilecache() {
        return dir("cache");
    }

    /**
     * 在缓存目录新建文件（已存在则沿用），失败返回 null
     */
    public static File createFile(String fileName) {
        File file = new File(getFilecache(), fileName);
        try {
            // An existing file is returned as it is, not truncated; createNewFile returning false
            // or throwing gives null.
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (Exception e) {
            LogUtil.e("创建文件失败: " + e);
        }
        return null;
    }
}
