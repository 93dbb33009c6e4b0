/*
 * A serializable QR code style template: its image path, style value and type, all exposed through
 * getters only.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 二维码样式模板
 */
public class QRCodeMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imgPath;     //模板图片地址
    private String styleVal;    //样式值
    private String type;        //样式类型

    public String getImgPath() {
        return imgPath;
    }

    public String getStyleVal() {
        return styleVal;
    }

    public String getType() {
        return type;
    }
}
