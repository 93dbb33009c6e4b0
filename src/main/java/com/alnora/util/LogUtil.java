/*
 * Sends error-level messages to the Android log under one fixed tag, and a null message is logged
 * as the text "null".
 */
package com.alnora.util;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtil {
    private static final String TAG = "alnora";

    private LogUtil() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
