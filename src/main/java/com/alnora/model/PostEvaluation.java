/*
 * Carries three highlighted comments for one post in one serializable object, the ones the field
 * comments call the god, sofa and stool comments, each as a code, image path, text and like count.
 * All twelve values are strings, including the like counts, so callers must parse them before any
 * arithmetic. Instances are filled either by the all-argument constructor or field by field
 * through the setters.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 
 * 说说 ---  评价 
 */
public class PostEvaluation implements Serializable {
	private static final long serialVersionUID = 2238870282195532333L;
	/**
	 * Each group of four fields has the same shape: code, image path, text and like count. After
	 * the default constructor every one of them is null until set.
	 */
	private String godEvaCode;		//神评编号
	private String godEvaImgPath;	//神评图片
	private String godEvaContent;	//神评内容
	/**
	 * Like count held as a String and passed through unparsed, so an empty or non-numeric value is
	 * accepted as is.
	 */
	private String godEvaNumber;	//神评点赞数
	
	private String firEvaContent;		//沙发评价内容
	private String firEvaCode;			//沙发评价编号
	private String firEvaImgPath;		//沙发评价图片
	private String firEvaNumber;		//沙发评价点赞数
	
	private String stoolEvaCode;//	板凳评价编号
	private String stoolEvaContent;//	板凳评价内容
	private String stoolEvaImgPath;//	板凳评价图片
	private String stoolEvaNumber; //	板凳点赞数
	
	public PostEvaluation() {
		super();
	}
	
	/**
	 * Argument order differs per group: god is code, image, content, number; sofa is content,
	 * code, image, number; stool is code, content, image, number. All twelve are Strings, so a
	 * swapped argument still compiles and silently lands in the wrong field.
	 */
	public PostEvaluation(String godEvaCode, String godEvaImgPath, String godEvaContent, String godEvaNumber,
			String firEvaContent, String firEvaCode, String firEvaImgPath, String firEvaNumber, String stoolEvaCode,
			String stoolEvaContent, String stoolEvaImgPath, String stoolEvaNumber) {
		super();
		this.godEvaCode = godEvaCode;
		this.godEvaImgPath = godEvaImgPath;
		this.godEvaContent = godEvaContent;
		this.godEvaNumber = godEvaNumber;
		this.firEvaContent = firEvaContent;
		this.firEvaCode = firEvaCode;
		this.firEvaImgPath = firEvaImgPath;
		this.firEvaNumber = firEvaNumber;
		this.stoolEvaCode = stoolEvaCode;
		this.stoolEvaContent = stoolEvaContent;
		this.stoolEvaImgPath = stoolEvaImgPath;
		this.stoolEvaNumber = stoolEvaNumber;
	}

	public String getGodEvaCode() {
		return godEvaCode;
	}

	public void setGodEvaCode(String godEvaCode) {
		this.godEvaCode = godEvaCode;
	}

	public String getGodEvaImgPath() {
		return godEvaImgPath;
	}

	public void setGodEvaImgPath(String godEvaImgPath) {
		this.godEvaImgPath = godEvaImgPath;
	}

	public String getGodEvaContent() {
		return godEvaContent;
	}

	public void setGodEvaContent(String godEvaContent) {
		this.godEvaContent = godEvaContent;
	}

	public String getGodEvaNumber() {
		return godEvaNumber;
	}

	public void setGodEvaNumber(String godEvaNumber) {
		this.godEvaNumber = godEvaNumber;
	}

	public String getFirEvaContent() {
		return firEvaContent;
	}

	public void setFirEvaContent(String firEvaContent) {
		this.firEvaContent = firEvaContent;
	}

	public String getFirEvaCode() {
		return firEvaCode;
	}

	public void setFirEvaCode(String firEvaCode) {
		this.firEvaCode = firEvaCode;
	}

	public String getFirEvaImgPath() {
		return firEvaImgPath;
	}

	public void setFirEvaImgPath(String firEvaImgPath) {
		this.firEvaImgPath = firEvaImgPath;
	}

	public String getFirEvaNumber() {
		return firEvaNumber;
	}

	public void setFirEvaNumber(String firEvaNumber) {
		this.firEvaNumber = firEvaNumber;
	}

	public String getStoolEvaCode() {
		return stoolEvaCode;
	}

	public void setStoolEvaCode(String stoolEvaCode) {
		this.stoolEvaCode = stoolEvaCode;
	}

	public String getStoolEvaContent() {
		return stoolEvaContent;
	}

	public void setStoolEvaContent(String stoolEvaContent) {
		this.stoolEvaContent = stoolEvaContent;
	}

	public String getStoolEvaImgPath() {
		return stoolEvaImgPath;
	}

	public void setStoolEvaImgPath(String stoolEvaImgPath) {
		this.stoolEvaImgPath = stoolEvaImgPath;
	}

	public String getStoolEvaNumber() {
		return stoolEvaNumber;
	}

	public void setStoolEvaNumber(String stoolEvaNumber) {
		this.stoolEvaNumber = stoolEvaNumber;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order, quoting each since all are strings; a null field
		// appears as the text null inside the quotes.
		return "PostEvaluation{" +
				"godEvaCode='" + godEvaCode + '\'' +
				", godEvaImgPath='" + godEvaImgPath + '\'' +
				", godEvaContent='" + godEvaContent + '\'' +
				", godEvaNumber='" + godEvaNumber + '\'' +
				", firEvaContent='" + firEvaContent + '\'' +
				", firEvaCode='" + firEvaCode + '\'' +
				", firEvaImgPath='" + firEvaImgPath + '\'' +
				", firEvaNumber='" + firEvaNumber + '\'' +
				", stoolEvaCode='" + stoolEvaCode + '\'' +
				", stoolEvaContent='" + stoolEvaContent + '\'' +
				", stoolEvaImgPath='" + stoolEvaImgPath + '\'' +
				", stoolEvaNumber='" + stoolEvaNumber + '\'' +
				'}';
	}
}
