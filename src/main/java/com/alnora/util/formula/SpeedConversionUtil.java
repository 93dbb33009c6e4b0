/*
 * Converts speeds to and from metres per second. Most methods take an extra int divisor, s or h,
 * and divide the value by it first, so passing 1 gives a plain unit conversion. Each result is
 * rounded to nine decimals and parsed back. msTofoot also writes its result to the Android log at
 * error level.
 */
package com.alnora.util.formula;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SpeedConversionUtil {
	
	private static final String TAG = "SpeedConversionUtil";
	private static DecimalFormat decimal = new DecimalFormat("##0.000000000", new DecimalFormatSymbols(Locale.US));
	
	
	/*
	 转换为 m/s
	 */
	public static double kmSToms(double km,int s){
		// A zero divisor makes the quotient infinite or NaN before it is formatted.
		return  Double.parseDouble(decimal.format((km/s)*1000));
	}
	
	public static double kmhToms(double kmh,int h){
		// Example with h = 1: 36 km/h is 36 * 1000 / 3600 = 10.0 m/s, and msTokmh turns it back
		// into 36.
		return  Double.parseDouble(decimal.format((kmh/h)*1000/3600));
	}
	
	public static double lightToms(double light){
		return  Double.parseDouble(decimal.format(light*299792458));
	}
	
	public static double knToms(double kn){
		// 1 kn is 1852 / 3600 = 0.514444444 m/s after rounding.
		return  Double.parseDouble(decimal.format(kn*1852/3600));
	}
	
	public static double machToms(double mach){
		// Mach is a fixed 340 m/s here, the same value msTomach divides by.
		return  Double.parseDouble(decimal.format(mach*340));
	}
	
	public static double milehToms(double milh,int h){
		return  Double.parseDouble(decimal.format((milh/h)*1609.344/3600));
	}
	
	public static double footToms(double foot,int s){
		return  Double.parseDouble(decimal.format((foot/s)*0.3048));
	}
	
	public static double inToms(double in,int s){
		return  Double.parseDouble(decimal.format((in/s)*0.0254 ));
	}

	/*
	m/s 转换为其他单位
	 */
	
	public static double msTokms(double ms,int s){
		return  Double.parseDouble(decimal.format((ms/s)/1000));
	}
	
	public static double msTokmh(double ms,int h){
		return  Double.parseDouble(decimal.format((ms/h)*60*60/1000));
	}
	
	public static double msTolight(double ms,int s){
		return  Double.parseDouble(decimal.format((ms/s)/299792458));
	}
	
	public static double msTokn(double ms,int h){
		return  Double.parseDouble(decimal.format((ms/h)* 3600/1852));
	}
	
	public static double msTomach(double ms,int s){
		return  Double.parseDouble(decimal.format((ms/s)/340 ));
	}
	
	public static double msTomile(double ms,int h){
		return  Double.parseDouble(decimal.format((ms/h)*3600/1609.344));
	}
	
	public static double msTofoot(double ms,int s){
		double foot = (ms/s)/0.3048;
		// Formats twice, once for the log line and once for the returned value.
		Log.e(TAG, "msTofoot: "+Double.parseDouble(decimal.format(foot)));
		return  Double.parseDouble(decimal.format(foot));
	}
	
	public static double msToin(double ms,int s){
		return  Double.parseDouble(decimal.format((ms/s)/0.0254));
	}
}
