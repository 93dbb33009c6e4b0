/*
 * A serializable horoscope for one sign. Today and tomorrow each have a DayFortune; the week,
 * month and year each have a PeriodFortune. Because DayFortune extends PeriodFortune, a daily
 * entry carries the five themed texts plus a short verdict, a lucky number, a lucky colour and a
 * matching sign. Every member is a getter; there are no setters.
 */
package com.alnora.model;

import java.io.Serializable;

/**
 * 星座运势
 */
public class AstroFortuneMode implements Serializable {
    /**
     * Each nested class declares its own serialVersionUID, because each is serialized as a
     * separate class.
     */
    private static final long serialVersionUID = 1L;
    private String astroid;         //星座标识
    private String astroname;       //星座名
    private DayFortune today;       //今日运势
    private DayFortune tomorrow;    //明日运势
    private PeriodFortune week;     //本周运势
    private PeriodFortune month;    //本月运势
    private PeriodFortune year;     //本年运势

    public String getAstroid() {
        return astroid;
    }

    public String getAstroname() {
        return astroname;
    }

    public DayFortune getToday() {
        return today;
    }

    public DayFortune getTomorrow() {
        return tomorrow;
    }

    public PeriodFortune getWeek() {
        return week;
    }

    public PeriodFortune getMonth() {
        return month;
    }

    public PeriodFortune getYear() {
        return year;
    }

    /**
     * 周、月、年运势
     */
    public static class PeriodFortune implements Serializable {
        /**
         * The five themed texts, shared by every time span. DayFortune inherits them.
         */
        private static final long serialVersionUID = 1L;
        private String summary;     //综合运势
        private String career;      //事业学业
        private String money;       //财富运势
        private String health;      //健康运势
        private String love;        //爱情运势

        public String getSummary() {
            return summary;
        }

        public String getCareer() {
            return career;
        }

        public String getMoney() {
            return money;
        }

        public String getHealth() {
            return health;
        }

        public String getLove() {
            return love;
        }
    }

    /**
     * 今日、明日运势
     */
    public static class DayFortune extends PeriodFortune {
        /**
         * Day-only extras added on top of the inherited texts. Because the parent is Serializable,
         * its five fields are written along with these.
         */
        private static final long serialVersionUID = 1L;
        private String presummary;  //运势简评
        /**
         * The lucky number is held as text, not as an int.
         */
        private String number;      //幸运数字
        private String color;       //幸运颜色
        private String star;        //速配星座

        public String getPresummary() {
            return presummary;
        }

        public String getNumber() {
            return number;
        }

        public String getColor() {
            return color;
        }

        public String getStar() {
            return star;
        }
    }
}
