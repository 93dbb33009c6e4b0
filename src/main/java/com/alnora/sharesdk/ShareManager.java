/*
 * Shares content to a ShareSDK platform chosen by name and reacts to the outcome. Each show method
 * fills a Platform.ShareParams for one share type: web page, image by URL, image bitmap or text.
 * It then looks up the platform named by type, registers this object as its listener and starts
 * the share. The callbacks close the SendNetDialog and show a toast, and only a successful share
 * also sends message 3 to the Handler given at construction. showShare instead opens the
 * OnekeyShare picker with fixed sample content.
 */
package com.alnora.sharesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alnora.R;
import com.alnora.dialog.SendNetDialog;
import com.alnora.util.LogUtil;
import com.alnora.util.ToastUtil;

import java.util.HashMap;

/**
 *分享回调处理
 */

public class ShareManager implements PlatformActionListener {

    /**
     * Receives message 3 after a successful share, so it must be non-null by the time onComplete
     * runs.
     */
    private Handler handler;
    private static int SharesdkType;
    public static int SHARETYPE=1;
    public  static int LOGINTYPE=2;

    public ShareManager(Handler handler) {
        this.handler = handler;
    }

    public void showShareUrl(Context context, String userName, String type) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(userName + "邀请你加入就酱");
        sp.setText("快来一起体验享轻松，有点用，就这样的就酱app");
        // The app logo is attached as image data for the web-page card.
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.login_logo);
        Log.e("bitmap：",""+enableLogo.getHeight());
        sp.setImageData(enableLogo);
        sp.setUrl("http://www.shareapp.example");

        // type is a ShareSDK platform name; the listener is set before share so the result
        // callbacks reach this object.
        Platform qzone = ShareSDK.getPlatform(type);
        qzone.setPlatformActionListener(this);// 设置分享事件回调
        qzone.share(sp);

    }

    public void showShareImage(String url, String userName, String type) {
        LogUtil.e("000000000000000000000000");
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        Log.e("图片URL：",""+url);
        sp.setTitle(userName);
    sp.setImageUrl(url);
        Platform qzone = ShareSDK.getPlatform(type);
        qzone.setPlatformActionListener(this);// 设置分享事件回调
        qzone.share(sp);

    }

    /**
     * Same flow as showShareImage, but passes an already decoded bitmap instead of a URL.
     */
    public void showShareImageBitmap(Bitmap bitmap, String userName, String type) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        Log.e("bitmap：",""+bitmap);
        sp.setImageData(bitmap);
        sp.setTitle(userName);
        Platform qzone = ShareSDK.getPlatform(type);
        qzone.setPlatformActionListener(this);// 设置分享事件回调
        qzone.share(sp);
    }

    public void showShareText(String content, String userName, String type) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        Log.e("content：",""+ content);
        sp.setText(content);
        sp.setTitle(userName);
        Platform qzone = ShareSDK.getPlatform(type);
        qzone.setPlatformActionListener(this);// 设置分享事件回调
        qzone.share(sp);
    }

    public void showShare(Context context) {
        OnekeyShare api= new OnekeyShare();
        api.disableSSOWhenAuthorize();
        api.setTitle("就酱");
        api.setTitleUrl("http://sharesdk.cn");
        api.setText("我是分享文本");
        api.setImagePath("/sdcard/test.jpg");
        api.setUrl("http://sharesdk.cn");
        api.setComment("我是测试评论文本");
        // show opens the OnekeyShare platform picker; this class's listener is not registered on
        // it, so the callbacks below do not fire for it.
        api.show(context);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtil.e("分享成功");
        SendNetDialog.dismissDialog();
        ToastUtil.showToast("分享成功");
        // Only success notifies the handler; error and cancel just close the dialog and show a
        // toast.
        handler.sendEmptyMessage(3);


    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        SendNetDialog.dismissDialog();
        ToastUtil.showToast("分享失败");

    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtil.e("分享取消");
        SendNetDialog.dismissDialog();
        ToastUtil.showToast("分享取消");
    }
}
