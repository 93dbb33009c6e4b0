/*
 * A serializable report reason: a mark that identifies it and the text shown for it.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 举报类型
 */
public class InformCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mark;    //类型标识
    private String content; //类型名称

    public String getMark() {
        return mark;
    }

    public String getContent() {
        return content;
    }
}
