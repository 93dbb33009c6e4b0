/*
 * A serializable unit for the unit converter, read from the ConversionMode node of an assets file.
 * It has a display name, a symbol and the conversion type it belongs to, each with a getter and a
 * setter.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 单位换算模型（assets 中 ConversionMode 节点）
 */
public class ConversionMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;    //单位名称
    private String code;    //单位符号
    private String type;    //换算类型

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
