/*
 * Summary of one address-book backup version: its number, how many contacts it holds, when it was
 * stored and from which device. All fields are read-only.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 通讯录备份版本
 */
public class ContactsVersionNum implements Serializable {
    private static final long serialVersionUID = 1L;
    private int versionNumber;  //版本号
    private int count;          //联系人数
    /**
     * The time is kept as text; callers parse it to compare or format it.
     */
    private String addtime;     //备份时间 yyyy-MM-dd HH:mm:ss
    private String device;      //备份设备

    public int getVersionNumber() {
        return versionNumber;
    }

    public int getCount() {
        return count;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getDevice() {
        return device;
    }
}
