/*
 * Holds one post: its text, code and image path, like, dislike and comment counts, the poster's
 * code, name, head portrait and type name, the attention, like-or-dislike and collection states,
 * and one PostEvaluation. Three constructors fill different subsets of these fields. attState and
 * collectionState start at "1" through their initializers, so only the constructors that take them
 * as arguments replace that default. Everything else is plain storage with getters, setters and
 * toString.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 帖子
 */
public class PostContent implements Serializable {

    private static final long serialVersionUID = -4479904511288267564L;
    //帖子内容
    private String postContent;
    //帖子编号
    private String postCode;
    //点赞数量
    private int upNumber;
    //踩数量
    private int downNumber;
    //评论数量
    private int evaluationNumber;
    //用户头像
    private String headportrait;
    //用户名
    private String userName;
    //用户编号
    private String userCode;
    //关注状态
    private String attState ="1";
    //帖子图片
    private String postImgPath;
    //点赞或踩状态
    private String upDownState;
    //评论
    private PostEvaluation evaluation;
    //用户类型
    private String userTypeName;
    //收藏状态
    private String collectionState = "1";

    /**
     * Keeps attState and collectionState at "1" from their initializers. The three int counters
     * are 0 and the other references are null.
     */
    public PostContent() {
    }

    /**
     * Field initializers run before this body, so the "1" defaults are overwritten by whatever is
     * passed, null included. Here the PostEvaluation is the twelfth parameter, before userTypeName
     * and collectionState.
     */
    public PostContent(String postContent, String postCode, int upNumber, int downNumber, int evaluationNumber, String headportrait, String userName, String userCode, String attState, String postImgPath, String upDownState, PostEvaluation evaluation, String userTypeName, String collectionState) {
        this.postContent = postContent;
        this.postCode = postCode;
        this.upNumber = upNumber;
        this.downNumber = downNumber;
        this.evaluationNumber = evaluationNumber;
        this.headportrait = headportrait;
        this.userName = userName;
        this.userCode = userCode;
        this.attState = attState;
        this.postImgPath = postImgPath;
        this.upDownState = upDownState;
        this.evaluation = evaluation;
        this.userTypeName = userTypeName;
        this.collectionState = collectionState;
    }

    /**
     * Takes the same fourteen values as the other full constructor but moves the PostEvaluation to
     * the end. Passing null in all of the last three positions matches both overloads, so the
     * compiler rejects that call as ambiguous unless one argument is cast.
     */
    public PostContent(String postContent, String postCode, int upNumber, int downNumber, int evaluationNumber, String headportrait, String userName, String userCode, String attState, String postImgPath, String upDownState, String userTypeName, String collectionState, PostEvaluation evaluation) {
        this.postContent = postContent;
        this.postCode = postCode;
        this.upNumber = upNumber;
        this.downNumber = downNumber;
        this.evaluationNumber = evaluationNumber;
        this.headportrait = headportrait;
        this.userName = userName;
        this.userCode = userCode;
        this.attState = attState;
        this.postImgPath = postImgPath;
        this.upDownState = upDownState;
        this.userTypeName = userTypeName;
        this.collectionState = collectionState;
        this.evaluation = evaluation;
    }

    /**
     * Fills only the text, code, name, head portrait, image path and like-or-dislike state. The
     * counters stay 0, userCode, userTypeName and evaluation stay null, and attState and
     * collectionState keep "1".
     */
    public PostContent(String postContent, String postCode, String headportrait, String userName, String postImgPath, String upDownState) {
        this.postContent = postContent;
        this.postCode = postCode;
        this.headportrait = headportrait;
        this.userName = userName;
        this.postImgPath = postImgPath;
        this.upDownState = upDownState;
    }

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    /**
     * Returns the single PostEvaluation held. It is null unless a fourteen-argument constructor or
     * setEvaluation supplied one.
     */
    public PostEvaluation getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(PostEvaluation evaluation) {
        this.evaluation = evaluation;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public int getUpNumber() {
        return upNumber;
    }

    public void setUpNumber(int upNumber) {
        this.upNumber = upNumber;
    }

    public int getDownNumber() {
        return downNumber;
    }

    public void setDownNumber(int downNumber) {
        this.downNumber = downNumber;
    }

    public int getEvaluationNumber() {
        return evaluationNumber;
    }

    public void setEvaluationNumber(int evaluationNumber) {
        this.evaluationNumber = evaluationNumber;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAttState() {
        return attState;
    }

    public void setAttState(String attState) {
        this.attState = attState;
    }

    public String getPostImgPath() {
        return postImgPath;
    }

    public void setPostImgPath(String postImgPath) {
        this.postImgPath = postImgPath;
    }

    public String getUpDownState() {
        return upDownState;
    }

    public void setUpDownState(String upDownState) {
        this.upDownState = upDownState;
    }

    /**
     * Prints evaluationNumber in single quotes although it is an int, while upNumber and
     * downNumber print bare. evaluation appears through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "PostContent{" +
                "postContent='" + postContent + '\'' +
                ", postCode='" + postCode + '\'' +
                ", upNumber=" + upNumber +
                ", downNumber=" + downNumber +
                ", evaluationNumber='" + evaluationNumber + '\'' +
                ", headportrait='" + headportrait + '\'' +
                ", userName='" + userName + '\'' +
                ", userCode='" + userCode + '\'' +
                ", attState='" + attState + '\'' +
                ", postImgPath='" + postImgPath + '\'' +
                ", upDownState='" + upDownState + '\'' +
                ", evaluation=" + evaluation +
                ", userTypeName='" + userTypeName + '\'' +
                ", collectionState='" + collectionState + '\'' +
                '}';
    }
}
