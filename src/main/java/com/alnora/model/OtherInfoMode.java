/*
 * Bundles the data for viewing another user's profile: three int counters, an attention flag and
 * the User being viewed. All of these are set through the constructor or setters and returned as
 * is.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 查看他人资料模块
 */
public class OtherInfoMode implements Serializable {

    private static final long serialVersionUID = -6407742997251098606L;
    //粉丝数量
    private int fansNumber =0;
    //获赞数量
    private int upNumber = 0;
    //关注数量
    private int attNumber =0;
    //是否关注
    private boolean isAttention;
    //他人用户
    private User user;

    public OtherInfoMode() {
    }

    public OtherInfoMode(int fansNumber, int upNumber, int attNumber, boolean isAttention, User user) {
        this.fansNumber = fansNumber;
        this.upNumber = upNumber;
        this.attNumber = attNumber;
        this.isAttention = isAttention;
        this.user = user;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getUpNumber() {
        return upNumber;
    }

    public void setUpNumber(int upNumber) {
        this.upNumber = upNumber;
    }

    public int getAttNumber() {
        return attNumber;
    }

    public void setAttNumber(int attNumber) {
        this.attNumber = attNumber;
    }

    /**
     * Because the field is named isAttention, JavaBeans introspection reads this getter and
     * setAttention as a boolean property named attention, not isAttention. This matters to any
     * mapper that relies on bean property names.
     */
    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Concatenation embeds the User through that object's own toString, or the text null when no
     * user is set.
     */
    @Override
    public String toString() {
        return "OtherInfoMode{" +
                "fansNumber=" + fansNumber +
                ", upNumber=" + upNumber +
                ", attNumber=" + attNumber +
                ", isAttention=" + isAttention +
                ", user=" + user +
                '}';
    }
}
