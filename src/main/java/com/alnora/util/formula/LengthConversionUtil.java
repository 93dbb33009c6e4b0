/*
 * Converts lengths to and from metres with fixed factors. Each method computes a single product or
 * quotient, rounds it to nine decimals with the shared formatter and parses it back. Going between
 * two units other than metres takes two calls, each of which rounds.
 */
package com.alnora.util.formula;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LengthConversionUtil {
	
	private static final String TAG = "LengthConversionUtil";
	/**
	 * US symbols keep '.' as the decimal mark so Double.parseDouble can read the formatted text;
	 * rounding follows DecimalFormat's default HALF_EVEN mode.
	 */
	private static DecimalFormat decimal = new DecimalFormat("##0.000000000", DecimalFormatSymbols.getInstance(Locale.US));
	
	/*
	 其他单位转换为米
	 */
	
	public static double kmTom(double km){
		return  Double.parseDouble(decimal.format(km*1000));
	}
	
	public static double cmTom(double cm){
		return Double.parseDouble(decimal.format(cm/100));
	}
	
	public static double dmTom(double dm){
		return Double.parseDouble(decimal.format(dm/10));
	}
	
	public static double mmTom(double mm){
		return Double.parseDouble(decimal.format(mm/1000));
	}
	
	public static double umTom(double um){
		return Double.parseDouble(decimal.format(um/1000000));
	}
	
	public static double nmTom(double nm){
		// 1 nm becomes 1.0E-9, the smallest step that nine decimals keep.
		return Double.parseDouble(decimal.format(nm/1000000000));
	}
	
	public static double lyTom(double ly){
		return Double.parseDouble(decimal.format(ly*9460730472580800.0));
	}
	
	public static double inchTom(double inch){
		return Double.parseDouble(decimal.format(inch*0.0254));
	}
	
	public static double ftTom(double ft){
		return Double.parseDouble(decimal.format(ft*0.3048));
	}
	
	public static double miTom(double mi){
		// miTom and mTomi share the factor 1609.344, so 1 mi goes to metres and comes back as
		// exactly 1.0.
		return Double.parseDouble(decimal.format(mi*1609.344));
	}
	
	public static double nmiTom(double nmi){
		return Double.parseDouble(decimal.format(nmi*1852));
	}
	
	public static double inTom(double in){
		// inTom and mToinli are the matching pair for a factor of 500 m.
		return Double.parseDouble(decimal.format(in*500));
	}
	
	/**
	 * zhang is ten ruler, 10/3 m. ruler, cun, fen, li and milli each are one tenth of the one
	 * before, starting at 1/3 m, e.g. 3 cun is 0.1 m.
	 */
	public static double zhangTom(double zhang){
		// Multiplies before dividing: 3 zhang is 30 / 3 = 10.0 m.
		return Double.parseDouble(decimal.format(zhang*10/3));
	}
	
	public static double rulerTom(double ruler){
		return Double.parseDouble(decimal.format(ruler/3));
	}
	
	public static double cunTom(double cun){
		return Double.parseDouble(decimal.format(cun/30));
	}
	
	public static double fenTom(double fen){
		return Double.parseDouble(decimal.format(fen/300));
	}
	
	public static double liTom(double li){
		return Double.parseDouble(decimal.format(li/3000));
	}
	
	public static double milliTom(double milli){
		return Double.parseDouble(decimal.format(milli/30000));
	}
	
	/*
	 米 出 转化为其他的值
	 */
	
	public static double mTokm(double m){
		return Double.parseDouble(decimal.format(m/1000));
	}
	
	public static double mTodm(double m){
		return Double.parseDouble(decimal.format(m*10));
	}
	
	public static double mTocm(double m){
		return Double.parseDouble(decimal.format(m*100));
	}
	
	public static double mTomm(double m){
		return Double.parseDouble(decimal.format(m*1000));
	}
	
	public static double mToum(double m){
		return Double.parseDouble(decimal.format(m*1000000));
	}
	
	public static double mTonm(double m){
		return Double.parseDouble(decimal.format(m*1000000000));
	}
	
	public static double mToly(double m){
		// Any length below about 4730 km gives 0.0, since 4.73e6 / 9460730472580800 is under
		// 5e-10.
		return Double.parseDouble(decimal.format(m/9460730472580800.0));
	}
	
	public static double mToin(double m){
		return Double.parseDouble(decimal.format(m/0.0254));
	}
	
	public static double mToft(double m){
		// Example: 1 m is 3.280839895013... ft, returned as 3.280839895.
		return Double.parseDouble(decimal.format(m/0.3048));
	}
	
	public static double mTomi(double m){
		return Double.parseDouble(decimal.format(m/1609.344 ));
	}
	
	public static double mTonmi(double m){
		return Double.parseDouble(decimal.format(m/1852));
	}
	
	public static double mToinli(double m){
		return Double.parseDouble(decimal.format(m/500));
	}
	
	public static double mTozhang(double m){
		// Reverses the chain in zhangTom. m*3 gives ruler, and each smaller unit multiplies by a
		// further 10, so 1 m is 0.3 zhang and 30 cun.
		return Double.parseDouble(decimal.format(m*3/10));
	}
	
	public static double mToruler(double m){
		return Double.parseDouble(decimal.format(m*3));
	}
	
	public static double mTocun(double m){
		return Double.parseDouble(decimal.format(m*30));
	}
	
	public static double mTofen(double m){
		return Double.parseDouble(decimal.format(m*300));
	}
	
	public static double mToli(double m){
		return Double.parseDouble(decimal.format(m*3000));
	}
	
	public static double mTomilli(double m){
		return Double.parseDouble(decimal.format(m*30000));
	}
	
	
}
