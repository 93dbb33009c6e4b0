/*
 * Shows short toasts with the application context from any thread by always running them on the
 * main looper.
 */
package com.alnora.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alnora.bases.MyApplication;

/**
 * Toast 工具，任意线程可调用
 */
public final class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToast(String msg) {
        Runnable show = () -> Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows at once; from other threads it is posted to the main
        // handler and appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }
}
