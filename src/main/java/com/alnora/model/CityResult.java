/*
 * A serializable reverse-geocoding result that only wraps the AddressComponent with the city,
 * district and street.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 逆地理编码结果
 */
public class CityResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private AddressComponent addressComponent;  //地址组成

    public AddressComponent getAddressComponent() {
        return addressComponent;
    }
}
