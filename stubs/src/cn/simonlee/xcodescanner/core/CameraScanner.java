// Stand-in for XCodeScanner's camera scanner contract (cn.simonlee.xcodescanner.core), not served.
package cn.simonlee.xcodescanner.core;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * 摄像头扫描: 在 SurfaceTexture 上预览, 把识别区域内的画面交给 GraphicDecoder
 */
public interface CameraScanner {

    interface CameraListener {
        /** 相机已打开: 预览画面的宽, 高, 相对屏幕的旋转角度 */
        void openCameraSuccess(int surfaceWidth, int surfaceHeight, int surfaceDegree);

        void openCameraError();

        void noCameraPermission();

        void cameraDisconnected();
    }

    void setCameraListener(CameraListener listener);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setPreviewSize(int width, int height);

    void openCamera(Context context);

    void closeCamera();

    /** 识别区域 (预览视图内的坐标) */
    void setFrameRect(int left, int top, int right, int bottom);

    void setGraphicDecoder(GraphicDecoder graphicDecoder);

    /** 关闭相机并解除监听 */
    void detach();
}
