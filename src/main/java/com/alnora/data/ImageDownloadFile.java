/*
 * Downloads an image from a URL on a background thread, saves it as a JPEG under DCIM/Camera on
 * external storage and then reports the outcome on the handler's thread. donwloadImg stores the
 * context and URL in static fields, shows a loading dialog and starts saveFileRunnable. The
 * runnable fetches the stream with getImageStream, decodes it, calls saveFile and records a
 * success or failure text in mSaveMessage, then messages messageHandler, which closes the dialog
 * and toasts that text. All calls share one set of static fields, so the running thread and the
 * handler see whatever the latest call stored.
 */
package com.alnora.data;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class ImageDownloadFile {

    private static Bitmap mBitmap;
    private static String mSaveMessage;

    private static String filePath;//文件地址
    private static Context context;

    private static final int compent = 1;

    static Dialog requstDialog;

    /**
     * 下载图片
     *
     * @param context
     * @param filePath
     */
    public static void donwloadImg(Context context, String filePath) {
        ImageDownloadFile.context = context;
        ImageDownloadFile.filePath = filePath;

        requstDialog = LoadingDialogUtils.createLoadingDialog(context, "图片保存中");

        new Thread(saveFileRunnable).start();//保存文件
    }

    /**
     * A non-200 reply makes getImageStream return null, decodeStream then gives null and saveFile
     * fails on compress, so the failure message is set.
     */
    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            InputStream is = null;
            try {
                // Both catches set the failure message.
                is = getImageStream(filePath);
                mBitmap = BitmapFactory.decodeStream(is);
                saveFile(mBitmap);
                mSaveMessage = "图片保存成功！";
                LogUtil.e("图片保存成功===");
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                LogUtil.e("图片保存失败===");
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Sent after every attempt, success or not, so the dialog is closed and a toast shown
            // each time.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };

    //1、获取图片流
    public static InputStream getImageStream(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        int code = conn.getResponseCode();
        // Only status 200 yields a stream; any other code returns null.
        if (code == 200) {
            return conn.getInputStream();
        }
        return null;
    }

    //2、保存图片
    public static void saveFile(Bitmap bm) throws IOException {
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath());
        if (!dirFile.exists()) { // 判断文件是否存在
            dirFile.mkdir();
        }

        String imgName = UUID.randomUUID().toString() + ".jpg";//解决图相同的问题

        // Only the storage root is checked above. DCIM/Camera is created below if missing.
        File myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + imgName);//通过路径创建保存文件
        myCaptureFile.getParentFile().mkdirs();
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // JPEG at quality 80, written into the file opened above and closed before the scan
        // broadcast.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos); // bm 是bitmap  对象，保存图片
        bos.flush();
        bos.close();

        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        scannerIntent.setData(uri);
        // Uses the context saved by donwloadImg, so saveFile needs that call to have run first.
        context.sendBroadcast(scannerIntent);
    }

    /**
     * Runs after the worker finishes: closes the loading dialog if one was made and toasts the
     * message the runnable left.
     */
    private static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (requstDialog != null) {
                LoadingDialogUtils.closeDialog(requstDialog);
            }
            ToastUtil.showToast(mSaveMessage);
        }
    };
}
