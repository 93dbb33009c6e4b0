/*
 * Serializable holder for one age group's blood pressure figures: systolic and diastolic values
 * for men and for women. Every value is kept as a String and never parsed here, so callers must
 * convert and check them.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * @des 计算血压
 */
public class BloodCalcMode implements Serializable {

    /**
     * Keep this value fixed so that instances serialized earlier still deserialize after the class
     * changes.
     */
    private static final long serialVersionUID = 5991584782995663381L;
    //年龄
    private String age;
    //收缩压（男）
    private String shousuoMan;
    //舒张压（男）
    private String shuzhangMan;
    //收缩压（女）
    private String shousuoWoman;
    //舒张压（女）
    private String shuzhangWoman;

    public BloodCalcMode() {
    }

    /**
     * Order is age, male systolic, male diastolic, female systolic, female diastolic. All five are
     * Strings, so the compiler cannot catch a misordered call.
     */
    public BloodCalcMode(String age, String shousuoMan, String shuzhangMan, String shousuoWoman, String shuzhangWoman) {
        this.age = age;
        this.shousuoMan = shousuoMan;
        this.shuzhangMan = shuzhangMan;
        this.shousuoWoman = shousuoWoman;
        this.shuzhangWoman = shuzhangWoman;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getShousuoMan() {
        return shousuoMan;
    }

    public void setShousuoMan(String shousuoMan) {
        this.shousuoMan = shousuoMan;
    }

    public String getShuzhangMan() {
        return shuzhangMan;
    }

    public void setShuzhangMan(String shuzhangMan) {
        this.shuzhangMan = shuzhangMan;
    }

    public String getShousuoWoman() {
        return shousuoWoman;
    }

    public void setShousuoWoman(String shousuoWoman) {
        this.shousuoWoman = shousuoWoman;
    }

    public String getShuzhangWoman() {
        return shuzhangWoman;
    }

    public void setShuzhangWoman(String shuzhangWoman) {
        this.shuzhangWoman = shuzhangWoman;
    }

    @Override
    public String toString() {
        return "BloodCalcMode{" +
                "age='" + age + '\'' +
                ", shousuoMan='" + shousuoMan + '\'' +
                ", shuzhangMan='" + shuzhangMan + '\'' +
                ", shousuoWoman='" + shousuoWoman + '\'' +
                ", shuzhangWoman='" + shuzhangWoman + '\'' +
                '}';
    }
}
