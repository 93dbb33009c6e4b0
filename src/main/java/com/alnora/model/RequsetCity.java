/*
 * Serializable reverse-geocoding reply holding a status string and a CityResult; per the field
 * note, a status of "OK" marks success.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 根据经纬度获取城市（逆地理编码）的返回
 */
public class RequsetCity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String status;      //状态，"OK" 为成功
    private CityResult result;  //结果

    public String getStatus() {
        return status;
    }

    public CityResult getResult() {
        return result;
    }
}
