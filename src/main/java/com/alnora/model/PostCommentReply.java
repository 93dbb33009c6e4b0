/*
 * Holds one reply to a comment with every value typed as String, counts included, so upDownNumber
 * and evaCount carry numbers as text that callers must parse themselves. Two user identities sit
 * side by side: the replyUserCode/replyUserName pair and the usercode/userName/headportrait group.
 * The remaining fields are level, code, content, image path, time and like-or-dislike state.
 * Values pass through the constructor or setters unchanged and come back through the getters and
 * toString.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 评论回复模块
 */
public class PostCommentReply implements Serializable {

    private static final long serialVersionUID = 2971814818465049062L;
    //用户编号
    private String replyUserCode;
    //点赞或踩数量
    private String upDownNumber;
    //评论时间
    private String evaTime;
    //用户名
    private String replyUserName;
    //评论等级
    private String evaLevel;
    //回复编号
    private String evaCode;
    //点赞踩状态
    private String upDownState;
    //用户编号
    private String usercode;
    //回复内容
    private String evaContent;
    //回复图片
    private String evaImgPath;
    //回复用户名
    private String userName;
    //回复用户头像
    private String headportrait;
    //回复数量
    private String evaCount;

    /**
     * Leaves all thirteen fields null, since every field is a reference type.
     */
    public PostCommentReply() {
    }

    /**
     * Takes all thirteen values as Strings in a fixed order in which the two identity groups are
     * interleaved: replyUserName comes fourth, after evaTime, and usercode comes eighth. Because
     * every parameter has the same type, swapping two arguments still compiles and silently stores
     * values in the wrong fields.
     */
    public PostCommentReply(String replyUserCode, String upDownNumber, String evaTime, String replyUserName, String evaLevel, String evaCode, String upDownState, String usercode, String evaContent, String evaImgPath, String userName, String headportrait, String evaCount) {
        this.replyUserCode = replyUserCode;
        this.upDownNumber = upDownNumber;
        this.evaTime = evaTime;
        this.replyUserName = replyUserName;
        this.evaLevel = evaLevel;
        this.evaCode = evaCode;
        this.upDownState = upDownState;
        this.usercode = usercode;
        this.evaContent = evaContent;
        this.evaImgPath = evaImgPath;
        this.userName = userName;
        this.headportrait = headportrait;
        this.evaCount = evaCount;
    }

    public String getReplyUserCode() {
        return replyUserCode;
    }

    public void setReplyUserCode(String replyUserCode) {
        this.replyUserCode = replyUserCode;
    }

    /**
     * Returns the count as text. Integer.parseInt on it throws NumberFormatException when the
     * value is null or not a number.
     */
    public String getUpDownNumber() {
        return upDownNumber;
    }

    public void setUpDownNumber(String upDownNumber) {
        this.upDownNumber = upDownNumber;
    }

    public String getEvaTime() {
        return evaTime;
    }

    public void setEvaTime(String evaTime) {
        this.evaTime = evaTime;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getEvaLevel() {
        return evaLevel;
    }

    public void setEvaLevel(String evaLevel) {
        this.evaLevel = evaLevel;
    }

    public String getEvaCode() {
        return evaCode;
    }

    public void setEvaCode(String evaCode) {
        this.evaCode = evaCode;
    }

    public String getUpDownState() {
        return upDownState;
    }

    public void setUpDownState(String upDownState) {
        this.upDownState = upDownState;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public String getEvaImgPath() {
        return evaImgPath;
    }

    public void setEvaImgPath(String evaImgPath) {
        this.evaImgPath = evaImgPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    /**
     * Like upDownNumber, the reply count is text, so ordering or summing replies by it needs
     * parsing first. Compared as strings, "10" sorts before "9".
     */
    public String getEvaCount() {
        return evaCount;
    }

    public void setEvaCount(String evaCount) {
        this.evaCount = evaCount;
    }

    /**
     * Quotes every field, so a null value shows as 'null', which looks the same as the literal
     * string "null".
     */
    @Override
    public String toString() {
        return "PostCommentReply{" +
                "replyUserCode='" + replyUserCode + '\'' +
                ", upDownNumber='" + upDownNumber + '\'' +
                ", evaTime='" + evaTime + '\'' +
                ", replyUserName='" + replyUserName + '\'' +
                ", evaLevel='" + evaLevel + '\'' +
                ", evaCode='" + evaCode + '\'' +
                ", upDownState='" + upDownState + '\'' +
                ", usercode='" + usercode + '\'' +
                ", evaContent='" + evaContent + '\'' +
                ", evaImgPath='" + evaImgPath + '\'' +
                ", userName='" + userName + '\'' +
                ", headportrait='" + headportrait + '\'' +
                ", evaCount='" + evaCount + '\'' +
                '}';
    }
}
