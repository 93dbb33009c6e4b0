// Stand-in for XCodeScanner's camera2 scanner (cn.simonlee.xcodescanner.core), not served: a plain stand-in for the
// device camera. Opening checks the CAMERA permission and the preview surface, then reports the camera open; no
// camera exists here, so a frame is only what the host holds before it (frame), handed to the decoder as on a device.
package cn.simonlee.xcodescanner.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * 相机替身 (单例)
 */
public class NewCameraScanner implements CameraScanner {

    private static NewCameraScanner instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraListener listener;
    private GraphicDecoder graphicDecoder;
    private Context context;
    private SurfaceTexture surfaceTexture;
    private int previewWidth, previewHeight;
    private boolean opened;

    NewCameraScanner() {
    }

    public static synchronized NewCameraScanner getInstance() {
        if (instance == null) {
            instance = new NewCameraScanner();
        }
        return instance;
    }

    @Override
    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /** 与真机一样异步打开, 结果在主线程回调 */
    @Override
    public void openCamera(Context context) {
        this.context = context;
        opened = true;
        mainHandler.post(() -> {
            if (!opened || listener == null) {
                return;
            }
            if (context.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                opened = false;
                listener.noCameraPermission();
            } else if (surfaceTexture == null || previewWidth <= 0 || previewHeight <= 0) {
                opened = false;
                listener.openCameraError();
            } else {
                // 替身的预览画面与视图同大, 不旋转
                listener.openCameraSuccess(previewWidth, previewHeight, 0);
            }
        });
    }

    @Override
    public void closeCamera() {
        opened = false;
    }

    /** 没有相机画面, 识别区域无帧可截 */
    @Override
    public void setFrameRect(int left, int top, int right, int bottom) {
    }

    @Override
    public void setGraphicDecoder(GraphicDecoder graphicDecoder) {
        this.graphicDecoder = graphicDecoder;
    }

    /** 宿主放到镜头前的一帧画面 (图片 uri): 相机已打开且设了识别引擎时交给它识别 */
    public void frame(Uri image) {
        if (opened && graphicDecoder != null) {
            graphicDecoder.decodeForResult(context, image, 999);
        }
    }

    @Override
    public void detach() {
        closeCamera();
        listener = null;
        surfaceTexture = null;
    }
}
