/*
 * Holds everything shown for one post's detail view in one serializable object: the up, down and
 * comment counts, the post text and image, the user's name, code, avatar and level name, the vote,
 * follow and collect states, and the list of comments. Both full constructors fill the same
 * thirteen scalar fields. Only the second one also sets the comment list. Every field stays
 * mutable through its setter.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 说说 详情 模型
 */
public class PostDetailsMode implements Serializable {
	/**
	 * Fixed stream version identifier; changing it makes instances serialized earlier fail to
	 * deserialize against this class.
	 */
	private static final long serialVersionUID = -3759918962038883846L;
	private int upNumber;	//点赞数量
	private String postContent;		//说说内容 
	private String userName;	//用户名称
	private String postImgPath;	//说说图片
	/**
	 * Kept as free text; nothing in this class limits which values appear here or in the other
	 * state fields.
	 */
	private String upDownState;	//点赞状态
	private String attState;	//是否关注用户\帖子
	private String userCode;	//用户编号
	private String headportrait;		//头像路径
	private String userTypeName; //用户等级名称 
	private int downNumber;		//点踩数量
	private String postCode;	//帖子编号
	/**
	 * Stored apart from evaluation; nothing here keeps this count equal to the size of that list,
	 * so the two may differ.
	 */
	private int evaluationNumber; //评论数量
	private String collectionState;	//是否收藏帖子
	/**
	 * Only the second constructor or setEvaluation fills this. After the default or first
	 * constructor it is null, so callers must check it before iterating.
	 */
	private List<PostDetailsComment> evaluation;	//评价信息列表
	
	public PostDetailsMode() {
		super();
	}
	
	/**
	 * Sets every scalar field but leaves evaluation null, so the comment list has to be attached
	 * afterwards with setEvaluation.
	 */
	public PostDetailsMode(int upNumber, String postContent, String userName, String postImgPath, String upDownState,
			String attState, String userCode,  String headportrait,
			String userTypeName, int downNumber, String postCode, int evaluationNumber, String collectionState) {
		super();
		this.upNumber = upNumber;
		this.postContent = postContent;
		this.userName = userName;
		this.postImgPath = postImgPath;
		this.upDownState = upDownState;
		this.attState = attState;
		this.userCode = userCode;
		this.headportrait = headportrait;
		this.userTypeName = userTypeName;
		this.downNumber = downNumber;
		this.postCode = postCode;
		this.evaluationNumber = evaluationNumber;
		this.collectionState = collectionState;
	}

	/**
	 * Same as the constructor above plus the comment list, which sits between userCode and
	 * headportrait in the argument order rather than at the end. Neighbouring arguments share
	 * types, so a shifted argument still compiles; keep call sites aligned with this order.
	 */
	public PostDetailsMode(int upNumber, String postContent, String userName, String postImgPath, String upDownState,
			String attState, String userCode, List<PostDetailsComment> evaluation, String headportrait,
			String userTypeName, int downNumber, String postCode, int evaluationNumber, String collectionState) {
		super();
		this.upNumber = upNumber;
		this.postContent = postContent;
		this.userName = userName;
		this.postImgPath = postImgPath;
		this.upDownState = upDownState;
		this.attState = attState;
		this.userCode = userCode;
		this.evaluation = evaluation;
		this.headportrait = headportrait;
		this.userTypeName = userTypeName;
		this.downNumber = downNumber;
		this.postCode = postCode;
		this.evaluationNumber = evaluationNumber;
		this.collectionState = collectionState;
	}

	public int getUpNumber() {
		return upNumber;
	}

	public void setUpNumber(int upNumber) {
		this.upNumber = upNumber;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getAttState() {
		return attState;
	}

	public void setAttState(String attState) {
		this.attState = attState;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show in this object.
	 */
	public List<PostDetailsComment> getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(List<PostDetailsComment> evaluation) {
		this.evaluation = evaluation;
	}

	public String getHeadportrait() {
		return headportrait;
	}

	public void setHeadportrait(String headportrait) {
		this.headportrait = headportrait;
	}

	public String getUserTypeName() {
		return userTypeName;
	}

	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

	public int getDownNumber() {
		return downNumber;
	}

	public void setDownNumber(int downNumber) {
		this.downNumber = downNumber;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public int getEvaluationNumber() {
		return evaluationNumber;
	}

	public void setEvaluationNumber(int evaluationNumber) {
		this.evaluationNumber = evaluationNumber;
	}

	public String getCollectionState() {
		return collectionState;
	}

	public void setCollectionState(String collectionState) {
		this.collectionState = collectionState;
	}

	@Override
	public String toString() {
		// The comment list is appended through its own toString, so the output grows with the
		// number of comments attached.
		return "PostDetailsMode{" +
				"upNumber=" + upNumber +
				", postContent='" + postContent + '\'' +
				", userName='" + userName + '\'' +
				", postImgPath='" + postImgPath + '\'' +
				", upDownState='" + upDownState + '\'' +
				", attState='" + attState + '\'' +
				", userCode='" + userCode + '\'' +
				", evaluation=" + evaluation +
				", headportrait='" + headportrait + '\'' +
				", userTypeName='" + userTypeName + '\'' +
				", downNumber=" + downNumber +
				", postCode='" + postCode + '\'' +
				", evaluationNumber=" + evaluationNumber +
				", collectionState='" + collectionState + '\'' +
				'}';
	}
}
