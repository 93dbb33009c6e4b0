/*
 * Divides the first argument by the third, then by the second, and multiplies by 0.75.
 */
package com.alnora.util.calc;

public class AlcoholCalc {

    public static double calcAlcohol(double data1, double data2, double data3, double data4) {
        return data1 / data3 / data2 *0.75;
    }
}
