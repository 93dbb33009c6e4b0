// Stand-in for ShareSDK (cn.sharesdk.framework), not served: hands out one Platform per platform name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享与第三方登录入口
 */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    /** name 为平台的 NAME, 如 Wechat.NAME */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
