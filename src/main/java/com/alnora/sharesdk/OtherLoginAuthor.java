/*
 * Starts third-party sign-in and reports each outcome to the Handler passed in. Alipay
 * authorisation runs on a new thread and posts its result map as SDK_AUTH_FLAG. The Weibo, QQ and
 * WeChat paths register this object as the ShareSDK listener and then call authorize. The listener
 * callbacks then post a message carrying the Platform.
 */
package com.alnora.sharesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.Map;

public class OtherLoginAuthor implements PlatformActionListener {
    /**
     * Receives every result message, so it must be non-null before any login call.
     */
    public Handler mHandler;
    private Activity activity;
    public static final  int SDK_PAY_FLAG = 1;
    public static final  int SDK_AUTH_FLAG = 2;

    public static final int AUTH_COMPLETE=3;
    public static final int  AUTH_ERROR=4;
    public static final int  AUTH_CANCEL=5;
    public OtherLoginAuthor(Activity activity, Handler mHandler) {
        this.activity = activity;
        this.mHandler = mHandler;
    }

    public void setAliPayAuth(final String authInfo){
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(activity);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);

            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            // authV2 blocks until the user finishes, which is why it runs off the calling thread;
            // msg.obj holds the result map it returned.
            mHandler.sendMessage(msg);
        };

        // 异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
    public void loginByWeibo() {
        //登陆
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        boolean valid = platform.isClientValid();
        // A missing client only shows a toast; authorize still runs afterwards.
        if (!valid) { //判断客户端是否安装
            Toast.makeText(activity, "新浪微博未安装,请先安装新浪微博", Toast.LENGTH_SHORT).show();
        }
        authorize(platform);
    }
    public void loginByQQ() {
        //登陆
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        boolean valid = platform.isClientValid();
        if (!valid) { //判断客户端是否安装
            Toast.makeText(activity, "QQ未安装,请先安装QQ", Toast.LENGTH_SHORT).show();
        }
        authorize(platform);
    }
    public void loginByWeixin() {
        //登陆
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        boolean valid = platform.isClientValid();
        if (!valid) { //判断客户端是否安装
            Toast.makeText(activity, "微信未安装,请先安装微信", Toast.LENGTH_SHORT).show();
        }
        authorize(platform);
    }
    public void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        // An existing valid authorisation is removed first, so each call goes through sign-in
        // again instead of reusing stored credentials.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // The outcome of this request arrives later through onComplete, onError or onCancel.
        plat.showUser(null);
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg=Message.obtain();
        msg.what=AUTH_COMPLETE;
        // The handler gets the Platform itself as msg.obj.
        msg.obj=platform;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg=Message.obtain();
        msg.what=AUTH_ERROR;
        msg.obj=platform;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg=Message.obtain();
        // Posts AUTH_COMPLETE, the same code as onComplete, so a cancel reaches the handler under
        // that code.
        msg.what=AUTH_COMPLETE;
        msg.obj=platform;
        mHandler.sendMessage(msg);
    }
}
