/*
 * Screen facts for a given Context: dp/px conversion, width and height in pixels, diagonal size in
 * inches and battery design capacity. Unlike DensityUtil, every method here reads the Context's
 * own resources.
 */
package com.alnora.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕与电池信息、dp/px 换算
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Same 0.5 rounding as DensityUtil: at density 3, 7dp becomes 21px.
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕对角线尺寸（英寸）
     */
    public static String getScreenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch gives physical inches on each axis, and the diagonal
        // follows from Pythagoras. Example: 1080x2340 at 400 dpi gives 2.7 and 5.85, and
        // sqrt(41.5125) is about 6.44, shown as 6.4英寸. The format uses the default locale, so the
        // decimal separator follows the device language.
        double x = dm.widthPixels / dm.xdpi;
        double y = dm.heightPixels / dm.ydpi;
        return String.format("%.1f英寸", Math.sqrt(x * x + y * y));
    }

    /**
     * 电池额定容量（系统 PowerProfile 读取），读不到返回 "未知"
     */
    public static String getBatteryCapacity(Context context) {
        try {
            // PowerProfile is a hidden internal class reached by reflection; a missing class,
            // constructor or method, or a result that is not a Double, ends in the catch and
            // returns 未知.
            Class<?> clazz = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = clazz.getConstructor(Context.class).newInstance(context);
            double capacity = (Double) clazz.getMethod("getBatteryCapacity").invoke(profile);
            // The int cast truncates, so 3999.9 becomes 3999mAh.
            return (int) capacity + "mAh";
        } catch (Exception e) {
            LogUtil.e("电池容量读取失败: " + e);
            return "未知";
        }
    }
}
