/*
 * Serializable note record. It holds an id, type, chosen tag code, weekday, add and update times,
 * category, text, title, city, user code and an array of image paths. Everything except the long
 * id is a String or String array, stored as given. toString prints every field, including each
 * element of the image array.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * @describe:记事本
 */
public class NotesMode implements Serializable {

    /**
     * Keep this value fixed so that instances serialized earlier still deserialize after the class
     * changes.
     */
    private static final long serialVersionUID = -7577945520288297866L;
    /**
     * Starts at 0 when the no-argument constructor is used and setId is never called.
     */
    private long id;
    //记事类型
    private String notesType;
    //选择的标签类型
    private String notesCode;
    //星期
    private String notesWeeks;
    //添加时间
    private String addTime;
    //类型
    private String categoryName;
    //记事内容
    private String notesText;
    //标题
    private String notesTitle;
    //记事更新时间
    private String notesUpdateTime;

    //默认为空
    private String addCity;
    //默认为空
    private String userCode;

    //默认为空
    private String[] noteImgPath;

    /**
     * Leaves id at 0 and every String and the image array null until the setters run.
     */
    public NotesMode() {

    }

    /**
     * Takes twelve arguments in field order, with eleven of them being Strings or a String array.
     * A misplaced argument compiles cleanly and only shows up as wrong data.
     */
    public NotesMode(long id, String notesType, String notesCode, String notesWeeks, String addTime,
                     String categoryName, String notesText, String notesTitle, String notesUpdateTime, String addCity,
                     String userCode, String[] noteImgPath) {
        this.id = id;
        this.notesType = notesType;
        this.notesCode = notesCode;
        this.notesWeeks = notesWeeks;
        this.addTime = addTime;
        this.categoryName = categoryName;
        this.notesText = notesText;
        this.notesTitle = notesTitle;
        this.notesUpdateTime = notesUpdateTime;
        this.addCity = addCity;
        this.userCode = userCode;
        this.noteImgPath = noteImgPath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNotesType() {
        return notesType;
    }

    public void setNotesType(String notesType) {
        this.notesType = notesType;
    }

    public String getNotesCode() {
        return notesCode;
    }

    public void setNotesCode(String notesCode) {
        this.notesCode = notesCode;
    }

    public String getNotesWeeks() {
        return notesWeeks;
    }

    public void setNotesWeeks(String notesWeeks) {
        this.notesWeeks = notesWeeks;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getNotesText() {
        return notesText;
    }

    public void setNotesText(String notesText) {
        this.notesText = notesText;
    }

    public String getNotesTitle() {
        return notesTitle;
    }

    public void setNotesTitle(String notesTitle) {
        this.notesTitle = notesTitle;
    }

    public String getNotesUpdateTime() {
        return notesUpdateTime;
    }

    public void setNotesUpdateTime(String notesUpdateTime) {
        this.notesUpdateTime = notesUpdateTime;
    }

    public String getAddCity() {
        return addCity;
    }

    public void setAddCity(String addCity) {
        this.addCity = addCity;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Returns the stored array itself, so writes to its elements change this note.
     */
    public String[] getNoteImgPath() {
        return noteImgPath;
    }

    /**
     * Stores the caller's array reference, so later changes the caller makes to it also show up
     * here.
     */
    public void setNoteImgPath(String[] noteImgPath) {
        this.noteImgPath = noteImgPath;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each image path and gives "null" when the array is unset.
        return "NotesMode{" +
                "id=" + id +
                ", notesType='" + notesType + '\'' +
                ", notesCode='" + notesCode + '\'' +
                ", notesWeeks='" + notesWeeks + '\'' +
                ", addTime='" + addTime + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", notesText='" + notesText + '\'' +
                ", notesTitle='" + notesTitle + '\'' +
                ", notesUpdateTime='" + notesUpdateTime + '\'' +
                ", addCity='" + addCity + '\'' +
                ", userCode='" + userCode + '\'' +
                ", noteImgPath=" + Arrays.toString(noteImgPath) +
                '}';
    }

    /**
     * Exposes the serialization id so that callers can compare it against stored data.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
