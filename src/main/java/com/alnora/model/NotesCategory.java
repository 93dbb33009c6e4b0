/*
 * A serializable notes category: a code and a display name. It has an empty constructor and one
 * that sets both fields.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 笔记分类
 */
public class NotesCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private String categoryCode;    //分类编码
    private String content;         //分类名称

    public NotesCategory() {
    }

    public NotesCategory(String categoryCode, String content) {
        this.categoryCode = categoryCode;
        this.content = content;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getContent() {
        return content;
    }
}
