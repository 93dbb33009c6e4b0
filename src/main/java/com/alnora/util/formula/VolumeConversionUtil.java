/*
 * Converts volumes between eighteen unit keys by turning the source value into cubic metres and
 * then cubic metres into the target. conversion stores the target mode in a static field and
 * applies the source-to-m3 method. m3ToType then reads that field to pick the m3-to-target method.
 * Every single-unit method multiplies or divides by a fixed m3 factor and rounds the result to
 * nine decimal places through a shared DecimalFormat, so the cubic-metre midpoint is rounded
 * before the second step. Unknown source or target keys give 0.
 */
package com.alnora.util.formula;

import com.alnora.model.ConversionMode;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 *功能描述：体积换算
 */
public class VolumeConversionUtil {
    private final static String TAG = "VolumeConversionUtil";

    /**
     * Nine fixed decimals, with ROOT symbols so the decimal separator is always '.', which
     * Double.parseDouble needs to read the formatted text back; formatting rounds half-even and
     * also removes tiny binary error, e.g. 0.9999999999999999 formats as 1.000000000.
     */
    private static DecimalFormat decimal = new DecimalFormat("##0.000000000", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Target mode shared by all callers; m3ToType reads it, so calling m3ToType on its own uses
     * whatever the last conversion call stored, or throws NullPointerException if none did.
     */
    private static ConversionMode mode2;
    /**
     * 返回换算后的值
     */
    public static double conversion(double size1, ConversionMode model1, ConversionMode model2) {
        // Must be assigned before the switch, since every branch ends in m3ToType, which reads
        // mode2.
        VolumeConversionUtil.mode2 = model2;
        double z = 0;
        // Example: 2.5 with source "l" becomes 0.0025 m3, then target "ml" gives 0.0025/0.000001 =
        // 2500.0. A null type throws NullPointerException from the string switch.
        switch (model1.getType()) {
            case "m3":
                z = m3ToType(size1);
                break;
            case "cm3":
                z = m3ToType(cm3Tom3(size1));
                break;
            case "dm3":
                z = m3ToType(dm3Tom3(size1));
                break;
            case "mm3":
                z = m3ToType(mm3Tom3(size1));
                break;
            case "l":
                z = m3ToType(lTom3(size1));
                break;
            case "ml":
                z = m3ToType(mlTom3(size1));
                break;
            case "dl":
                z = m3ToType(dlTom3(size1));
                break;
            case "cl":
                z = m3ToType(clTom3(size1));
                break;
            case "hl":
                z = m3ToType(hlTom3(size1));
                break;
            case "cuft":
                z = m3ToType(cuftTom3(size1));
                break;
            case "cuin":
                z = m3ToType(cuinTom3(size1));
                break;
            case "cuyd":
                z = m3ToType(cuydTom3(size1));
                break;
            case "muft":
                z = m3ToType(muftTom3(size1));
                break;
            case "ukgal":
                z = m3ToType(ukgalTom3(size1));
                break;
            case "usgal":
                z = m3ToType(usgalTom3(size1));
                break;
            case "spoon":
                z = m3ToType(spoonTom3(size1));
                break;
            case "tsp":
                z = m3ToType(tspTom3(size1));
                break;
            case "tenRise":
                z = m3ToType(tenRiseTom3(size1));
                break;
        }
        return z;

    }


    /**
     * Second half of every conversion: takes a value already in cubic metres and applies the
     * divisor for the stored target; "m3" returns the value unchanged, and an unmatched target
     * returns 0.
     */
    public static double m3ToType(double size) {


        double total = 0;
        switch (mode2.getType()) {
            case "m3":
                total = size;
                break;
            case "cm3":
                total = m3Tocm3(size);
                break;
            case "dm3":
                total = m3Todm3(size);
                break;
            case "mm3":
                total = m3Tomm3(size);
                break;
            case "l":
                total = m3Tol(size);
                break;
            case "ml":
                total = m3Toml(size);
                break;
            case "dl":
                total = m3Todl(size);
                break;
            case "cl":
                total = m3Tocl(size);
                break;
            case "hl":
                total = m3Tohl(size);
                break;
            case "cuft":
                total = m3Tocuft(size);
                break;
            case "cuin":
                total = m3Tocuin(size);
                break;
            case "cuyd":
                total = m3Tocuyd(size);
                break;
            case "muft":
                total = m3Tomuft(size);
                break;
            case "ukgal":
                total = m3Toukgal(size);
                break;
            case "usgal":
                total = m3Tousgal(size);
                break;
            case "spoon":
                total = m3Tospoon(size);
                break;
            case "tsp":
                total = m3Totsp(size);
                break;
            case "tenRise":
                total = m3ToTenRise(size);
                break;
        }
        return total;
    }


    /**cm3->m3*/
    public static double cm3Tom3(double size) {
        // Because the m3 result keeps nine decimals, sources smaller than 0.0000000005 m3 round to
        // 0; for example, 0.0004 cm3 becomes 0.0000000004 m3, which formats as 0.000000000.
        return Double.parseDouble(decimal.format(size * 0.000001));
    }

    /**
     * dm3->m3
     */
    public static double dm3Tom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.001));
    }

    /**
     * mm3->m3
     */
    public static double mm3Tom3(double size) {
        // One unit is exactly the ninth decimal place, so 1 gives 0.000000001 while 0.4 rounds to
        // 0.
        return Double.parseDouble(decimal.format(size * 0.000000001));
    }

    /**
     * L-> m3
     */
    public static double lTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.001));
    }

    /**
     * ml->m3
     */
    public static double mlTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.000001));
    }

    /**
     * dl->m3
     */
    public static double dlTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.0001));
    }

    /**
     * cl->m3
     */
    public static double clTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.00001));
    }

    /**
     * hl->m3
     */
    public static double hlTom3(double size) {
        // For example, 3 gives 0.3 m3.
        return Double.parseDouble(decimal.format(size * 0.1));
    }

    /**
     * 立方英尺->m3
     */
    public static double cuftTom3(double size) {
        // For example, 10 gives 0.283168 m3.
        return Double.parseDouble(decimal.format(size * 0.0283168));
    }

    /**
     * 立方英寸->m3
     */
    public static double cuinTom3(double size) {
        // The factor has three significant digits, so 1 gives 0.0000164 m3, and m3Tocuin divides
        // by the same value.
        return Double.parseDouble(decimal.format(size * 0.0000164));
    }

    /**
     * 立方码->m3
     */
    public static double cuydTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.7645536));
    }

    /**
     * 姆福->m3
     */
    public static double muftTom3(double size) {
        // The largest factor here: 1 gives 1233.4818375 m3, whose seven decimals all survive the
        // nine-place format.
        return Double.parseDouble(decimal.format(size * 1233.4818375));
    }

    /***
     * 英加仑->m3
     */
    public static double ukgalTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.0045461));
    }

    /***
     * 美加仑->m3
     */
    public static double usgalTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.0037854));
    }

    /***
     * 勺->m3
     */
    public static double spoonTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.000015));
    }

    /***
     * 茶匙->m3
     */
    public static double tspTom3(double size) {
        // The factor has twelve decimals, so the format cuts the result: 1 gives 0.000004928921,
        // stored as 0.000004929.
        return Double.parseDouble(decimal.format(size * 0.000004928921));
    }

    /***
     * 10升->m3
     */
    public static double tenRiseTom3(double size) {
        return Double.parseDouble(decimal.format(size * 0.01));
    }

    /**
     *  m3->cm3
     */
    public static double m3Tocm3(double size){
        // Dividing by the same factor its inverse multiplies by: 0.000001 m3 gives 1.0.
        return Double.parseDouble(decimal.format(size / 0.000001));
    }

    /**
     *  m3->dm3
     */
    public static double m3Todm3(double size){
        return Double.parseDouble(decimal.format(size / 0.001));
    }
    /**
     *  m3->mm3
     */
    public static double m3Tomm3(double size){
        // For example, 0.000000001 m3 gives 1.0, and 1 m3 gives 1000000000.0.
        return Double.parseDouble(decimal.format(size / 0.000000001));
    }
    /**
     *  m3->L
     */
    public static double m3Tol(double size){
        return Double.parseDouble(decimal.format(size / 0.001));
    }
    /**
     *  m3->ml
     */
    public static double m3Toml(double size){
        return Double.parseDouble(decimal.format(size / 0.000001));
    }
    /**
     *  m3->dl
     */
    public static double m3Todl(double size){
        return Double.parseDouble(decimal.format(size / 0.0001));
    }
    /**
     *  m3->cl
     */
    public static double m3Tocl(double size){
        return Double.parseDouble(decimal.format(size / 0.00001));
    }
    /**
     *  m3->hl
     */
    public static double m3Tohl(double size){
        return Double.parseDouble(decimal.format(size / 0.1));
    }
    /**
     *  m3->立方英尺
     */
    public static double m3Tocuft(double size){
        // For example, 0.0283168 m3 gives 1.0.
        return Double.parseDouble(decimal.format(size / 0.0283168));
    }
    /**
     *  m3->立方英寸
     */
    public static double m3Tocuin(double size){
        return Double.parseDouble(decimal.format(size / 0.0000164));
    }
    /**
     *  m3->立方码
     */
    public static double m3Tocuyd(double size){
        return Double.parseDouble(decimal.format(size / 0.7645536));
    }
    /**
     *  m3->姆福
     */
    public static double m3Tomuft(double size){
        // For example, 1 m3 gives 1/1233.4818375 ≈ 0.000810713, rounded at nine places.
        return Double.parseDouble(decimal.format(size / 1233.4818375));
    }
    /**
     *  m3->英加仑
     */
    public static double m3Toukgal(double size){
        return Double.parseDouble(decimal.format(size / 0.0045461));
    }
    /**
     *  m3->美加仑
     */
    public static double m3Tousgal(double size){
        return Double.parseDouble(decimal.format(size / 0.0037854));
    }
    /**
     *  m3->勺
     */
    public static double m3Tospoon(double size){
        return Double.parseDouble(decimal.format(size / 0.000015));
    }
    /**
     *  m3->茶匙
     */
    public static double m3Totsp(double size){
        // For example, 0.000004929 m3 gives about 1.000016028, because the input already carries
        // the nine-place rounding.
        return Double.parseDouble(decimal.format(size / 0.000004928921));
    }
    /**
     *  m3->10升
     */
    public static double m3ToTenRise(double size){
        // For example, 0.05 m3 gives 5.0.
        return Double.parseDouble(decimal.format(size / 0.01));
    }

}
