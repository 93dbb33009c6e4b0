// Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo), not served: only its name, for ShareSDK.getPlatform.
package cn.sharesdk.sina.weibo;

/**
 * 新浪微博
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
