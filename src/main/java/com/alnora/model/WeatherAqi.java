/*
 * Holds a set of air-quality readings as a serializable bean with only the implicit no-arg
 * constructor, so every field is null until its setter runs. Every field except aqiinfo is a
 * String, so numeric readings are kept exactly as received and callers must parse them. aqiinfo
 * nests a WeatherAqiinfo object. No toString is declared, so printing an instance, including
 * through WeatherMode.toString, shows only Object's class-and-hash form.
 */
package com.alnora.model;

import java.io.Serializable;

public class WeatherAqi implements Serializable{
	/**
	 * Fixed so serialized instances stay readable after recompiling; changing it breaks reading
	 * older data.
	 */
	private static final long serialVersionUID = -8192837208643164520L;
	private String co24;
	private String ipm2_5;
	private String io3;
	private String primarypollutant;
	private String no2;
	private String no224;
	private String ico;
	private String o38;
	private String o324;
	private String so2;
	private String pm2_5;
	private String so224;
	private String o3;
	private String pm10;
	private String pm1024;
	private String pm2_524;
	private String co;
	/**
	 * The only non-String field; serializing with a non-null aqiinfo needs WeatherAqiinfo to be
	 * Serializable, or writeObject throws NotSerializableException.
	 */
	private WeatherAqiinfo aqiinfo;
	private String quality;
	private String aqi;
	private String ino2;
	private String ipm10;
	private String io38;
	private String iso2;
	/**
	 * A plain String; no date parsing or format check happens here.
	 */
	private String timepoint;
	/**
	 * Setters store values unchanged with no validation, so an empty or non-numeric string is kept
	 * as it is.
	 */
	public void setCo24(String co24) {
		this.co24 = co24;
	}
	public String getCo24() {
		return co24;
	}

	public void setIpm2_5(String ipm2_5) {
		this.ipm2_5 = ipm2_5;
	}
	public String getIpm2_5() {
		return ipm2_5;
	}

	public void setIo3(String io3) {
		this.io3 = io3;
	}
	public String getIo3() {
		return io3;
	}

	public void setPrimarypollutant(String primarypollutant) {
		this.primarypollutant = primarypollutant;
	}
	public String getPrimarypollutant() {
		return primarypollutant;
	}

	public void setNo2(String no2) {
		this.no2 = no2;
	}
	public String getNo2() {
		return no2;
	}

	public void setNo224(String no224) {
		this.no224 = no224;
	}
	public String getNo224() {
		return no224;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}
	public String getIco() {
		return ico;
	}

	public void setO38(String o38) {
		this.o38 = o38;
	}
	public String getO38() {
		return o38;
	}

	public void setO324(String o324) {
		this.o324 = o324;
	}
	public String getO324() {
		return o324;
	}

	public void setSo2(String so2) {
		this.so2 = so2;
	}
	public String getSo2() {
		return so2;
	}

	public void setPm2_5(String pm2_5) {
		this.pm2_5 = pm2_5;
	}
	public String getPm2_5() {
		return pm2_5;
	}

	public void setSo224(String so224) {
		this.so224 = so224;
	}
	public String getSo224() {
		return so224;
	}

	public void setO3(String o3) {
		this.o3 = o3;
	}
	public String getO3() {
		return o3;
	}

	public void setPm10(String pm10) {
		this.pm10 = pm10;
	}
	public String getPm10() {
		return pm10;
	}

	public void setPm1024(String pm1024) {
		this.pm1024 = pm1024;
	}
	public String getPm1024() {
		return pm1024;
	}

	public void setPm2_524(String pm2_524) {
		this.pm2_524 = pm2_524;
	}
	public String getPm2_524() {
		return pm2_524;
	}

	public void setCo(String co) {
		this.co = co;
	}
	public String getCo() {
		return co;
	}

	/**
	 * Stores the reference itself, so later changes to that WeatherAqiinfo object show through
	 * getAqiinfo.
	 */
	public void setAqiinfo(WeatherAqiinfo aqiinfo) {
		this.aqiinfo = aqiinfo;
	}
	public WeatherAqiinfo getAqiinfo() {
		return aqiinfo;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}
	public String getQuality() {
		return quality;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}
	public String getAqi() {
		return aqi;
	}

	public void setIno2(String ino2) {
		this.ino2 = ino2;
	}
	public String getIno2() {
		return ino2;
	}

	public void setIpm10(String ipm10) {
		this.ipm10 = ipm10;
	}
	public String getIpm10() {
		return ipm10;
	}

	public void setIo38(String io38) {
		this.io38 = io38;
	}
	public String getIo38() {
		return io38;
	}

	public void setIso2(String iso2) {
		this.iso2 = iso2;
	}
	public String getIso2() {
		return iso2;
	}

	public void setTimepoint(String timepoint) {
		this.timepoint = timepoint;
	}
	public String getTimepoint() {
		return timepoint;
	}

}
