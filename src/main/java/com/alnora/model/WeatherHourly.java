/*
 * Serializable hourly forecast entry whose time, temperature and icon code are all kept as
 * strings, so any numeric use needs parsing first.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 逐小时天气预报
 */
public class WeatherHourly implements Serializable {
    private static final long serialVersionUID = 1L;
    private String time;    //时间 HH:mm
    private String temp;    //温度
    private String img;     //天气图标编号

    public String getTime() {
        return time;
    }

    public String getTemp() {
        return temp;
    }

    public String getImg() {
        return img;
    }
}
