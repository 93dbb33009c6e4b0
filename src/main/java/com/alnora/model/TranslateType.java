/*
 * Holds translation results from four services in one serializable object, one string-to-string
 * map per service; a map that was never set stays null.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 
 * 翻译 数据  
 */
public class TranslateType implements Serializable {
	private static final long serialVersionUID = -5165709492038232397L;
	
	/**
	 * Each map is stored by reference as given, so later changes to the passed map show through
	 * its getter.
	 */
	private Map<String, String> iciba;	//词霸 
	private Map<String, String> baidu;	//百度 
	private Map<String, String> google;	//谷歌 
	private Map<String, String> youdao;	//有道 
	
	public TranslateType() {
		super();
	}
	
	public TranslateType(Map<String, String> iciba, Map<String, String> baidu, Map<String, String> google,
			Map<String, String> youdao) {
		super();
		this.iciba = iciba;
		this.baidu = baidu;
		this.google = google;
		this.youdao = youdao;
	}
	public Map<String, String> getIciba() {
		return iciba;
	}
	public void setIciba(Map<String, String> iciba) {
		this.iciba = iciba;
	}
	public Map<String, String> getBaidu() {
		return baidu;
	}
	public void setBaidu(Map<String, String> baidu) {
		this.baidu = baidu;
	}
	public Map<String, String> getGoogle() {
		return google;
	}
	public void setGoogle(Map<String, String> google) {
		this.google = google;
	}
	public Map<String, String> getYoudao() {
		return youdao;
	}
	public void setYoudao(Map<String, String> youdao) {
		this.youdao = youdao;
	}
	/**
	 * Static accessor for the serialization id. It returns the same constant for every instance,
	 * and being static it is not a bean property.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
