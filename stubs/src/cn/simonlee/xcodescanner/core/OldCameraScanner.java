// Stand-in for XCodeScanner's old-camera-API scanner (cn.simonlee.xcodescanner.core), not served: behaves as the
// NewCameraScanner stand-in (no device camera here).
package cn.simonlee.xcodescanner.core;

/**
 * 旧版相机 API 的扫描 (API 21 及以下), 单例
 */
public class OldCameraScanner extends NewCameraScanner {

    private static OldCameraScanner instance;

    private OldCameraScanner() {
    }

    public static synchronized OldCameraScanner getInstance() {
        if (instance == null) {
            instance = new OldCameraScanner();
        }
        return instance;
    }
}
