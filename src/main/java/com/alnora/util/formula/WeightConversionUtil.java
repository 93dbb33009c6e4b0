/*
 * Static helpers convert weights to and from kilograms, one method per unit and direction. Each
 * pair uses the same factor, once multiplying and once dividing. Results pass through a
 * nine-decimal DecimalFormat and are parsed back into a double. No state is shared beyond that
 * formatter.
 */
package com.alnora.util.formula;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 *功能描述：重量单位换算
 */
public class WeightConversionUtil {
    private  final static  String TAG = "DateConversionUtil";
    /**
     * US symbols keep '.' as the separator so Double.parseDouble can read the text back. Results
     * round half-even to nine decimals, so anything under 0.0000000005 kg becomes 0.
     */
    private static DecimalFormat decimal = new DecimalFormat("##0.000000000", new DecimalFormatSymbols(Locale.US));

    public static double gTokg(double size) {
        return Double.parseDouble(decimal.format(size / 1000));
    }

    public static double mgTokg(double size) {
        // For example, 1 gives 0.000001, while 0.0004 gives 0.0000000004, which formats as 0.
        return Double.parseDouble(decimal.format(size / 1000000.0));
    }

    public static double tTokg(double size) {
        return Double.parseDouble(decimal.format(size * 1000));
    }

    public static double qTokg(double size) {
        return Double.parseDouble(decimal.format(size * 100));
    }

    public static double ctTokg(double size) {
        // For example, 1 gives 0.0002 kg, and kgToct(0.0002) returns 1.0.
        return Double.parseDouble(decimal.format(size / 5000));
    }

    public static double lbTokg(double size) {
        return Double.parseDouble(decimal.format(size * 0.4535924));
    }

    public static double ozTokg(double size) {
        return Double.parseDouble(decimal.format(size * 0.0283495));
    }

    public static double grTokg(double size) {
        // For example, 1 gives 0.0000648 kg.
        return Double.parseDouble(decimal.format(size * 0.0000648));
    }

    public static double cattyTokg(double size) {
        // For example, 3 gives 1.5 kg; kgToCatty doubles it back.
        return Double.parseDouble(decimal.format(size / 2));
    }

    public static double bearTokg(double size) {
        return Double.parseDouble(decimal.format(size * 50));
    }

    public static double liangTokg(double size) {
        // For example, 1 gives 0.05 kg; kgToliang multiplies by 20.
        return Double.parseDouble(decimal.format(size / 20));
    }

    public static double qianTokg(double size) {
        // For example, 1 gives 0.005 kg.
        return Double.parseDouble(decimal.format(size / 200));
    }




    public static double kgTog(double size) {
        // Mirrors gTokg: 0.25 gives 250.0.
        return Double.parseDouble(decimal.format(size * 1000));
    }

    public static double kgTomg(double size) {
        return Double.parseDouble(decimal.format(size * 1000000.0));
    }

    public static double kgTot(double size) {
        return Double.parseDouble(decimal.format(size / 1000));
    }

    public static double kgToq(double size) {
        return Double.parseDouble(decimal.format(size / 100));
    }

    public static double kgToct(double size) {
        return Double.parseDouble(decimal.format(size * 5000));
    }

    public static double kgTolb(double size) {
        // For example, 1 gives 1/0.4535924 ≈ 2.204623, rounded at nine places.
        return Double.parseDouble(decimal.format(size / 0.4535924));
    }

    public static double kgTooz(double size) {
        return Double.parseDouble(decimal.format(size / 0.0283495));
    }

    public static double kgTogr(double size) {
        // A small divisor yields large results: 1 gives about 15432.0988.
        return Double.parseDouble(decimal.format(size / 0.0000648));
    }

    public static double kgToCatty(double size) {
        return Double.parseDouble(decimal.format(size * 2));
    }

    public static double kgToBear(double size) {
        return Double.parseDouble(decimal.format(size / 50));
    }

    public static double kgToliang(double size) {
        return Double.parseDouble(decimal.format(size * 20));
    }

    public static double kgToqian(double size) {
        // For example, 0.005 gives 1.0, inverting qianTokg.
        return Double.parseDouble(decimal.format(size * 200));
    }
}
