/*
 * Checks the calculators' pure rules with fixed input and expected output: amounts written as
 * Chinese financial capitals, BMI values and the bands of three standards, and temperature, area,
 * volume and length conversions. The conversion utilities are given `ConversionMode` objects built
 * by `unit`, which sets only the type string.
 */
package com.alnora.util;

import static org.junit.Assert.assertEquals;

import com.alnora.model.ConversionMode;
import com.alnora.util.calc.BMICalc;
import com.alnora.util.calc.NumberToCN;
import com.alnora.util.formula.AreaConversionUtil;
import com.alnora.util.formula.LengthConversionUtil;
import com.alnora.util.formula.TempConversionUtil;
import com.alnora.util.formula.VolumeConversionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the calculators: amounts in capitals, BMI bands, unit conversions. */
@RunWith(RobolectricTestRunner.class)
public class CalcRulesTest {

    /**
     * Only the type is set, so conversions are chosen by that string alone. The tests below show
     * that unknown types give 0.
     */
    private static ConversionMode unit(String type) {
        ConversionMode mode = new ConversionMode();
        mode.setType(type);
        return mode;
    }

    @Test
    public void amountsInCapitals() {
        // Zero digits inside an amount become one 零. For example, 1005 reads as one thousand, then
        // 零, then five, with no mark for the empty hundreds and tens.
        assertEquals("壹佰元整", NumberToCN.chinese("100"));
        assertEquals("壹仟零伍元整", NumberToCN.chinese("1005"));
        assertEquals("壹拾万零叁元整", NumberToCN.chinese("100003"));
        assertEquals("壹拾贰元叁角肆分", NumberToCN.chinese("12.34"));
        assertEquals("壹元伍分", NumberToCN.chinese("1.05"));
        assertEquals("壹亿贰仟叁佰肆拾伍万陆仟柒佰捌拾玖元整", NumberToCN.chinese("123456789"));
        assertEquals("壹亿元整", NumberToCN.chinese("100000000"));
        assertEquals("伍亿零叁拾万元整", NumberToCN.chinese("500300000"));
        // 以 0 开头
        assertEquals("整", NumberToCN.chinese("0"));
        assertEquals("捌角", NumberToCN.chinese("0.8"));
    }

    @Test
    public void bmiBandsOfEachStandard() {
        // 70 / 1.75² = 70 / 3.0625 ≈ 22.857. The delta of 0.001 passes only if the result is
        // rounded to 22.86.
        assertEquals(22.86, BMICalc.calcBMI(70, 1.75), 0.001);
        // 中国标准
        assertEquals(1, BMICalc.getChinaBMI(17.0));
        assertEquals(2, BMICalc.getChinaBMI(22.0));
        assertEquals(4, BMICalc.getChinaBMI(24.0));
        assertEquals(5, BMICalc.getChinaBMI(30.0));
        // 印出的区间之间也有归属
        assertEquals(2, BMICalc.getChinaBMI(18.65));
        assertEquals(2, BMICalc.getChinaBMI(23.94));
        assertEquals(4, BMICalc.getChinaBMI(26.75));
        // WHO
        assertEquals(1, BMICalc.getWHOBIM(18.4));
        assertEquals(2, BMICalc.getWHOBIM(18.5));
        assertEquals(3, BMICalc.getWHOBIM(25));
        assertEquals(4, BMICalc.getWHOBIM(27));
        assertEquals(5, BMICalc.getWHOBIM(30));
        assertEquals(6, BMICalc.getWHOBIM(35));
        assertEquals(7, BMICalc.getWHOBIM(40));
        // 亚洲标准
        assertEquals(2, BMICalc.getAsiaBIM(22.9));
        assertEquals(3, BMICalc.getAsiaBIM(23));
        assertEquals(4, BMICalc.getAsiaBIM(24));
        assertEquals(5, BMICalc.getAsiaBIM(25));
        assertEquals(6, BMICalc.getAsiaBIM(30));
    }

    @Test
    public void temperatureConversion() {
        assertEquals(212, TempConversionUtil.conversion(100, unit("celsius"), unit("tahren")));
        assertEquals(0, TempConversionUtil.conversion(32, unit("tahren"), unit("celsius")));
        // The result is an integer, so 100 °C to absolute gives 373 and not 373.15.
        assertEquals(373, TempConversionUtil.conversion(100, unit("celsius"), unit("absolute")));
        // This scale maps 100 °C to 80 and back, a factor of 0.8 each way.
        assertEquals(80, TempConversionUtil.conversion(100, unit("celsius"), unit("leah")));
        assertEquals(100, TempConversionUtil.conversion(80, unit("leah"), unit("celsius")));
        // When both types are the same, the value comes back unchanged. An unrecognised source
        // type gives 0.
        assertEquals(500, TempConversionUtil.conversion(500, unit("lange"), unit("lange")));
        assertEquals(0, TempConversionUtil.conversion(1, unit("unknown"), unit("celsius")));
    }

    @Test
    public void areaAndVolumeConversion() {
        assertEquals(1000000, AreaConversionUtil.conversion(1, unit("km2"), unit("m2")), 1e-6);
        // One hm² is 15 mu, checked to within 1e-4.
        assertEquals(15, AreaConversionUtil.conversion(1, unit("hm2"), unit("mu")), 1e-4);
        assertEquals(100, AreaConversionUtil.conversion(1, unit("dm2"), unit("cm2")), 1e-6);
        // An unknown target type returns exactly 0.
        assertEquals(0, AreaConversionUtil.conversion(1, unit("m2"), unit("unknown")), 0);
        assertEquals(1000, VolumeConversionUtil.conversion(1, unit("m3"), unit("l")), 1e-6);
        assertEquals(1, VolumeConversionUtil.conversion(1000, unit("ml"), unit("l")), 1e-6);
        assertEquals(3.7854, VolumeConversionUtil.conversion(1, unit("usgal"), unit("l")), 1e-3);
        // 一丈是十尺
        assertEquals(10, LengthConversionUtil.mToruler(LengthConversionUtil.zhangTom(1)), 1e-6);
        // 10 m gives exactly 3 zhang, so one zhang is 10/3 m in this code.
        assertEquals(3, LengthConversionUtil.mTozhang(10), 1e-9);
    }
}
