/*
 * A serializable record of one phone contact for cloud backup. Name, nickname, birthday, remark
 * and URL are plain text. Phone numbers, emails and instant-messaging accounts are JSON strings.
 * Android and iPhone addresses are kept in separate fields. userCode and versionNumber have
 * setters but no getters; they tie the record to a user and to a backup version. iphoneAddress has
 * a getter but no setter, so this class never assigns it.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 通讯录联系人（备份到云端的一条）
 */
public class ContactMode implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The contact's id on this device, kept apart from the user-wide userCode.
     */
    private String phoneId;         //本机联系人id
    private String fullName;        //姓名
    /**
     * Holds a JSON string of numbers, not a single number.
     */
    private String phoneMsg;        //电话号码（json，上传时加密）
    private String email;           //邮箱（json）
    private String socialContact;   //即时通讯（json）
    private String birthday;        //生日
    private String remark;          //备注
    private String nickname;        //昵称
    private String url;             //网址
    private String androidAddress;  //地址（安卓）
    private String iphoneAddress;   //地址（苹果）
    private String userCode;        //用户编号
    private String versionNumber;   //备份版本号

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhoneMsg() {
        return phoneMsg;
    }

    public void setPhoneMsg(String phoneMsg) {
        this.phoneMsg = phoneMsg;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSocialContact() {
        return socialContact;
    }

    public void setSocialContact(String socialContact) {
        this.socialContact = socialContact;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroidAddress() {
        return androidAddress;
    }

    public void setAndroidAddress(String androidAddress) {
        this.androidAddress = androidAddress;
    }

    /**
     * This is the only field with a getter and no setter.
     */
    public String getIphoneAddress() {
        return iphoneAddress;
    }

    /**
     * Setting this and versionNumber links the uploaded record to its owner and its backup
     * version.
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
