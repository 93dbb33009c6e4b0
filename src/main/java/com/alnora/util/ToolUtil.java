/*
 * Provides validators for phone, password, URL and e-mail input, a click throttle built on one
 * global timestamp, a dp-to-px conversion and a shortcut to this app's system settings page.
 */
package com.alnora.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 常用工具：校验、防连点、单位换算、打开设置
 */
public final class ToolUtil {
    // 两次点击的最小间隔（毫秒）
    private static final long CLICK_INTERVAL = 500;
    /**
     * Starting at minus the interval makes the very first call pass, since elapsedRealtime is
     * never negative.
     */
    private static long lastClickTime = -CLICK_INTERVAL;

    private ToolUtil() {
    }

    /**
     * 防连续点击：距上次放行超过间隔返回 true（可执行），否则 false
     */
    public static synchronized boolean isRepeatClick() {
        long now = SystemClock.elapsedRealtime();
        // One timestamp is shared by every caller, so an accepted click anywhere blocks all
        // buttons for 500 ms. Example: a click passed at 1000; a call at 1300 returns false and
        // leaves the timestamp alone; a call at 1500 passes.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 手机号：11 位数字，以 1 开头
     */
    public static boolean isMobile(String phone) {
        // matches requires the whole string to fit, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 密码：6 - 12 位
     */
    public static boolean isPassword(String pwd) {
        // Length counts UTF-16 chars, and any characters are allowed.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 12;
    }

    /**
     * 网络地址（http/https/ftp）
     */
    public static boolean isUrl(String url) {
        // (?i) makes the scheme case-insensitive; after :// any run of non-whitespace is accepted.
        return url != null && url.matches("(?i)(https?|ftp)://\\S+");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 输入框非空返回 true；为空时提示其 hint
     */
    public static boolean checkValueEmpty(EditText editText) {
        // Trimmed first, so input made only of spaces counts as empty.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            return true;
        }
        CharSequence hint = editText.getHint();
        ToastUtil.showToast(TextUtils.isEmpty(hint) ? "内容不能为空" : hint.toString());
        return false;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 打开本应用的系统设置页（权限等）
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed when the context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
