/*
 * Holds one weather entry's img, wind, weather text and temphigh as Strings in a serializable
 * bean. It has the same fields as WeatherNight but carries temphigh where WeatherNight carries
 * templow.
 */
package com.alnora.model;

import java.io.Serializable;

public class WeatherDay implements Serializable {
	private static final long serialVersionUID = 5119832401769965263L;
	private String img;
	private String winddirect;
	private String windpower;
	private String weather;
	private String temphigh;
	/**
	 * No constructor is declared, so all fields start null and are filled only through these
	 * setters.
	 */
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

	public void setTemphigh(String temphigh) {
		this.temphigh = temphigh;
	}
	public String getTemphigh() {
		return temphigh;
	}

}
