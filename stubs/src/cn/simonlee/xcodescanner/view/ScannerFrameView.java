// Stand-in for XCodeScanner's scan frame view (cn.simonlee.xcodescanner.view), not served: a plain View marking the
// area to scan.
package cn.simonlee.xcodescanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框
 */
public class ScannerFrameView extends View {

    public ScannerFrameView(Context context) {
        super(context);
    }

    public ScannerFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
