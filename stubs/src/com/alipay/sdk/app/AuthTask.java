// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app): a plain sign-in stand-in for the Alipay SDK, whose app
// and servers can't be had here. authV2 signs in with the stand-in's own Alipay account on this device and answers as the SDK does:
// resultStatus 9000 and a result with result_code 200 and the auth_code of that account.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** 用服务端签好的授权串授权 (在子线程调用); 替身本身充当支付宝客户端, 无加载界面 */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // 替身在本设备上的账号
        String id = Integer.toHexString((Build.FINGERPRINT + "/Alipay").hashCode());
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&auth_code=alipay_" + id);
        return result;
    }
}
