// Stand-in for XCodeScanner's decoder base (cn.simonlee.xcodescanner.core), not served: loads the picked image and
// decodes it with ZXing (com.google.zxing) on a worker thread; the result goes to the listener on the main thread.
package cn.simonlee.xcodescanner.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片解码器: 解出码中文字后回调 decodeComplete; 未识别到时 result 为 null
 */
public abstract class GraphicDecoder {

    public interface DecodeListener {
        /**
         * @param result        码中的文字, 未识别到为 null
         * @param imageFormat   码的格式 (com.google.zxing.BarcodeFormat 序号)
         * @param qrCodeVersion 二维码版本 (1-40), 其它码为 0
         * @param orientation   识别时图片的旋转角度
         */
        void decodeComplete(String result, int imageFormat, int qrCodeVersion, int orientation);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DecodeListener listener;

    public void setDecodeListener(DecodeListener listener) {
        this.listener = listener;
    }

    /** 解码图片 uri; 图片按 2 的幂缩小到最长边不超过 maxSize 像素再识别 */
    public void decodeForResult(Context context, Uri uri, int maxSize) {
        final Context appContext = context.getApplicationContext();
        executor.execute(() -> {
            Result result = null;
            try {
                Bitmap bitmap = loadBitmap(appContext, uri, maxSize);
                if (bitmap != null) {
                    int w = bitmap.getWidth(), h = bitmap.getHeight();
                    int[] pixels = new int[w * h];
                    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                    result = decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
                }
            } catch (ReaderException e) {
                Log.e("GraphicDecoder", "no code found in " + uri);
            } catch (IOException | RuntimeException e) {
                Log.e("GraphicDecoder", "decode " + uri + " failed: " + e);
            }
            final Result found = result;
            mainHandler.post(() -> deliver(found));
        });
    }

    /** 停止解码线程 */
    public void detach() {
        listener = null;
        executor.shutdownNow();
    }

    /** 由具体解码器识别 */
    protected abstract Result decode(BinaryBitmap bitmap) throws ReaderException;

    private void deliver(Result result) {
        if (listener == null) {
            return;
        }
        if (result == null) {
            listener.decodeComplete(null, -1, 0, 0);
            return;
        }
        Map<ResultMetadataType, Object> meta = result.getResultMetadata();
        Object orientation = meta == null ? null : meta.get(ResultMetadataType.ORIENTATION);
        listener.decodeComplete(result.getText(), result.getBarcodeFormat().ordinal(), qrVersion(result),
                orientation instanceof Integer ? (Integer) orientation : 0);
    }

    // 二维码版本: 该纠错等级下数据码字数 (总码字 - 纠错码字) 等于解出的码字数的版本
    private static int qrVersion(Result result) {
        Map<ResultMetadataType, Object> meta = result.getResultMetadata();
        Object ecLevel = meta == null ? null : meta.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
        if (result.getBarcodeFormat() != BarcodeFormat.QR_CODE || result.getRawBytes() == null || ecLevel == null) {
            return 0;
        }
        ErrorCorrectionLevel level = ErrorCorrectionLevel.valueOf(ecLevel.toString());
        for (int v = 1; v <= 40; v++) {
            Version version = Version.getVersionForNumber(v);
            if (version.getTotalCodewords() - version.getECBlocksForLevel(level).getTotalECCodewords() == result.getRawBytes().length) {
                return v;
            }
        }
        return 0;
    }

    private static Bitmap loadBitmap(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
