// Stand-in for XCodeScanner's preview view (cn.simonlee.xcodescanner.view), not served: a TextureView that keeps the
// camera picture's proportions.
package cn.simonlee.xcodescanner.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 相机预览视图
 */
public class AdjustTextureView extends TextureView {

    public AdjustTextureView(Context context) {
        super(context);
    }

    public AdjustTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 按画面宽高与旋转角度调整显示, 居中铺满视图而不拉伸 */
    public void setImageFrameMatrix(int frameWidth, int frameHeight, int frameDegree) {
        int w = getWidth(), h = getHeight();
        if (frameWidth <= 0 || frameHeight <= 0 || w == 0 || h == 0) {
            return;
        }
        // 旋转 90/270 度时宽高互换
        boolean swap = frameDegree % 180 != 0;
        float fw = swap ? frameHeight : frameWidth, fh = swap ? frameWidth : frameHeight;
        float scale = Math.max(w / fw, h / fh);
        // TextureView 已把画面拉到视图大小, 这里还原比例
        Matrix matrix = new Matrix();
        matrix.setScale(fw * scale / w, fh * scale / h, w / 2f, h / 2f);
        setTransform(matrix);
    }
}
