/*
 * Builds a loading dialog in code. The Builder collects a message (default "加载中...") and a
 * cancelable flag. create() then lays out a dark, rounded panel with a spinner above white text
 * and applies both flags to a new dialog. Nothing is shown here; the caller decides when to call
 * show().
 */
package com.alnora.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnora.R;

/**
 * 加载中对话框：转圈 + 提示文字
 */
public class LoadingDialog extends Dialog {

    /**
     * Every instance gets the MyDialogStyle theme from resources, whichever constructor path
     * creates it.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public static class Builder {
        private Context context;
        private String message = "加载中...";
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            // This is 16dp converted to pixels, for example 48px at a density of 3.0. The same
            // value also sets the corner radius and the text's top gap, which are half of it
            // (8dp).
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable bg = new GradientDrawable();
            // Alpha 204 out of 255 gives black at about 80% opacity.
            bg.setColor(Color.argb(204, 0, 0, 0));
            bg.setCornerRadius(padding / 2f);
            layout.setBackground(bg);
            layout.addView(new ProgressBar(context));
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, padding / 2, 0, 0);
            layout.addView(textView);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            // Touches outside never dismiss it. When cancelable is true, only the back key can
            // cancel it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
