/*
 * Serializable holder for one constellation entry: date, name, identifier and picture address. All
 * four are Strings, stored and returned exactly as given, with a descriptive toString.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * @des 星座
 */
public class AstroMode implements Serializable {
    /**
     * Keep this value fixed so that instances serialized earlier still deserialize after the class
     * changes.
     */
    private static final long serialVersionUID = 2834607928421720607L;
    //日期
    private String date;
    //星座名
    private String astroname;
    //唯一标识
    private String astroid;
    //图片地址
    private String pic;

    public AstroMode() {

    }

    /**
     * Arguments are all Strings in the order date, name, id, picture, so a swapped pair still
     * compiles and goes unnoticed.
     */
    public AstroMode(String date, String astroname, String astroid, String pic) {
        this.date = date;
        this.astroname = astroname;
        this.astroid = astroid;
        this.pic = pic;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAstroname() {
        return astroname;
    }

    public void setAstroname(String astroname) {
        this.astroname = astroname;
    }

    public String getAstroid() {
        return astroid;
    }

    public void setAstroid(String astroid) {
        this.astroid = astroid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        return "AstroMode{" +
                "date='" + date + '\'' +
                ", astroname='" + astroname + '\'' +
                ", astroid='" + astroid + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
