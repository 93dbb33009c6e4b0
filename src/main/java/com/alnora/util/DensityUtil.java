/*
 * Converts between dp and px and reads screen width from the system-wide display metrics, so no
 * Context is needed. The ByContext methods read a Context's own resources instead.
 */
package com.alnora.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px 换算与屏幕尺寸（无 Context 的按系统屏幕密度）
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncation rounds to the nearest value for positive input: at density
        // 2.75, 10dp is 27.5 + 0.5 = 28px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getWidthByContext(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightByContext(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
