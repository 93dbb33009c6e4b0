/*
 * Runs a QR scanning screen that decodes codes from a live camera preview or from a gallery image,
 * both through one ZBarDecoder that reports to decodeComplete. The TextureView callback supplies
 * the surface and size before the camera opens, and the decoder is attached once the camera
 * reports success. Each decoded string is classified, then shown in QRScanResult, sent off to
 * generate a QR code, or looked up as an express code, depending on scanType. The decoder is
 * detached while a result is handled and reattached when a request fails, so scanning resumes.
 */
package com.alnora.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.simonlee.xcodescanner.core.CameraScanner;
import cn.simonlee.xcodescanner.core.GraphicDecoder;
import cn.simonlee.xcodescanner.core.NewCameraScanner;
import cn.simonlee.xcodescanner.core.OldCameraScanner;
import cn.simonlee.xcodescanner.core.ZBarDecoder;
import cn.simonlee.xcodescanner.view.AdjustTextureView;
import cn.simonlee.xcodescanner.view.ScannerFrameView;

import com.blankj.utilcode.util.RegexUtils;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.CommentData;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.model.ExpressMode;
import com.alnora.model.QRCodeParmasMode;
import com.alnora.model.ResponseMode;
import com.alnora.util.LogUtil;
import com.alnora.util.ToolUtil;

import java.util.Map;

public class QRCodeScanner extends BaseActivity implements CameraScanner.CameraListener, TextureView.SurfaceTextureListener, GraphicDecoder.DecodeListener {
    {
        // Runs before the constructor body, and the scanType declaration below has no initializer,
        // so scanType starts as "scanner" unless initView replaces it.
        scanType = "scanner";
    }
    /**
     * Request code for the gallery pick; onActivityResult matches on it.
     */
    private final int REQUEST_ALBUM = 0;
    private String scanType;
    @BindView(R.id.top_tips_tv)
    TextView topTipsTv;
    @BindView(R.id.btn_flash)
    Button btnFlash;
    @BindView(R.id.adjus_ture_view)
    AdjustTextureView mTextureView;
    @BindView(R.id.scanner_frame)
//    前端扫描界面
    ScannerFrameView mScannerFrameView;

    //    摄像头扫描
    private CameraScanner mCameraScanner;

    //    图片。。。扫描
    protected GraphicDecoder mGraphicDecoder;

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_scanner;
    }

    @Override
    protected void initView() {
        // When extras exist, their "scanType" value replaces the default. "read" shows btnFlash,
        // which opens the gallery, and any other value hides it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            scanType = extras.getString("scanType");
        }
        if (scanType.equals("read")) {
            topTipsTv.setText(getString(R.string.tips_read_scan));
            btnFlash.setVisibility(View.VISIBLE);
        } else {
            topTipsTv.setText(getString(R.string.tips_scan));
            btnFlash.setVisibility(View.GONE);
        }
        // The test is strictly greater than 21, so API level 21 gets OldCameraScanner and 22 or
        // higher gets NewCameraScanner.
        if (Build.VERSION.SDK_INT > 21) {
            mCameraScanner = NewCameraScanner.getInstance();
        } else {
            mCameraScanner = OldCameraScanner.getInstance();
        }
//        设置摄像头扫描监听
        mCameraScanner.setCameraListener(this);
//        设置TextureView的SurfaceTexture监听
        mTextureView.setSurfaceTextureListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {

    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.qr_code_scan_return, R.id.btn_flash})
    @Override
    protected void widgetClick(View v) {
        // btnFlash opens the system image picker. The picked image comes back in onActivityResult
        // under REQUEST_ALBUM.
        switch (v.getId()) {
            case R.id.qr_code_scan_return:
                finish();
                break;
            case R.id.btn_flash:
//                屏幕图片相册
                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(innerIntent, REQUEST_ALBUM);
                break;
        }
    }

    /**
     * Marks that a gallery image is being decoded, so a failed decode is reported to the user;
     * camera frames without a code stay silent.
     */
    boolean isAlbum = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns data is decoded; a cancelled picker leaves scanning
        // as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM:
                    if (data != null) {
                        // The flag is raised before decoding starts so decodeComplete knows a null
                        // result came from this image. A decoder created here is reused later by
                        // openCameraSuccess.
                        isAlbum = true;
                        //选择取了图片
                        if (mGraphicDecoder == null) {
                            //如果GraphicDecoder是空,new一个ZBarDecoder
                            mGraphicDecoder = new ZBarDecoder();
//                           设置解码监听,绑定decodeComplete
                            mGraphicDecoder.setDecodeListener(this);
                        }
//                        开始解码
                        mGraphicDecoder.decodeForResult(this, data.getData(), 999);
                    }
                    break;
            }
        }
    }

    //    TextureView的出现/改变
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The surface and preview size are handed to the scanner before openCamera; onRestart
        // repeats the same three steps.
        LogUtil.e(".onSurfaceTextureAvailable() width = " + width + " , height = " + height);
//        保留TextureView上的SurfaceTexture
        mCameraScanner.setSurfaceTexture(surface);
//        保留TextureView的大小
        mCameraScanner.setPreviewSize(width, height);
//        打开相机
        mCameraScanner.openCamera(getApplicationContext());
    }

    //    TextureView的尺寸/缓冲区被更改
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtil.e(".onSurfaceTextureSizeChanged() width = " + width + " , height = " + height);
    }

    //    TextureView的SurfaceTexture被销毁
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtil.e(".onSurfaceTextureDestroyed()");
        // Returning false tells TextureView not to release the SurfaceTexture itself. The camera
        // is closed in onPause and detached in onDestroy.
        return false;
    }

    //    TextureView的每次SurfaceTexture更新
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    //    打开摄相机成功注意要做相应的更改
    @Override
    public void openCameraSuccess(int surfaceWidth, int surfaceHeight, int surfaceDegree) {
        LogUtil.e(".openCameraSuccess() surfaceWidth = " + surfaceWidth + " , surfaceHeight = " + surfaceHeight + " , surfaceDegree = " + surfaceDegree);
//        此时摄相机得到新的预览尺寸，SurfaceTexture的尺寸，和旋转角度，调整TextureView的大小以避免拉伸
        mTextureView.setImageFrameMatrix(surfaceWidth, surfaceHeight, surfaceDegree);
        // Reuses a decoder already created for a gallery image, so both sources share one
        // listener. The frame rectangle is set before the decoder, so the camera has the scan area
        // before it gets a decoder.
        if (mGraphicDecoder == null) {
            mGraphicDecoder = new ZBarDecoder();
            mGraphicDecoder.setDecodeListener(this);
        }
//        设置摄相机实际识别区域的位置
        mCameraScanner.setFrameRect(mScannerFrameView.getLeft(), mScannerFrameView.getTop(), mScannerFrameView.getRight(), mScannerFrameView.getBottom());
//        设置识别引擎
        mCameraScanner.setGraphicDecoder(mGraphicDecoder);
    }

    //    打开摄相机失败
    @Override
    public void openCameraError() {
        // Camera failures here and in the two callbacks below only show a toast and leave the
        // activity open.
        showShortToast("出错了");
    }

    //    未授予摄像头Manifest.permission.CAMERA权限
    @Override
    public void noCameraPermission() {
        showShortToast("没有权限");
    }

    //    摄像头连接已断开
    @Override
    public void cameraDisconnected() {
        showShortToast("断开了连接");
    }

    int mCount = 0;

    @Override
    public void decodeComplete(String result, int imageFormat, int qrCodeVersion, int orientation) {
        // A null result means no code was found. Camera frames ignore it and scanning continues;
        // for a gallery image the user is told once and the flag is reset.
        if (result == null) {
            if (isAlbum) {
                showShortToast("未识别到二维码,换个二维码吧!");
                isAlbum = false;
            }
            return;
        }
        // Detach the decoder from the camera before handling the result so that no further frames are decoded.
        mCameraScanner.setGraphicDecoder(null);
        // resultName keeps the suffix from the last dot, dot included. For example, "a.b.jpg"
        // gives ".jpg", and text without a dot leaves it empty.
        String resultName = "";
        if (result.contains(".")) {
            resultName = result.substring(result.lastIndexOf("."), result.length());
        }
        // The checks run in order and the first match wins: mobile number, URL, email, dotted
        // non-vCard text, then vCard. Anything else stays "text".
        String scanResultType = "text";
        if (ToolUtil.isMobile(result)) {
            scanResultType = "tel";
        } else if (RegexUtils.isURL(result)) {
            scanResultType = "url";
        } else if (ToolUtil.isEmail(result)) {
            scanResultType = "email";
        } else if (!TextUtils.isEmpty(resultName) && !(result.contains("BEGIN:VCARD") && result.contains("END:VCARD"))) {
            // Dotted non-vCard text becomes "img" only for these five suffixes, compared
            // case-sensitively, so ".PNG" or ".txt" stays "text".
            if (resultName.equals(".jpg") ||
                    resultName.equals(".jpeg") ||
                    resultName.equals(".gif") ||
                    resultName.equals(".png") ||
                    resultName.equals(".bmp")) {
                scanResultType = "img";
            }
            LogUtil.e("[类型" + imageFormat + "/精度" + qrCodeVersion + "]" + result);
        } else if (result.contains("BEGIN:VCARD") && result.contains("END:VCARD")) {
            // A vCard reaches here with or without a dot, because the branch above excludes text
            // that holds both vCard markers.
            scanResultType = "card";
        }
        // Any scanType other than these three does nothing further, apart from the decoder already
        // being detached from the camera.
        if (scanType.equals("scanner")) {
            LogUtil.e("scanResultType==" + scanResultType);
            // Only this mode uses scanResultType; "read" and "express" pass the raw decoded text
            // on.
            toScanResult(scanResultType, result);
        } else if (scanType.equals("read")) {
            sendGenerateQrCode(result);
        } else if (scanType.equals("express")) {
            sendSearchExpress(result);
        }
        LogUtil.e(getClass().getName() + ".decodeComplete() -> " + mResult);
    }

    String mResult = null;

    public void sendSearchExpress(String expressCode){
        // The dialog goes into the shared requstDialog field and both callbacks close it. On code
        // 0 the ExpressMode goes back to the caller as "expressMode" with RESULT_OK and the screen
        // finishes. Any other code shows the server message and reattaches the decoder so the
        // camera scans again.
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "查询中");
        new CommentData() {
            @Override
            public <T> void netComplete(T resposne) {
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode response = (ResponseMode) resposne;
                if(response.getCode() == 0){
                    ExpressMode expressMode = (ExpressMode) response.getData();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("expressMode",expressMode);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    showShortToast(response.getMsg());
                    mCameraScanner.setGraphicDecoder(mGraphicDecoder);
                }
            }

            @Override
            public void netErr() {
                // A network error closes the dialog and resumes scanning without telling the user.
                LoadingDialogUtils.closeDialog(requstDialog);
                mCameraScanner.setGraphicDecoder(mGraphicDecoder);
            }
        }.expressSearch(expressCode);
    }

    Dialog requstDialog;

    public void sendGenerateQrCode(String content) {
        // The request carries the decoded text as its contents. On code 0 the data is read as a
        // map, and its "qrCodePath" entry opens the generated-code screen along with the text.
        // Other codes and network errors reattach the decoder to resume scanning.
        mScannerFrameView.clearAnimation();
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "生成中");
        QRCodeParmasMode qrCodeParamsMode = new QRCodeParmasMode();
        qrCodeParamsMode.setContents(content);
        new CommentData() {
            @Override
            public <T> void netComplete(T resposne) {
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode responseMode = (ResponseMode) resposne;
                if (responseMode.getCode() == 0) {
                    Map<String, String> response = (Map<String, String>) responseMode.getData();
                    LogUtil.e("qrCodePath=" + response.get("qrCodePath"));
                    toGenerate(content, response.get("qrCodePath"));
                } else {
                    showShortToast(responseMode.getMsg());
                    mCameraScanner.setGraphicDecoder(mGraphicDecoder);
                }
            }

            @Override
            public void netErr() {
                LogUtil.e("sendGenerateQrCode==netErr=");
                LoadingDialogUtils.closeDialog(requstDialog);
                mCameraScanner.setGraphicDecoder(mGraphicDecoder);
            }
        }.generateORProcessingQRCode(qrCodeParamsMode);
    }

    public void toGenerate(String content, String path) {
        // The path goes under "QRCodeImg" and the text under "contents". The scanner finishes, so
        // going back skips it.
        Intent intent = new Intent(this, QRCodeGeneratedComplete.class);
        Bundle bundle = new Bundle();
        bundle.putString("QRCodeImg", path);
        bundle.putString("contents",content);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public void toScanResult(String type, String result) {
        // The text goes under "content" and the classified type under "resultType"; the scanner
        // finishes after starting the result screen.
        Intent intent = new Intent(this, QRScanResult.class);
        intent.putExtra("content", result);
        intent.putExtra("resultType", type);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onRestart() {
        // Reopens the camera closed in onPause only if the texture already exists. Otherwise
        // onSurfaceTextureAvailable opens it once the texture appears.
        LogUtil.e(".onRestart()");
//        重置预览
        if (mTextureView.isAvailable()) {
            mCameraScanner.setSurfaceTexture(mTextureView.getSurfaceTexture());
            mCameraScanner.setPreviewSize(mTextureView.getWidth(), mTextureView.getHeight());
//            设置之后重新打开摄相机
            mCameraScanner.openCamera(getApplicationContext());
        }
        super.onRestart();
    }

    @Override
    protected void onPause() {
        LogUtil.e(".onPause()");
//        关闭摄相机
        mCameraScanner.closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The decoder is first taken off the camera so no frame reaches it. Its listener is then
        // cleared and it is released, and the camera is detached last.
        LogUtil.e(".onDestroy()");
//        解除识别引擎
        mCameraScanner.setGraphicDecoder(null);
//        关闭图片解析解码器
        if (mGraphicDecoder != null) {
//            解除解码监听
            mGraphicDecoder.setDecodeListener(null);
//            关闭图片解析解码器
            mGraphicDecoder.detach();
        }
//        关闭摄相机
        mCameraScanner.detach();
        super.onDestroy();
    }
}
