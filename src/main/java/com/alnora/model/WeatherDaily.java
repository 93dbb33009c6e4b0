/*
 * Serializable daily forecast: a date, a weekday label, and separate WeatherDay and WeatherNight
 * parts for daytime and night, all read through getters only.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 每日天气预报
 */
public class WeatherDaily implements Serializable {
    private static final long serialVersionUID = 1L;
    private String date;        //日期 yyyy-MM-dd
    private String week;        //星期
    private WeatherDay day;     //白天
    private WeatherNight night; //夜间

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public WeatherDay getDay() {
        return day;
    }

    public WeatherNight getNight() {
        return night;
    }
}
