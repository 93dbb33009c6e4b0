// Stand-in for XCodeScanner's ZBar decoder (cn.simonlee.xcodescanner.core), not served: decodes with ZXing's
// MultiFormatReader (QR codes and the 1D barcodes on parcels) instead of the native ZBar library.
package cn.simonlee.xcodescanner.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码与条形码解码器
 */
public class ZBarDecoder extends GraphicDecoder {

    private final MultiFormatReader reader = new MultiFormatReader();
    private final MultiFormatReader pureReader = new MultiFormatReader();

    public ZBarDecoder() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        Map<DecodeHintType, Object> pure = new EnumMap<>(hints);
        pure.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        pureReader.setHints(pure);
    }

    @Override
    protected Result decode(BinaryBitmap bitmap) throws ReaderException {
        try {
            return reader.decodeWithState(bitmap);
        } catch (NotFoundException e) {
            // ZXing's finder misses a few clean codes that ZBar reads; a whole, upright code is then read as it stands
            return pureReader.decodeWithState(bitmap);
        } finally {
            reader.reset();
            pureReader.reset();
        }
    }
}
