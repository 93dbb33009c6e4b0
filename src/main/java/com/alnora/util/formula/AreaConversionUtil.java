/*
 * Converts an area between units by routing it through square metres. conversion stores the target
 * unit in the static mode2, turns the source value into m2 with the xTom2 helper picked by mode1's
 * type string, and passes it to m2ToType. m2ToType reads mode2 and applies the matching m2ToX
 * helper. Each helper scales by a fixed factor and rounds through the shared formatter, so a full
 * conversion rounds twice. Because mode2 is static, m2ToType uses whatever target the last
 * conversion call stored.
 */
package com.alnora.util.formula;

import com.alnora.model.ConversionMode;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AreaConversionUtil {

	private static final String TAG = "AreaConversionUtil";
	/**
	 * Holds the target unit of the most recent conversion call. It is null until that first call,
	 * so calling m2ToType earlier throws NullPointerException.
	 */
	private static ConversionMode mode2;
	/**
	 * Every helper rounds to seven decimals, so tiny results vanish: 0.0001 cm2 is 0.00000001 m2,
	 * which rounds to 0.0. The formatter is shared and not thread-safe.
	 */
	private static DecimalFormat decimal = new DecimalFormat("##0.0000000", DecimalFormatSymbols.getInstance(Locale.US));
	
	/**
	 * 面积转换器
	 * @param a 待转换的值
	 * @param mode1 待转换的单位
	 * @param mode2 转换后的单位
	 * @return 转换结果，单位未知时为0
	 */
	public static double conversion(double a, ConversionMode mode1, ConversionMode mode2) {
		
		// Stays 0 when mode1's type matches no case, so an unknown source unit returns 0.
		double m2 = 0;
		// Must be set before the switch, because every case calls m2ToType, which reads this
		// field.
		AreaConversionUtil.mode2 = mode2;
		
		// Example: 1 km2 to sqmi goes through km2Tom2 to give 1000000.0, then 1000000 /
		// 2589988.110336 = 0.38610216, rounded to 0.3861022.
		switch (mode1.getType()) {
		case "m2":
			m2 = m2ToType(a);
			break;
		case "km2":
		    m2 = m2ToType(km2Tom2(a));
			break;
        case "dm2":
            m2 = m2ToType(dm2Tom2(a));
            break;
        case "cm2":
            m2 = m2ToType(cm2Tom2(a));
            break;
        case "sqmi":
            m2 = m2ToType(sqmiTom2(a));
            break;
        case "sqyd":
            m2 = m2ToType(sqydTom2(a));
            break;
        case "sqft":
            m2 = m2ToType(sqftTom2(a));
            break;
        case "sqin":
            m2 = m2ToType(sqinTom2(a));
            break;
        case "sqrd":
            m2 = m2ToType(sqrdTom2(a));
            break;
        case "ruler2":
            m2 = m2ToType(ruler2Tom2(a));
            break;
        case "inch2":
            m2 = m2ToType(inch2Tom2(a));
            break;
        case "fen":
            m2 = m2ToType(fenTom2(a));
            break;
        case "hm2":
            m2 = m2ToType(hm2Tom2(a));
            break;
        case "are":
            m2 = m2ToType(areTom2(a));
            break;
        case "acre":
            m2 = m2ToType(acreTom2(a));
            break;
        case "qing":
            m2 = m2ToType(qingTom2(a));
            break;
        case "mu":
            m2 = m2ToType(muTom2(a));
            break;
		default:
			break;
		}
		return m2;
	}

	
	/**
	 * A target of m2 passes the value through unchanged, and an unknown target gives 0, so a bad
	 * unit string on either side yields 0 instead of an exception.
	 */
	public static double m2ToType(double m2){
		switch (mode2.getType()) {
	        case "m2":
	            break;
			case "km2":
			    m2 = m2Tokm2(m2);
				break;
            case "dm2":
                m2 = m2Todm2(m2);
                break;
            case "cm2":
                m2 = m2Tocm2(m2);
                break;
            case "sqmi":
                m2 = m2Tosqmi(m2);
                break;
            case "sqyd":
                m2 = m2Tosqyd(m2);
                break;
            case "sqft":
                m2 = m2Tosqft(m2);
                break;
            case "sqin":
                m2 = m2Tosqin(m2);
                break;
            case "sqrd":
                m2 = m2Tosqrd(m2);
                break;
            case "ruler2":
                m2 = m2Toruler2(m2);
                break;
            case "inch2":
                m2 = m2Toinch2(m2);
                break;
            case "fen":
                m2 = m2Tofen(m2);
                break;
            case "hm2":
                m2 = m2Tohm2(m2);
                break;
            case "are":
                m2 = m2Toare(m2);
                break;
            case "acre":
                m2 = m2Toacre(m2);
                break;
            case "qing":
                m2 = m2Toqing(m2);
                break;
            case "mu":
                m2 = m2Tomu(m2);
                break;
			default:
				m2 = 0;
				break;
		}
		return m2;
	}

    public static double km2Tom2(double km2){
        // Formatting and parsing round the result to seven decimals. Locale.US symbols keep '.' as
        // the decimal mark, and the pattern has no grouping separator, so Double.parseDouble can
        // read the text back.
        return  Double.parseDouble(decimal.format(km2*1000000 ));
	}
    public static double hm2Tom2(double hm2){
        return  Double.parseDouble(decimal.format(hm2*10000 ));
    }
    public static double areTom2(double are){
        return  Double.parseDouble(decimal.format(are*100 ));
    }

    public static double dm2Tom2(double dm2){
        return  Double.parseDouble(decimal.format(dm2*0.01));
    }
    public static double cm2Tom2(double cm2){
        return  Double.parseDouble(decimal.format(cm2*0.0001 ));
    }
    public static double acreTom2(double acre){
        return  Double.parseDouble(decimal.format(acre*4046.8564224 ));
    }
    public static double sqmiTom2(double sqmi){
        return  Double.parseDouble(decimal.format(sqmi *2589988.110336 ));
    }
    public static double sqydTom2(double sqyd){
        return  Double.parseDouble(decimal.format(sqyd *0.8361274 ));
    }
    public static double sqftTom2(double sqft){
        return  Double.parseDouble(decimal.format(sqft *0.092903 ));
    }
    public static double sqinTom2(double sqin){
        return  Double.parseDouble(decimal.format(sqin *0.0006452 ));
    }
    public static double sqrdTom2(double sqrd){
        return  Double.parseDouble(decimal.format(sqrd *25.2928526 ));
    }
    public static double qingTom2(double qing){
        return  Double.parseDouble(decimal.format(qing *66666.6666667 ));
    }

    /**
     * By these factors qing is 100 mu and area fen is a tenth of a mu. Both directions use the
     * same rounded factor, so 1 mu becomes 666.6666667 m2 and comes back as exactly 1.0.
     */
    public static double muTom2(double mu){
        return  Double.parseDouble(decimal.format(mu *666.6666667 ));
    }
    public static double ruler2Tom2(double ruler2){
        // The factor is 1/9 rounded to seven decimals, so 9 ruler2 give 0.9999999 m2.
        return  Double.parseDouble(decimal.format(ruler2 *0.1111111 ));
    }
    public static double inch2Tom2(double inch2){
        return  Double.parseDouble(decimal.format(inch2 *0.0011111 ));
    }
    public static double fenTom2(double fen){
        return  Double.parseDouble(decimal.format(fen *66.6666667 ));
    }




/*
入 m2
出 - km2
m2 - km2 计算结果
 */
    public static double m2Tokm2(double m2){
        // Each inverse helper divides by the same factor its xTom2 partner multiplies by. Dividing
        // by 0.01 or 0.0001 scales up, so m2Tocm2(0.5) is 5000.0.
        return  Double.parseDouble(decimal.format(m2/1000000));
    }
    public static double m2Tohm2(double m2){
        return  Double.parseDouble(decimal.format(m2/10000));
    }
    public static double m2Toare(double m2){
        return  Double.parseDouble(decimal.format(m2/100));
    }

    public static double m2Todm2(double m2){
        return  Double.parseDouble(decimal.format(m2/0.01));
    }
    public static double m2Tocm2(double m2){
        return  Double.parseDouble(decimal.format(m2/0.0001));
    }
    public static double m2Toacre(double m2){
        return  Double.parseDouble(decimal.format(m2/4046.8564224));
    }
    public static double m2Tosqmi(double m2){
        // Any area below about 0.129 m2 comes out as 0.0 sqmi after seven-decimal rounding.
        return  Double.parseDouble(decimal.format(m2/2589988.110336));
    }
    public static double m2Tosqyd(double m2){
        return  Double.parseDouble(decimal.format(m2/0.8361274));
    }

    public static double m2Tosqft(double m2){
        return  Double.parseDouble(decimal.format(m2/0.092903));
    }
    public static double m2Tosqin(double m2){
        return  Double.parseDouble(decimal.format(m2/0.0006452));
    }
    public static double m2Tosqrd(double m2){
        return  Double.parseDouble(decimal.format(m2/25.2928526));
    }

    public static double m2Toqing(double m2){
        return  Double.parseDouble(decimal.format(m2/66666.6666667));
    }
    public static double m2Tomu(double m2){
        return  Double.parseDouble(decimal.format(m2/666.6666667));
    }

    public static double m2Toruler2(double m2){
        return  Double.parseDouble(decimal.format(m2/0.1111111));
    }
    public static double m2Toinch2(double m2){
        return  Double.parseDouble(decimal.format(m2/0.0011111));
    }
    public static double m2Tofen(double m2){
        return  Double.parseDouble(decimal.format(m2/66.6666667));
    }

}
