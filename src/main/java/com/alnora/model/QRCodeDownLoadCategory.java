/*
 * A serializable downloadable QR code style: type, name, preview image path and a status, where 0
 * means not yet downloaded and 1 means downloaded.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 可下载的二维码样式
 */
public class QRCodeDownLoadCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private String qrCodeType;  //样式类型
    private String qrCodeName;  //样式名称
    private String imgPath;     //样式图片地址
    private int status;         //0 未下载 1 已下载

    public String getQrCodeType() {
        return qrCodeType;
    }

    public String getQrCodeName() {
        return qrCodeName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getStatus() {
        return status;
    }
}
