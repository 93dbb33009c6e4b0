/*
 * The city, district and street parts of a reverse-geocoded address, held inside CityResult. It is
 * serializable and has getters only.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 逆地理编码的地址组成
 */
public class AddressComponent implements Serializable {
    private static final long serialVersionUID = 1L;
    private String city;        //城市
    private String district;    //区县
    private String street;      //街道

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
