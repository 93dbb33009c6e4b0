/*
 * Lets a screen run its camera action only once camera permission is granted, plus storage write
 * permission below Android 10. checkPermission collects the missing permissions. If none are
 * missing, or the device predates runtime permissions, it calls startCamera at once. Otherwise it
 * attaches a headless PermissionFragment that requests them, calls startCamera only if all were
 * granted, and shows a toast if not. The activity passed in must be a FragmentActivity, because of
 * the cast.
 */
package com.alnora.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机权限：已授权直接 startCamera，否则先申请，授权后再回调 startCamera
 */
public abstract class SendCameraPermission {
    private Activity activity;

    public SendCameraPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * 权限已有时调用
     */
    public abstract void startCamera();

    public void checkPermission() {
        List<String> denied = new ArrayList<>();
        denied.add(Manifest.permission.CAMERA);
        // Android 10 以下拍照写文件还要存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            denied.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Walking backwards lets remove(i) drop granted entries without skipping the element that
        // shifts into the removed slot.
        for (int i = denied.size() - 1; i >= 0; i--) {
            if (ContextCompat.checkSelfPermission(activity, denied.get(i)) == PackageManager.PERMISSION_GRANTED) {
                denied.remove(i);
            }
        }
        // Below Android 6 permissions are granted at install time, so no request is made.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startCamera();
            return;
        }
        // 用无界面的 Fragment 申请并接收结果（界面都是 FragmentActivity）
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = this;
        fragment.permissions = denied.toArray(new String[0]);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "SendCameraPermission").commitAllowingStateLoss();
    }

    /**
     * callback and permissions are plain fields, so a copy the framework rebuilds after recreation
     * has a null callback.
     */
    public static class PermissionFragment extends Fragment {
        SendCameraPermission callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback != null) {
                requestPermissions(permissions, 1);
            } else {
                // A rebuilt copy with no callback removes itself instead of requesting again.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before calling back, so it does not stay attached after
            // this request.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted && callback != null) {
                callback.startCamera();
            } else {
                ToastUtil.showToast("请允许相机权限");
            }
        }
    }
}
