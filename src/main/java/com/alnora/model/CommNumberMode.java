/*
 * Serializable holder for one phone entry: numeric id, remark, number, time added and category
 * name. It uses only the default constructor and setters, so id starts at 0 and the Strings start
 * as null.
 */
package com.alnora.model;

import java.io.Serializable;

public class CommNumberMode implements Serializable {

    /**
     * Keep this value fixed so that instances serialized earlier still deserialize after the class
     * changes.
     */
    private static final long serialVersionUID = -1575500160089687131L;
    private int id;
    //电话号码备注
    private String phoneRemark;
    //电话号码
    private String phoneNumber;
    //添加时间
    private String addTime;
    /**
     * ctgName is not included in toString, so logged output does not show the category.
     */
    private String ctgName;

    public String getCtgName() {
        return ctgName;
    }

    public void setCtgName(String ctgName) {
        this.ctgName = ctgName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoneRemark() {
        return phoneRemark;
    }

    public void setPhoneRemark(String phoneRemark) {
        this.phoneRemark = phoneRemark;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    @Override
    public String toString() {
        return "CommNumberMode{" +
                "id=" + id +
                ", phoneRemark='" + phoneRemark + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", addTime='" + addTime + '\'' +
                '}';
    }
}
