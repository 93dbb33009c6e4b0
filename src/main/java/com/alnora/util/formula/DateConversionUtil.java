/*
 * Converts time amounts to and from seconds with fixed factors. Each result is rounded to nine
 * decimals through a shared formatter and parsed back to a double. Going between two units other
 * than seconds takes two calls, for example minToSecond and then secondToh.
 */
package com.alnora.util.formula;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DateConversionUtil {

    private static final String TAG = "DateConversionUtil";
    /**
     * Nine decimals keep one nanosecond: nsToSecond(1) is 1.0E-9, while anything below 0.5 ns
     * rounds to 0. US symbols keep '.' so parseDouble can read the text.
     */
    private static DecimalFormat decimal = new DecimalFormat("##0.000000000", DecimalFormatSymbols.getInstance(Locale.US));
/*
转换为秒
 */
    public static double yearToSecond(double year){
        // A year is fixed at 365 days, 31536000 s, which matches secondToyear. The double argument
        // keeps the whole product in floating point, so the int literals cannot overflow.
        return  Double.parseDouble(decimal.format(year*365*24*60*60));
    }
    public static double weekToSecond(double week){
        return  Double.parseDouble(decimal.format(week*7*24*60*60));
    }

    public static double dayToSecond(double day){
        return  Double.parseDouble(decimal.format(day*1*24*60*60));
    }
    public static double timeToSecond(double time){
        // Multiplies by 3600, the same factor secondToh divides by.
        return  Double.parseDouble(decimal.format(time*1*60*60));
    }
    public static double minToSecond(double min){
        return  Double.parseDouble(decimal.format(min*1*60));
    }
    public static double msToSecond(double ms){
        return  Double.parseDouble(decimal.format(ms/1000));
    }
    public static double usToSecond(double us){
        return  Double.parseDouble(decimal.format(us/1000000));
    }
    public static double  nsToSecond(double ns){
        return  Double.parseDouble(decimal.format(ns/1000000000));
    }

    /*
    秒转换为其他单位
     */
    public static double secondToyear(double second){
        return  Double.parseDouble(decimal.format(second/31536000 ));
    }
    public static double secondToweek(double second){
        return  Double.parseDouble(decimal.format(second/604800 ));
    }
    public static double secondToday(double second){
        return  Double.parseDouble(decimal.format(second/86400 ));
    }
    public static double secondToh(double second){
        return  Double.parseDouble(decimal.format(second/(60*60) ));
    }
    public static double secondTomin(double second){
        return  Double.parseDouble(decimal.format(second/60 ));
    }
    public static double secondToms(double second){
        return  Double.parseDouble(decimal.format(second*1000 ));
    }
    public static double secondTous(double second){
        return  Double.parseDouble(decimal.format(second*1000000 ));
    }
    public static double secondTons(double second){
        return  Double.parseDouble(decimal.format(second*1000000000 ));
    }

}
