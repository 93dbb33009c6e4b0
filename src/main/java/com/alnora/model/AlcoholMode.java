/*
 * Serializable holder that pairs a time with an alcohol percentage, both as doubles, with getters,
 * setters and a descriptive toString.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * @des 酒精测试
 */
public class AlcoholMode implements Serializable {

    /**
     * Serialized objects can be read back after the class is recompiled only while this value
     * stays the same. Change it only when old stored forms should be rejected.
     */
    private static final long serialVersionUID = -9212054839554941918L;
    //时间
    private double time;
    //酒精度（%）
    private double alcoholIndex;

    public AlcoholMode() {

    }

    public AlcoholMode(double time, double alcoholIndex) {
        this.time = time;
        this.alcoholIndex = alcoholIndex;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public double getAlcoholIndex() {
        return alcoholIndex;
    }

    public void setAlcoholIndex(double alcoholIndex) {
        this.alcoholIndex = alcoholIndex;
    }

    @Override
    public String toString() {
        return "AlcoholMode{" +
                "time=" + time +
                ", alcoholIndex=" + alcoholIndex +
                '}';
    }
}
