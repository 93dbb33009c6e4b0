/*
 * Collects the settings for rendering one QR code: the encoded text, square size, error-correction
 * level, colours, and image files for foreground, logo, background and decoration, plus flags for
 * transparency and style inversion. There is no explicit constructor, so a new instance starts
 * with null strings, a size of zero and both flags false. Callers set what they need through the
 * setters.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 二维码参数 
 */
public class QRCodeParmasMode implements Serializable {
	private static final long serialVersionUID = 8803650027925925823L;
	private String contents;	//二维码内容 
	private String picture; 	//背景图片 
	
	
	/**
	 * Kept as text; this class does not check it against any set of levels.
	 */
	private String errorLevel;	//纠错级别 
	
	/**
	 * One number serves as both width and height since the image is square. It stays 0 unless set,
	 * and nothing here checks that it is positive.
	 */
	private int widthHeight;	//宽高(正方形) 
	
	private String type;//使用条件
	
	private String styleVal; 	//风格截取方式 
	private String bgColor;	//背景颜色
	/**
	 * Both boolean flags use is-prefixed getters, so tools that follow the JavaBeans rules expose
	 * them as the properties lucency and reverse.
	 */
	private boolean lucency;	//透明度 
	private boolean reverse;	//风格反转 
	private String embedImgFile;//二维码前景 
	
	private String  style;			//二维码风格 
	
	private String logoImgFile;		//二维码logo 
	private String logoModeImg; 	//二维码logo样式 
	
	private String bgImgFile;		//二维码背景样式 
	
	private String bfImgFile;		//二维码装饰样式 
	
	private String bfColor;			//二维码装饰颜色 
	
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getErrorLevel() {
		return errorLevel;
	}
	public void setErrorLevel(String errorLevel) {
		this.errorLevel = errorLevel;
	}
	public int getWidthHeight() {
		return widthHeight;
	}
	public void setWidthHeight(int widthHeight) {
		this.widthHeight = widthHeight;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getStyleVal() {
		return styleVal;
	}
	public void setStyleVal(String styleVal) {
		this.styleVal = styleVal;
	}
	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	public boolean isLucency() {
		return lucency;
	}
	public void setLucency(boolean lucency) {
		this.lucency = lucency;
	}
	public boolean isReverse() {
		return reverse;
	}
	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}
	public String getEmbedImgFile() {
		return embedImgFile;
	}
	public void setEmbedImgFile(String embedImgFile) {
		this.embedImgFile = embedImgFile;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getLogoImgFile() {
		return logoImgFile;
	}
	public void setLogoImgFile(String logoImgFile) {
		this.logoImgFile = logoImgFile;
	}
	public String getLogoModeImg() {
		return logoModeImg;
	}
	public void setLogoModeImg(String logoModeImg) {
		this.logoModeImg = logoModeImg;
	}
	public String getBgImgFile() {
		return bgImgFile;
	}
	public void setBgImgFile(String bgImgFile) {
		this.bgImgFile = bgImgFile;
	}
	public String getBfImgFile() {
		return bfImgFile;
	}
	public void setBfImgFile(String bfImgFile) {
		this.bfImgFile = bfImgFile;
	}
	public String getBfColor() {
		return bfColor;
	}
	public void setBfColor(String bfColor) {
		this.bfColor = bfColor;
	}
	@Override
	public String toString() {
		// Prints all sixteen fields in declaration order. contents is printed in full, so a long
		// encoded text makes the log line long.
		return "QRCodeParmasMode{" +
			"contents='" + contents + '\'' +
			", picture='" + picture + '\'' +
			", errorLevel='" + errorLevel + '\'' +
			", widthHeight=" + widthHeight +
			", type='" + type + '\'' +
			", styleVal='" + styleVal + '\'' +
			", bgColor='" + bgColor + '\'' +
			", lucency=" + lucency +
			", reverse=" + reverse +
			", embedImgFile='" + embedImgFile + '\'' +
			", style='" + style + '\'' +
			", logoImgFile='" + logoImgFile + '\'' +
			", logoModeImg='" + logoModeImg + '\'' +
			", bgImgFile='" + bgImgFile + '\'' +
			", bfImgFile='" + bfImgFile + '\'' +
			", bfColor='" + bfColor + '\'' +
			'}';
	}
}
