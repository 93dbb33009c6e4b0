/*
 * Mutable serializable record for one reminder: the category it belongs to, its title and text, a
 * repeat rule, a time of day and an on/off flag. Every field is a plain value with a getter and a
 * setter and no validation. Any format rules for the repeat rule and the time therefore rest with
 * the code that fills them.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 一条提醒（assets 中 RemindMode 节点）
 */
public class RemindMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;                 //提醒id
    private int categoryId;         //分类id
    private String categoryName;    //分类名称
    private String name;            //提醒名称
    private String content;         //提醒内容
    private String remindDate;      //重复方式：Day 每日，week,一,三 每周，month,15 每月
    private String remindTime;      //提醒时间 HH:mm
    private int open;               //0 开启 1 关闭

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    /**
     * Returns the raw int, not a boolean: 0 means on, so callers must compare with 0 rather than
     * treat a nonzero value as true.
     */
    public int isOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
