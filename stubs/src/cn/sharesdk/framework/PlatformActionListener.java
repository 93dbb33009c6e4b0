// Stand-in for ShareSDK (cn.sharesdk.framework), not served: the callback of a share or sign-in action.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 分享/授权结果回调 (主线程); action 为动作类型, 完成时 map 带回服务给出的内容
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> map);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
