/*
 * Holds one linked third-party account record as a serializable bean: a numeric id, the owning
 * user code, the third-party account code, display name and head-portrait string, add and update
 * times kept as plain strings, a numeric state, a version number and a toPage string. Values go in
 * through one of two full constructors or the setters, and the getters return them unchanged.
 * Nothing is validated, parsed or derived. toString renders every field except toPage.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 第三方账号
 */
public class OtherAccount implements Serializable {

    /**
     * Fixed serialization id. Java serialization checks this value when reading, so changing it
     * makes earlier serialized forms fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -6635868206471241522L;

    /**
     * Primitive long, so an instance built with the no-arg constructor reports 0 here rather than
     * null until setId is called.
     */
    private long id;

    private String userCode;
    //第三方用户使用账号
    private String otherAccountCode;
    //第三方用户名
    private String otherAccountUserName;
    //第三方头像
    private String otherAccountHeadPortrait;
    //添加时间
    private String otherAccountAddTime;
    //修改时间
    private String otherAccountUpdateTime;
    //账号状态
    private long userState;

    /**
     * No method in this class increments or compares this value; it is only carried, and it
     * defaults to 0 like userState.
     */
    private long versionNumber;

    /**
     * Carried with the account data but left out of toString, so logged instances never show it.
     */
    private String toPage;

    public OtherAccount() {
    }

    /**
     * Fills every field, including toPage. Arguments are assigned directly, so null strings stay
     * null.
     */
    public OtherAccount(long id, String userCode, String otherAccountCode, String otherAccountUserName, String otherAccountHeadPortrait, String otherAccountAddTime, String otherAccountUpdateTime, long userState, long versionNumber, String toPage) {
        this.id = id;
        this.userCode = userCode;
        this.otherAccountCode = otherAccountCode;
        this.otherAccountUserName = otherAccountUserName;
        this.otherAccountHeadPortrait = otherAccountHeadPortrait;
        this.otherAccountAddTime = otherAccountAddTime;
        this.otherAccountUpdateTime = otherAccountUpdateTime;
        this.userState = userState;
        this.versionNumber = versionNumber;
        this.toPage = toPage;
    }

    /**
     * Takes the same parameters as the ten-argument constructor minus the last one, so toPage
     * stays null. The two overloads differ only by that trailing String.
     */
    public OtherAccount(long id, String userCode, String otherAccountCode, String otherAccountUserName, String otherAccountHeadPortrait, String otherAccountAddTime, String otherAccountUpdateTime, long userState, long versionNumber) {
        this.id = id;
        this.userCode = userCode;
        this.otherAccountCode = otherAccountCode;
        this.otherAccountUserName = otherAccountUserName;
        this.otherAccountHeadPortrait = otherAccountHeadPortrait;
        this.otherAccountAddTime = otherAccountAddTime;
        this.otherAccountUpdateTime = otherAccountUpdateTime;
        this.userState = userState;
        this.versionNumber = versionNumber;
    }

    public String getToPage() {
        return toPage;
    }

    public void setToPage(String toPage) {
        this.toPage = toPage;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getOtherAccountCode() {
        return otherAccountCode;
    }

    public void setOtherAccountCode(String otherAccountCode) {
        this.otherAccountCode = otherAccountCode;
    }

    public String getOtherAccountUserName() {
        return otherAccountUserName;
    }

    public void setOtherAccountUserName(String otherAccountUserName) {
        this.otherAccountUserName = otherAccountUserName;
    }

    public String getOtherAccountHeadPortrait() {
        return otherAccountHeadPortrait;
    }

    public void setOtherAccountHeadPortrait(String otherAccountHeadPortrait) {
        this.otherAccountHeadPortrait = otherAccountHeadPortrait;
    }

    public String getOtherAccountAddTime() {
        return otherAccountAddTime;
    }

    public void setOtherAccountAddTime(String otherAccountAddTime) {
        this.otherAccountAddTime = otherAccountAddTime;
    }

    public String getOtherAccountUpdateTime() {
        return otherAccountUpdateTime;
    }

    public void setOtherAccountUpdateTime(String otherAccountUpdateTime) {
        this.otherAccountUpdateTime = otherAccountUpdateTime;
    }

    public long getUserState() {
        return userState;
    }

    public void setUserState(long userState) {
        this.userState = userState;
    }

    public long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(long versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * Lists nine of the ten instance fields in declaration order, omitting toPage. String fields
     * are wrapped in single quotes, so a null shows as 'null' while the longs print bare, for
     * example id=0.
     */
    @Override
    public String toString() {
        return "OtherAccount{" +
                "id=" + id +
                ", userCode='" + userCode + '\'' +
                ", otherAccountCode='" + otherAccountCode + '\'' +
                ", otherAccountUserName='" + otherAccountUserName + '\'' +
                ", otherAccountHeadPortrait='" + otherAccountHeadPortrait + '\'' +
                ", otherAccountAddTime='" + otherAccountAddTime + '\'' +
                ", otherAccountUpdateTime='" + otherAccountUpdateTime + '\'' +
                ", userState=" + userState +
                ", versionNumber=" + versionNumber +
                '}';
    }
}
