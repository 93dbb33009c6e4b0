/*
 * Holds one comment with its author fields, the replyUserCode/replyUserName pair, level, content,
 * time, code, image path, an int like-or-dislike count and state, and an int reply count. Nested
 * replies are kept as a list of string-to-string maps rather than typed objects. It is plain
 * storage: the no-arg or fourteen-argument constructor sets the fields, and getters and setters
 * pass them through unchanged. Its counts are ints where PostCommentReply keeps the same-named
 * counts as Strings, so moving data between the two needs conversion.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 评论详情模块
 */
public class PostDetailsComment implements Serializable {

    private static final long serialVersionUID = -9159019052685571567L;
    //用户编号
    private String replyUserCode;
    //用户名
    private String replyUserName;
    //点赞或踩数量
    private int upDownNumber;
    //评论回复
    private List<Map<String, String>> evaTemp;
    //评论等级
    private String evaLevel;
    //评论内容
    private String evaContent;
    //评论时间
    private String evaTime;
    //评论编号
    private String evaCode;
    //评论图片
    private String evaImgPath;
    //评论数量
    private int evaCount;
    //用户头像
    private String headportrait;
    //用户编号
    private String usercode;
    //用户名
    private String userName;
    //点赞或踩状态
    private String upDownState;

    /**
     * Leaves upDownNumber and evaCount at 0 and every other field, evaTemp included, null.
     */
    public PostDetailsComment() {
    }

    /**
     * Stores every argument directly, including the reply list by reference. Eleven of the
     * fourteen parameters are Strings, so arguments given in the wrong order among them still
     * compile.
     */
    public PostDetailsComment(String replyUserCode, String replyUserName, int upDownNumber, List<Map<String, String>> evaTemp, String evaLevel, String evaContent, String evaTime, String evaCode, String evaImgPath, int evaCount, String headportrait, String usercode, String userName, String upDownState) {
        this.replyUserCode = replyUserCode;
        this.replyUserName = replyUserName;
        this.upDownNumber = upDownNumber;
        this.evaTemp = evaTemp;
        this.evaLevel = evaLevel;
        this.evaContent = evaContent;
        this.evaTime = evaTime;
        this.evaCode = evaCode;
        this.evaImgPath = evaImgPath;
        this.evaCount = evaCount;
        this.headportrait = headportrait;
        this.usercode = usercode;
        this.userName = userName;
        this.upDownState = upDownState;
    }

    public String getReplyUserCode() {
        return replyUserCode;
    }

    public void setReplyUserCode(String replyUserCode) {
        this.replyUserCode = replyUserCode;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public int getUpDownNumber() {
        return upDownNumber;
    }

    public void setUpDownNumber(int upDownNumber) {
        this.upDownNumber = upDownNumber;
    }

    /**
     * Each reply is a Map keyed by strings, and this class fixes no key names. A lookup with a key
     * that is absent gives null from Map.get rather than failing at compile time.
     */
    public List<Map<String, String>> getEvaTemp() {
        return evaTemp;
    }

    public void setEvaTemp(List<Map<String, String>> evaTemp) {
        this.evaTemp = evaTemp;
    }

    public String getEvaLevel() {
        return evaLevel;
    }

    public void setEvaLevel(String evaLevel) {
        this.evaLevel = evaLevel;
    }

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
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

    public int getEvaCount() {
        return evaCount;
    }

    public void setEvaCount(int evaCount) {
        this.evaCount = evaCount;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public void setHeadportrait(String headportrait) {
        this.headportrait = headportrait;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUpDownState() {
        return upDownState;
    }

    public void setUpDownState(String upDownState) {
        this.upDownState = upDownState;
    }

    /**
     * Quotes evaCount as if it were text, for example evaCount='2', while upDownNumber prints
     * bare. evaTemp prints through the list's own toString, or as null.
     */
    @Override
    public String toString() {
        return "PostDetailsComment{" +
                "replyUserCode='" + replyUserCode + '\'' +
                ", replyUserName='" + replyUserName + '\'' +
                ", upDownNumber=" + upDownNumber +
                ", evaTemp=" + evaTemp +
                ", evaLevel='" + evaLevel + '\'' +
                ", evaContent='" + evaContent + '\'' +
                ", evaTime='" + evaTime + '\'' +
                ", evaCode='" + evaCode + '\'' +
                ", evaImgPath='" + evaImgPath + '\'' +
                ", evaCount='" + evaCount + '\'' +
                ", headportrait='" + headportrait + '\'' +
                ", usercode='" + usercode + '\'' +
                ", userName='" + userName + '\'' +
                ", upDownState='" + upDownState + '\'' +
                '}';
    }
}
