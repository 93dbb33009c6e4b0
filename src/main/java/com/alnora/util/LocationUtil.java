/*
 * Gets one device location and delivers it as a message to a Handler. The constructor stores the
 * Handler in a static field, so the most recently constructed instance decides where every later
 * getLocation result goes. Calling getLocation before any instance is constructed drops the
 * result. getLocation first answers with the newest cached fix; otherwise it registers one
 * listener on every enabled provider and reports only the first fix.
 */
package com.alnora.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alnora.bases.MyApplication;

/**
 * 定位：结果以 what = 1、obj = Location 的消息发给构造时传入的 Handler（无法定位时 obj 为 null）
 */
public class LocationUtil {
    private static Handler mHandler;

    public LocationUtil(Handler handler) {
        mHandler = handler;
    }

    /**
     * 先取最新的缓存位置，没有则请求一次定位（回调在主线程）；可在子线程调用
     */
    @SuppressLint("MissingPermission")
    public static void getLocation() {
        LocationManager manager = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix by timestamp wins, whatever its provider or accuracy.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            // 没有可用定位源时也回报（obj 为 null），调用方改用默认城市
            if (best != null || manager.getProviders(true).isEmpty()) {
                send(best);
                return;
            }
            // 没有缓存位置时向所有可用定位源请求，收到第一个结果即停止
            LocationListener listener = new LocationListener() {
                // Guards against a second fix from another provider that was already queued before
                // removeUpdates took effect.
                private boolean received;

                @Override
                public void onLocationChanged(Location location) {
                    // Unregisters this listener from every provider at once, so no later fixes
                    // arrive.
                    manager.removeUpdates(this);
                    if (!received) {
                        received = true;
                        send(location);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : manager.getProviders(true)) {
                // Zero interval and zero distance ask for a fix as soon as possible; callbacks run
                // on the main looper, so the calling thread needs no Looper of its own.
                manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            LogUtil.e("没有定位权限: " + e);
            // A missing permission is reported as a null location, the same as having no provider.
            send(null);
        }
    }

    private static void send(Location location) {
        if (mHandler != null) {
            // obtainMessage(1, location) sets what to 1 and obj to the location, which may be
            // null.
            mHandler.sendMessage(mHandler.obtainMessage(1, location));
        }
    }
}
