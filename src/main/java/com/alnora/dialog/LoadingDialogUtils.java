/*
 * Shows a loading dialog at once with the given message, and later dismisses it. The Dialog
 * returned by createLoadingDialog is what closeDialog expects back.
 */
package com.alnora.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 网络请求时的加载框：创建即显示，请求结束后关闭
 */
public final class LoadingDialogUtils {

    private LoadingDialogUtils() {
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setMessage(msg);
        LoadingDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null dialog or one no longer showing is skipped, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
