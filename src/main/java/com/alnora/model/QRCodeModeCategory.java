/*
 * Groups QR code templates under one category, pairing a category code, mark and name with the
 * list of QRCodeMode entries that belong to it, in a serializable bean.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

/**
 * 二维码类型 
 */
public class QRCodeModeCategory implements Serializable {
	private static final long serialVersionUID = -5836341708443821127L;
	
	private String ctgCode;		//类型编号 
	private String ctgMark;		//类型标示
	private String ctgName;		//类型名称 
	/**
	 * Holds the list reference passed in, not a copy. It is null after the default constructor,
	 * and toString prints it through the list's own toString.
	 */
	private List<QRCodeMode> modelData;		//类型内容 
	
	public QRCodeModeCategory() {
		super();
	}

	public QRCodeModeCategory(String ctgCode, String ctgMark, String ctgName, List<QRCodeMode> modelData) {
		super();
		this.ctgCode = ctgCode;
		this.ctgMark = ctgMark;
		this.ctgName = ctgName;
		this.modelData = modelData;
	}

	public String getCtgCode() {
		return ctgCode;
	}

	public void setCtgCode(String ctgCode) {
		this.ctgCode = ctgCode;
	}

	public String getCtgMark() {
		return ctgMark;
	}

	public void setCtgMark(String ctgMark) {
		this.ctgMark = ctgMark;
	}

	public String getCtgName() {
		return ctgName;
	}

	public void setCtgName(String ctgName) {
		this.ctgName = ctgName;
	}

	public List<QRCodeMode> getModelData() {
		return modelData;
	}

	public void setModelData(List<QRCodeMode> modelData) {
		this.modelData = modelData;
	}

	@Override
	public String toString() {
		return "QRCodeModeCategory{" +
				"ctgCode='" + ctgCode + '\'' +
				", ctgMark='" + ctgMark + '\'' +
				", ctgName='" + ctgName + '\'' +
				", modelData=" + modelData +
				'}';
	}
}
