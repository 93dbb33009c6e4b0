/*
 * Serializable type with no fields besides serialVersionUID, so none of the data it stands for is
 * kept.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 空气质量说明（WeatherAqi.aqiinfo），客户端不读取其内容
 */
public class WeatherAqiinfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
