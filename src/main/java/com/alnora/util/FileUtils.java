/*
 * Resolves Uris to file paths and reads asset files as text. getPath tries the cheap answers first
 * and copies the content only as a last resort. The asset reader and the copy fallback share one
 * stream copier.
 */
package com.alnora.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具（与 blankj 的 FileUtils 不同）
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Uri 转文件路径：file 直接取路径；content 先查媒体库 _data，查不到则复制到应用缓存目录。失败返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the legacy data column; try-with-resources skips closing when the
        // query returns a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                // A path is used only if it is non-empty and the file exists; anything else falls
                // through to the copy.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtil.e("查询图片路径失败: " + e);
        }
        // The fallback copies the content into the cache directory. Each such call writes a new
        // file named with the current time in milliseconds, and nothing here deletes it. A null
        // stream fails inside copy and ends in the catch.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            String ext = null;
            try {
                // Maps the MIME type to an extension, so an image/jpeg Uri yields a name ending in
                // .jpg; an unknown type leaves the name without an extension.
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            } catch (Exception e) {
                LogUtil.e("未知文件类型: " + e);
            }
            File file = new File(SDCardUtil.getFilecache(), "pick_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return file.getPath();
        } catch (Exception e) {
            LogUtil.e("复制文件失败: " + e);
            return null;
        }
    }

    /**
     * 读取 assets 下的 xml 文件文本，交给 XmlHelper 解析；读取失败返回 null
     */
    public static String getResourceAssetsXML(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The whole asset is buffered in memory and decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.e("读取 assets/" + fileName + " 失败: " + e);
            return null;
        }
    }

    /**
     * Copies in 8 KB chunks until end of stream and closes neither stream, leaving that to the
     * callers' try-with-resources.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
