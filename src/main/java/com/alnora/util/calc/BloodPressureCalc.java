/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.alnora.util.calc;

public class BloodPressureCalc {

}
