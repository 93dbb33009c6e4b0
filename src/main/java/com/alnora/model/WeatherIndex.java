/*
 * Holds three strings, iname, ivalue and detail, as a serializable bean whose fields start null
 * and are set only through setters.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * Declares no toString, so a list of these prints as class-and-hash entries in
 * WeatherMode.toString.
 */
public class WeatherIndex implements Serializable{
	private static final long serialVersionUID = -7383366045033810248L;
	private String ivalue;
	private String detail;
	private String iname;
	public void setIvalue(String ivalue) {
		this.ivalue = ivalue;
	}
	public String getIvalue() {
		return ivalue;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetail() {
		return detail;
	}

	public void setIname(String iname) {
		this.iname = iname;
	}
	public String getIname() {
		return iname;
	}

}
