// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), not served: only its name, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

/**
 * 微信好友
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
