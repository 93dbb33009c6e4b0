/*
 * Converts whole-number temperatures between five scales keyed by the strings "celsius", "tahren",
 * "absolute", "lange" and "leah", always passing through Celsius. conversion stores the target
 * mode in a static field, then picks a source method by the source type. The source method
 * switches on that stored target and chains a to-Celsius formula with a from-Celsius formula.
 * Every step casts to int, truncating toward zero, so a chained conversion can lose up to one unit
 * at each step.
 */
package com.alnora.util.formula;

import com.alnora.model.ConversionMode;
import com.alnora.util.LogUtil;

import java.text.DecimalFormat;

/**
 *功能描述：温度换算
 */
public class TempConversionUtil  {
    private  final  static  String TAG = "TempConversionUtil";

    private static DecimalFormat decimal = new DecimalFormat();
    /**
     * Target mode shared by all callers; the source methods read it, so it holds whatever the most
     * recent conversion call stored.
     */
    private static ConversionMode mode2;

    /**
     * Sets the shared target before dispatching, because the source methods read it. A source type
     * matching no case leaves z at 0, and a null type throws NullPointerException from the string
     * switch.
     */
    public static int conversion(int szie1,ConversionMode mode1,ConversionMode mode2){
        TempConversionUtil.mode2 = mode2;
        int z = 0;
        switch (mode1.getType()){
            case "celsius":
                z = celsius(szie1);
                break;
            case "tahren":
                LogUtil.e("tahren"+szie1);
                z = tahren(szie1);
                break;
            case "absolute":
                z = absolute(szie1);
                break;
            case "lange":
                z = lange(szie1);
                break;
            case "leah":
                z = leah(szie1);
                break;
        }
        return z;
    }


    /**
     * Called directly without a prior conversion call, mode2 is still null and getType() throws.
     * An unmatched target returns 0.
     */
    public static int celsius(int size){
        int total = 0;
        switch (mode2.getType()){
            case "celsius":
                total = size ;
                break;
            //从摄氏度-转换为-开氏度
            case "absolute":
                total = celsiusToAbsolute(size);
                break;
            //从摄氏度-转换为-华氏度
            case "tahren":
                total = celsiusToTahrenheit(size);
                break;
            //从摄氏度-转换为-兰氏度
            case "lange":
                total = celsiusToLange(size);
                break;
            case "leah":
                total = celsiusToLeah(size);
                break;
        }
        return total;
    }


    /**
     * Example: Fahrenheit-side input 100 to "absolute" gives (100-32)/1.8 = 37.77, truncated to
     * 37, then 37+273.15 = 310.15, truncated to 310.
     */
    public static int tahren(int size){
        int total = 0;
        switch (mode2.getType()){
            //从华氏度-转换为-摄氏度
            case "celsius":
                total = tahrenheitToCelsius(size) ;
                break;
            //从华氏度-转换为-开氏度
            case "absolute":
                total = celsiusToAbsolute(tahrenheitToCelsius(size));
                break;
            case "tahren":
                LogUtil.e("tahren="+size);
                total = size;
                break;
            case "lange":
                total = celsiusToLange(tahrenheitToCelsius(size));
                break;
            case "leah":
                total = celsiusToLeah(tahrenheitToCelsius(size));
                break;
        }
        return total;
    }


    /**
     * Goes through Celsius first, so 300 to "tahren" gives 300-273.15 = 26.85, truncated to 26,
     * then 1.8*26+32 = 78.8, truncated to 78.
     */
    public static int absolute(int size){
        int total = 0;
        switch (mode2.getType()){
            case "celsius":
                total = absoluteToCelsius(size) ;
                break;
            case "absolute":
                total = size;
                break;
            case "tahren":
                total = celsiusToTahrenheit(absoluteToCelsius(size));
                break;
            case "lange":
                total = celsiusToLange(absoluteToCelsius(size));
                break;
            case "leah":
                total = celsiusToLeah(absoluteToCelsius(size));
                break;
        }
        return total;
    }


    /**
     * Each chained case first subtracts 491.67 and divides by 1.8 to reach Celsius, then applies
     * the target formula.
     */
    public static int lange(int size){
        int total = 0;
        switch (mode2.getType()){
            case "celsius":
                total = langeToCelsius(size);
                break;
            case "absolute":
                total = celsiusToAbsolute(langeToCelsius(size));
                break;
            case "tahren":
                total = celsiusToTahrenheit(langeToCelsius(size));
                break;
            case "lange":
                total = size;
                break;
            case "leah":
                total = celsiusToLeah(langeToCelsius(size));
                break;
        }
        return total;
    }

    /**
     * Input is multiplied by 1.25 to reach Celsius before the target formula runs.
     */
    public static int leah(int size){
        int total = 0;
        switch (mode2.getType()){
            case "celsius":
                total = leahToCelsius(size);
                break;
            case "absolute":
                total = celsiusToAbsolute(leahToCelsius(size));
                break;
            case "tahren":
                total = celsiusToTahrenheit(leahToCelsius(size));
                break;
            case "lange":
                total = celsiusToLange(leahToCelsius(size));
                break;
            case "leah":
                total = size;
                break;
        }
        return total;
    }



    /**华氏度换算摄氏度 */
    public static int tahrenheitToCelsius(int size){
        // The cast truncates toward zero: 0 gives -32/1.8 = -17.77, which becomes -17 rather than
        // -18.
        return  (int) ((size - 32) / 1.8);
    }


    /**摄氏度换算华氏度*/
    public static int celsiusToTahrenheit(int size){
        return (int) (1.8 * size + 32);
    }

    /**摄氏度换算兰氏度 */
    public static int celsiusToLange(int size){
        // The combined offset is 32+459.67 = 491.67; for example, 0 gives 491.67, truncated to
        // 491.
        return  (int) (1.8 * size + 32 + 459.67);
    }

    /**开氏度换算摄氏度*/
    public static int absoluteToCelsius(int size){
        // For example, 0 gives -273.15, truncated to -273.
        return (int) (size - 273.15);
    }

    /**摄氏度换算开氏度 */
    public static int celsiusToAbsolute(int size){
        // Negative sums also truncate toward zero: -300 gives -26.85, which becomes -26.
        return (int) (size + 273.15);
    }

    /**摄氏度换算理氏度 */
    public static int celsiusToLeah(int size){
        // For example, 37 gives 29.6, truncated to 29.
        return  (int) (size * 0.8);
    }

    /**兰氏度换算摄氏度*/
    public static int langeToCelsius(int size){
        // Inverse of celsiusToLange: 491 gives -0.67/1.8 = -0.37, truncated to 0.
        return (int) ((size - 32 - 459.67) / 1.8);
    }

    /**理氏度换算摄氏度*/
    public static int leahToCelsius(int size){
        // Inverse of celsiusToLeah's 0.8 factor: 10 gives 12.5, truncated to 12.
        return (int) (size * 1.25);
    }
}
