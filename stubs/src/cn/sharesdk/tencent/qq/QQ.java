// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), not served: only its name, for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

/**
 * QQ
 */
public class QQ {
    public static final String NAME = "QQ";
}
