/*
 * Serializable reminder category with an id and a name; its selection flag is an int rather than a
 * boolean.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 提醒分类（assets 中 RemindCategory 节点）
 */
public class RemindCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;         //分类id
    private String name;    //分类名称
    private int check;      //0 选中 1 未选中

    /**
     * Fields stay at their defaults, id 0, name null and check 0, which the field note reads as
     * selected.
     */
    public RemindCategory() {
    }

    public RemindCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int isCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
