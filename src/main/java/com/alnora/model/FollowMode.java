/*
 * A serializable user row in the following and follower lists: code, name, signature, avatar
 * address, sex and follow state, all with getters only.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 关注/粉丝列表中的用户
 */
public class FollowMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userCode;        //用户编号
    private String userName;        //用户名
    private String personSignature; //个性签名
    /**
     * An int code (0 male, 1 female), not a boolean.
     */
    private int sex;                //性别 0 男 1 女
    private String headportrait;    //头像地址
    /**
     * Empty means not followed. Any other value is stored as text for callers to interpret.
     */
    private String state;           //关注状态，空为未关注

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPersonSignature() {
        return personSignature;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public String getState() {
        return state;
    }
}
