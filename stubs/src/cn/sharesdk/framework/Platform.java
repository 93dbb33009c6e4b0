// Stand-in for ShareSDK (cn.sharesdk.framework), not served: a plain stand-in for the share and sign-in service.
// Sharing completes through PlatformActionListener.onComplete with what was shared; signing in (showUser) completes
// with the stand-in's own account for this device, held in PlatformDb. Callbacks come on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * 一个分享/登录平台 (微信, 朋友圈, QQ, 微博)
 */
public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    // 回调中的动作类型
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    /** 分享内容 */
    public static class ShareParams {
        final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** 是否禁用客户端单点登录; 替身本身充当客户端, 无区别 */
    public void SSOSetting(boolean disable) {
    }

    /** 客户端是否可用: 替身本身充当客户端 */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.token != null;
    }

    /** 清除授权与用户信息 */
    public void removeAccount(boolean removeCookie) {
        db.userId = db.userName = db.userIcon = db.userGender = db.token = null;
    }

    /** 取用户信息, account 为 null 时取本人: 未授权则先授权 (替身在本设备上的账号) */
    public void showUser(String account) {
        if (!isAuthValid()) {
            String id = Integer.toHexString((Build.FINGERPRINT + "/" + name).hashCode());
            db.userId = name.toLowerCase() + "_" + id;
            db.userName = name + "用户" + id.substring(Math.max(0, id.length() - 4));
            db.userIcon = "";
            db.userGender = "";
            db.token = UUID.randomUUID().toString();
        }
        HashMap<String, Object> user = new HashMap<>();
        user.put("userId", db.userId);
        user.put("nickname", db.userName);
        user.put("icon", db.userIcon);
        user.put("gender", db.userGender);
        complete(ACTION_USER_INFOR, user);
    }

    /** 分享, 完成时带回所分享的内容 */
    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<>(params.params));
    }

    public PlatformDb getDb() {
        return db;
    }

    private void complete(int action, HashMap<String, Object> map) {
        final PlatformActionListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onComplete(this, action, map));
        }
    }
}
