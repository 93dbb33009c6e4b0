/*
 * Aggregates one weather report as a serializable bean: scalar readings as Strings, a nested
 * WeatherAqi, and lists of WeatherIndex, WeatherDaily and WeatherHourly entries. No constructor is
 * declared, so values arrive only through setters and leave through getters or toString. Nothing
 * is parsed or checked, so temperatures, pressure and times are kept exactly as the strings given.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

public class WeatherMode implements Serializable {
	/**
	 * Fixed so serialized reports stay readable after recompiling; changing it breaks reading
	 * older data.
	 */
	private static final long serialVersionUID = -7155717021980438229L;
	private String date;
	private String templow;
	private String temp;
	private String img;
	private String week;
	private String city;
	private String windpower;
	private List<WeatherIndex> index;
	private String cityid;
	private String pressure;
	private String temphigh;
	private String citycode;
	private String winddirect;
	private List<WeatherDaily> daily;
	private String weather;
	/**
	 * Serializing a WeatherMode also writes the nested aqi and every list with its elements.
	 * Whatever list objects and element types are stored must therefore be Serializable too, or
	 * writeObject throws NotSerializableException.
	 */
	private WeatherAqi aqi;
	private String humidity;
	private String windspeed;
	private List<WeatherHourly> hourly;
	private String updatetime;

	public void setDate(String date) {
		this.date = date;
	}
	public String getDate() {
		return date;
	}

	public void setTemplow(String templow) {
		this.templow = templow;
	}
	public String getTemplow() {
		return templow;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}
	public String getTemp() {
		return temp;
	}

	public void setImg(String img) {
		this.img = img;
	}
	public String getImg() {
		return img;
	}

	public void setWeek(String week) {
		this.week = week;
	}
	public String getWeek() {
		return week;
	}

	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
	}

	public void setWindpower(String windpower) {
		this.windpower = windpower;
	}
	public String getWindpower() {
		return windpower;
	}

	/**
	 * The list setters keep the caller's list reference rather than copying it. Adding to or
	 * clearing that list later changes this object too, and a null list stays null.
	 */
	public void setIndex(List<WeatherIndex> index) {
		this.index = index;
	}
	public List<WeatherIndex> getIndex() {
		return index;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public String getCityid() {
		return cityid;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}
	public String getPressure() {
		return pressure;
	}

	public void setTemphigh(String temphigh) {
		this.temphigh = temphigh;
	}
	public String getTemphigh() {
		return temphigh;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public String getCitycode() {
		return citycode;
	}

	public void setWinddirect(String winddirect) {
		this.winddirect = winddirect;
	}
	public String getWinddirect() {
		return winddirect;
	}

	public void setDaily(List<WeatherDaily> daily) {
		this.daily = daily;
	}
	public List<WeatherDaily> getDaily() {
		return daily;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}
	public String getWeather() {
		return weather;
	}

	public void setAqi(WeatherAqi aqi) {
		this.aqi = aqi;
	}
	public WeatherAqi getAqi() {
		return aqi;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}
	public String getHumidity() {
		return humidity;
	}

	public void setWindspeed(String windspeed) {
		this.windspeed = windspeed;
	}
	public String getWindspeed() {
		return windspeed;
	}

	public void setHourly(List<WeatherHourly> hourly) {
		this.hourly = hourly;
	}
	public List<WeatherHourly> getHourly() {
		return hourly;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getUpdatetime() {
		return updatetime;
	}

	/**
	 * Prints every field in declaration order. Lists print through their own toString with
	 * elements in brackets. WeatherIndex and WeatherAqi declare no toString, so those entries show
	 * only class name and hash, and a null list or aqi prints as null.
	 */
	@Override
	public String toString() {
		return "WeatherMode{" +
				"date='" + date + '\'' +
				", templow='" + templow + '\'' +
				", temp='" + temp + '\'' +
				", img='" + img + '\'' +
				", week='" + week + '\'' +
				", city='" + city + '\'' +
				", windpower='" + windpower + '\'' +
				", index=" + index +
				", cityid='" + cityid + '\'' +
				", pressure='" + pressure + '\'' +
				", temphigh='" + temphigh + '\'' +
				", citycode='" + citycode + '\'' +
				", winddirect='" + winddirect + '\'' +
				", daily=" + daily +
				", weather='" + weather + '\'' +
				", aqi=" + aqi +
				", humidity='" + humidity + '\'' +
				", windspeed='" + windspeed + '\'' +
				", hourly=" + hourly +
				", updatetime='" + updatetime + '\'' +
				'}';
	}
}
