/*
 * Represents one entry in a user's list of their own comments. It combines the comment itself
 * (code, text, time, level, image, and vote state and count) with a second comment marked super
 * (its code and text, plus that user's code and name). It also holds the post it belongs to (code,
 * text, image) with a user name and avatar. All sixteen fields are set by the full constructor in
 * declaration order, or one by one through setters after the default constructor.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 
 * 我的评论实体类
 */
public class ReviewMode implements Serializable {
	
	private static final long serialVersionUID = 245688547282544647L;
	private String superEvaContent;		// 超级评论内容
	private String superUserCode;	// 超级用户编号
	private String superUserName;		// 超级用户名称
	private String evaImgPath;	// 回复评论图片路径
	private String superEvaCode;		// 超级评论编号
	/**
	 * An int, so an unset level reads as 0 after the default constructor.
	 */
	private int evaLevel;	// 评论级别
	private String evaContent;		   // 评论内容
	/**
	 * The time is held as preformatted text and no date type is used here, so sorting on this
	 * field compares strings, not instants.
	 */
	private String evaTime;		// 评论时间
	/**
	 * Code of this comment itself, as distinct from superEvaCode, which identifies the super
	 * comment.
	 */
	private String evaCode;
	private String upDownState;			// 顶踩状态标志
	/**
	 * A single count paired with upDownState, unlike PostDetailsMode, which keeps separate up and
	 * down counts.
	 */
	private int upDownNumber;		// 顶踩数量
	private String postContent;			// 说说内容
	private String userName;		// 用户名称
	private String postCode;		// 说说编号
	private String headportrait;	// 头像路径
	private String postImgPath;
	public ReviewMode() {
		super();
	}
	/**
	 * Arguments follow field declaration order. Fourteen of the sixteen are Strings, so swapping
	 * adjacent ones compiles without error and stores values in the wrong fields.
	 */
	public ReviewMode(String superEvaContent, String superUserCode, String superUserName, String evaImgPath,
			String superEvaCode, int evaLevel, String evaContent, String evaTime, String evaCode, String upDownState,
			int upDownNumber, String postContent, String userName, String postCode, String headportrait,
			String postImgPath) {
		super();
		this.superEvaContent = superEvaContent;
		this.superUserCode = superUserCode;
		this.superUserName = superUserName;
		this.evaImgPath = evaImgPath;
		this.superEvaCode = superEvaCode;
		this.evaLevel = evaLevel;
		this.evaContent = evaContent;
		this.evaTime = evaTime;
		this.evaCode = evaCode;
		this.upDownState = upDownState;
		this.upDownNumber = upDownNumber;
		this.postContent = postContent;
		this.userName = userName;
		this.postCode = postCode;
		this.headportrait = headportrait;
		this.postImgPath = postImgPath;
	}
	public String getSuperEvaContent() {
		return superEvaContent;
	}
	public void setSuperEvaContent(String superEvaContent) {
		this.superEvaContent = superEvaContent;
	}
	public String getSuperUserCode() {
		return superUserCode;
	}
	public void setSuperUserCode(String superUserCode) {
		this.superUserCode = superUserCode;
	}
	public String getSuperUserName() {
		return superUserName;
	}
	public void setSuperUserName(String superUserName) {
		this.superUserName = superUserName;
	}
	public String getEvaImgPath() {
		return evaImgPath;
	}
	public void setEvaImgPath(String evaImgPath) {
		this.evaImgPath = evaImgPath;
	}
	public String getSuperEvaCode() {
		return superEvaCode;
	}
	public void setSuperEvaCode(String superEvaCode) {
		this.superEvaCode = superEvaCode;
	}
	public int getEvaLevel() {
		return evaLevel;
	}
	public void setEvaLevel(int evaLevel) {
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
	public String getUpDownState() {
		return upDownState;
	}
	public void setUpDownState(String upDownState) {
		this.upDownState = upDownState;
	}
	public int getUpDownNumber() {
		return upDownNumber;
	}
	public void setUpDownNumber(int upDownNumber) {
		this.upDownNumber = upDownNumber;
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
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public String getHeadportrait() {
		return headportrait;
	}
	public void setHeadportrait(String headportrait) {
		this.headportrait = headportrait;
	}
	public String getPostImgPath() {
		return postImgPath;
	}
	public void setPostImgPath(String postImgPath) {
		this.postImgPath = postImgPath;
	}
	
	@Override
	public String toString() {
		return "ReviewMode{" +
				"superEvaContent='" + superEvaContent + '\'' +
				", superUserCode='" + superUserCode + '\'' +
				", superUserName='" + superUserName + '\'' +
				", evaImgPath='" + evaImgPath + '\'' +
				", superEvaCode='" + superEvaCode + '\'' +
				", evaLevel='" + evaLevel + '\'' +
				", evaContent='" + evaContent + '\'' +
				", evaTime='" + evaTime + '\'' +
				", evaCode='" + evaCode + '\'' +
				", upDownState='" + upDownState + '\'' +
				", upDownNumber=" + upDownNumber +
				", postContent='" + postContent + '\'' +
				", userName='" + userName + '\'' +
				", postCode='" + postCode + '\'' +
				", headportrait='" + headportrait + '\'' +
				", postImgPath='" + postImgPath + '\'' +
				'}';
	}
}
