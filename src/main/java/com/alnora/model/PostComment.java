/*
 * Carries one top-level comment on a post. It holds the author's name, code and head-portrait
 * string, the image path, time and content, a like-or-dislike count and state, a reply count, and
 * optionally a list of PostDetailsComment entries. It is a plain serializable holder: constructors
 * and setters store values, getters return them and toString renders them. No count is computed
 * from the reply list, so evaCount and the list's size can differ.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */
public class PostComment implements Serializable {

    private static final long serialVersionUID = -8146610278728789847L;
    //点赞或踩数量
    private int upDownNumber;
    //评论时间
    private String evaTime;
    //评论编号
    private String evaCode;
    //评论图片
    private String evaImgPath;
    //用户头像地址
    private String headportrait;
    //用户名
    private String userName;
    //用户编号
    private String usercode;
    //点赞或踩状态
    private String upDownState;
    //评论内容
    private String evaContent;
    //评论数量
    private int evaCount;
    //评论回复
    private List<PostDetailsComment> evaTemp;

    /**
     * Leaves both ints at 0 and every reference, including evaTemp, null.
     */
    public PostComment() {
    }

    /**
     * Sets every field except evaTemp, which stays null. Callers that read getEvaTemp after using
     * this constructor must allow for null.
     */
    public PostComment(int upDownNumber, String evaTime, String evaCode, String evaImgPath, String headportrait, String userName, String usercode, String upDownState, String evaContent, int evaCount) {
        this.upDownNumber = upDownNumber;
        this.evaTime = evaTime;
        this.evaCode = evaCode;
        this.evaImgPath = evaImgPath;
        this.headportrait = headportrait;
        this.userName = userName;
        this.usercode = usercode;
        this.upDownState = upDownState;
        this.evaContent = evaContent;
        this.evaCount = evaCount;
    }

    /**
     * Uses the same field order as the ten-argument overload with the reply list appended. The
     * list reference itself is stored, so later changes the caller makes to that list show up in
     * this object.
     */
    public PostComment(int upDownNumber, String evaTime, String evaCode, String evaImgPath, String headportrait, String userName, String usercode, String upDownState, String evaContent, int evaCount, List<PostDetailsComment> evaTemp) {
        this.upDownNumber = upDownNumber;
        this.evaTime = evaTime;
        this.evaCode = evaCode;
        this.evaImgPath = evaImgPath;
        this.headportrait = headportrait;
        this.userName = userName;
        this.usercode = usercode;
        this.upDownState = upDownState;
        this.evaContent = evaContent;
        this.evaCount = evaCount;
        this.evaTemp = evaTemp;
    }

    public int getUpDownNumber() {
        return upDownNumber;
    }

    public void setUpDownNumber(int upDownNumber) {
        this.upDownNumber = upDownNumber;
    }

    public String getEvaTime() {
        return evaTime;
    }

    public void setEvaTime(String evaTime) {
        this.evaTime = evaTime;
    }

    public String getEvaCode() {
        return evaCode;
    }

    public void setEvaCode(String evaCode) {
        this.evaCode = evaCode;
    }

    public String getEvaImgPath() {
        return evaImgPath;
    }

    public void setEvaImgPath(String evaImgPath) {
        this.evaImgPath = evaImgPath;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getUpDownState() {
        return upDownState;
    }

    public void setUpDownState(String upDownState) {
        this.upDownState = upDownState;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public int getEvaCount() {
        return evaCount;
    }

    public void setEvaCount(int evaCount) {
        this.evaCount = evaCount;
    }

    /**
     * Returns the stored list reference, not a copy, so a caller that adds to it changes this
     * comment's replies.
     */
    public List<PostDetailsComment> getEvaTemp() {
        return evaTemp;
    }

    public void setEvaTemp(List<PostDetailsComment> evaTemp) {
        this.evaTemp = evaTemp;
    }

    /**
     * Prints both int counters inside single quotes as if they were text, for example
     * upDownNumber='3'. evaTemp prints through the list's own toString, or null when absent.
     */
    @Override
    public String toString() {
        return "PostComment{" +
                "upDownNumber='" + upDownNumber + '\'' +
                ", evaTime='" + evaTime + '\'' +
                ", evaCode='" + evaCode + '\'' +
                ", evaImgPath='" + evaImgPath + '\'' +
                ", headportrait='" + headportrait + '\'' +
                ", userName='" + userName + '\'' +
                ", usercode='" + usercode + '\'' +
                ", upDownState='" + upDownState + '\'' +
                ", evaContent='" + evaContent + '\'' +
                ", evaCount='" + evaCount + '\'' +
                ", evaTemp=" + evaTemp +
                '}';
    }
}
