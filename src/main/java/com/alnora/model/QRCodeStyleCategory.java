/*
 * Serializable holder for one QR style category, pairing a category code with its display name,
 * read only through getters.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 二维码样式分类
 */
public class QRCodeStyleCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private String categoryCode;    //分类编码
    private String content;         //分类名称

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getContent() {
        return content;
    }
}
