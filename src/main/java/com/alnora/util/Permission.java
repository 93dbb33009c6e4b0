/*
 * Holds named groups of Android permission strings and requests whichever permissions in a group
 * are not yet granted. init registers activity lifecycle callbacks, so a weakly held reference
 * follows the most recently created or resumed activity. getReadPermissionState uses that activity
 * to check the permissions and to request them. init must run first, or the reference stays empty
 * and requests are only logged. Results go to that activity's own onRequestPermissionsResult with
 * REQUEST_CODE, and nothing here reads them.
 */
package com.alnora.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限组与申请
 */
public final class Permission {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    public static final String[] INTERNET = {Manifest.permission.INTERNET};

    /**
     * Request code sent with every request, so the activity's result callback can tell these
     * results apart.
     */
    private static final int REQUEST_CODE = 0x51;
    // 当前界面，申请权限时用
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    private Permission() {
    }

    /**
     * 在 Application.onCreate 中调用，记录当前界面
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A new activity becomes the target as soon as it is created, before it resumes.
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the current target, so destroying a
                // background activity leaves the foreground one in place.
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /**
     * 在当前界面申请组内尚未授予的权限
     */
    public static void getReadPermissionState(String[] group) {
        Activity activity = topActivity.get();
        // Null when init was never called, when no activity is alive, or when the activity has
        // been garbage-collected.
        if (activity == null) {
            LogUtil.e("没有界面，无法申请权限");
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : group) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When every permission in the group is already granted, nothing is requested and nothing
        // is reported back.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
