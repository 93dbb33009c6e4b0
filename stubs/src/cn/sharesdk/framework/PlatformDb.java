// Stand-in for ShareSDK (cn.sharesdk.framework), not served: the signed-in account of a platform.
package cn.sharesdk.framework;

/**
 * 平台授权后的用户信息
 */
public class PlatformDb {
    String userId, userName, userIcon, userGender, token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
