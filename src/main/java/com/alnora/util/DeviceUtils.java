/*
 * Formats device storage, memory and network facts as display strings. Storage figures come from
 * StatFs on the data partition, and memory figures from ActivityManager.MemoryInfo. Formatter
 * turns both into human-readable sizes. Each used amount is total minus available, with both read
 * from one snapshot.
 */
package com.alnora.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备存储、内存、IP 信息（与 blankj 的 DeviceUtils 不同）
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 内部存储总容量
     */
    public static String getInternalMemorySize(Context context) {
        // Each call creates a fresh StatFs, so the value is current at call time.
        return Formatter.formatFileSize(context, new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }

    /**
     * 内部存储可用容量
     */
    public static String getAvailableInternalMemorySize(Context context) {
        return Formatter.formatFileSize(context, new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes());
    }

    /**
     * 内部存储已用容量
     */
    public static String getInternalUsed(Context context) {
        // One StatFs serves both reads, so total and available come from the same moment.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(context, statFs.getTotalBytes() - statFs.getAvailableBytes());
    }

    /**
     * 运行内存总量
     */
    public static String getSysteTotalMemorySize(Context context) {
        return Formatter.formatFileSize(context, memoryInfo(context).totalMem);
    }

    /**
     * 可用运行内存
     */
    public static String getSystemAvaialbeMemorySize(Context context) {
        return Formatter.formatFileSize(context, memoryInfo(context).availMem);
    }

    /**
     * 已用运行内存
     */
    public static String getSystemAvaialbeUsedSize(Context context) {
        // One MemoryInfo is read once for both numbers, so two different snapshots are never
        // mixed.
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return Formatter.formatFileSize(context, info.totalMem - info.availMem);
    }

    /**
     * Fills a new MemoryInfo from the system service on every call; nothing is cached.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /**
     * 本机 IPv4 地址（非回环），没有返回空串
     */
    public static String getLocalIpAddress() {
        // Returns the first non-loopback IPv4 address in enumeration order, so with several active
        // interfaces, which one wins depends on that order; IPv6 addresses are skipped.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during enumeration is logged and falls through to the empty string.
            LogUtil.e("获取IP失败: " + e);
        }
        return "";
    }
}
