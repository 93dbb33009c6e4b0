/*
 * One option on a random-pick wheel, serializable so it can be passed around whole; the
 * three-argument constructor sets id, name and selection flag, while type has no setter here and
 * is only read.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 随机转盘的一个选项（assets 中 RandomMode 节点）
 */
public class RandomMode implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;         //选项序号
    private String type;    //所属方案，对应 RandomModeItem 的 kinds
    private String name;    //选项内容
    private boolean check;  //是否已被选中

    /**
     * Leaves every field at its default: id 0, type and name null, check false.
     */
    public RandomMode() {
    }

    public RandomMode(int id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
