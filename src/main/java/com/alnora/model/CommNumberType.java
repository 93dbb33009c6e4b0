/*
 * Serializable group of phone entries under one category, holding a mark, a name and the list of
 * CommNumberMode items. The list elements must be serializable too for the whole group to
 * serialize.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

public class CommNumberType implements Serializable {
    private static final long serialVersionUID = 5410705539452272734L;
    //类型mark
    private String ctgMark;
    //类型名称
    private String ctgName;
    //具体类型下的电话列表
    private List<CommNumberMode> phoneList;

    public CommNumberType() {

    }

    public CommNumberType(String ctgMark, String ctgName, List<CommNumberMode> phoneList) {
        this.ctgMark = ctgMark;
        this.ctgName = ctgName;
        this.phoneList = phoneList;
    }

    public String getCtgMark() {
        return ctgMark;
    }

    public void setCtgMark(String ctgMark) {
        this.ctgMark = ctgMark;
    }

    public String getCtgName() {
        return ctgName;
    }

    public void setCtgName(String ctgName) {
        this.ctgName = ctgName;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this object.
     */
    public List<CommNumberMode> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<CommNumberMode> phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public String toString() {
        return "CommNumberType{" +
                "ctgMark='" + ctgMark + '\'' +
                ", ctgName='" + ctgName + '\'' +
                ", phoneList=" + phoneList +
                '}';
    }

    /**
     * Exposes the serialization id so that callers can compare it against stored data.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
