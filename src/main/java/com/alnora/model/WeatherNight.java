/*
 * Holds one weather entry's templow, img, wind and weather text as Strings in a serializable bean.
 * It has the same fields as WeatherDay except templow in place of temphigh.
 */
package com.alnora.model;

import java.io.Serializable;

public class WeatherNight implements Serializable {
	private static final long serialVersionUID = -5116129560648728627L;
	private String templow;
	private String img;
	private String winddirect;
	private String windpower;
	private String weather;
	/**
	 * With no declared constructor every field is null until its setter stores the given string
	 * unchanged.
	 */
	public void setTemplow(String templow) {
		this.templow = templow;
	}
	public String getTemplow() {
		return templow;
	}

	public void setImg(String img) {
		this.img = img;
	}
	public String getImg() {
		return img;
	}

	public void setWinddirect(String winddirect) {
		this.winddirect = winddirect;
	}
	public String getWinddirect() {
		return winddirect;
	}

	public void setWindpower(String windpower) {
		this.windpower = windpower;
	}
	public String getWindpower() {
		return windpower;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}
	public String getWeather() {
		return weather;
	}

}
