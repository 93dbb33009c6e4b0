package com.alnora.util.calc;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BMICalc {

    /**
     * One shared formatter for every call. DecimalFormat is not thread-safe, so concurrent calls
     * to calcBMI share its state.
     */
    private static DecimalFormat decimal = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * @param w 体重，单位公斤kg
     * @param h 身高，单位米
     * @return 计算结果
     */
    public static double calcBMI(double w, double h) {
        // Format-then-parse rounds to two decimals, e.g. 70 kg at 1.75 m gives 22.857… and returns
        // 22.86. An h of 0 formats as ∞, which Double.valueOf rejects with NumberFormatException.
        return Double.valueOf(decimal.format(w / (h * h)));
    }


    /**
     * NaN fails every comparison and returns 0.
     */
    public static int getChinaBMI(double bmi) {
        if (bmi < 18.6) {
            return 1;
        } else if (bmi < 24.0) {
            return 2;
        } else if (bmi < 26.8) {
            return 4;
        } else if (bmi >= 26.8) {
            return 5;
        }
        return 0;
    }

    /**
     * 基于他们的身体质量指数（BMI）的成人的定义“成人超重”和“肥胖”
     *
     * @param bmi
     * @return 1 偏瘦
     * 2 正常
     * 3 恰为25
     * 4 超重至肥胖前期
     * 5 第1类肥胖（轻度肥胖）
     * 6 第2类肥胖（中级肥胖）
     * 7 第3类肥胖（重度肥胖）
     * 0 其他
     * <18.5	                偏瘦
     * 18.5	~	24.9	    正常
     * 25	~	29.9	    超重至肥胖前期
     * 30	~	34.9	    第1类肥胖（轻度肥胖）
     * 35	~	39.9	    第2类肥胖（中级肥胖）
     * ≥40	                第3类肥胖（重度肥胖）
     */
    public static int getWHOBIM(double bmi) {
        // Each class runs up to the next bound: 24.9 gives 2, exactly 25 gives 3, and 25.5 gives 4. NaN
        // returns 0.
        if (bmi < 18.5) {
            return 1;
        } else if (bmi >= 18.5 && bmi < 25) {
            return 2;
        } else if (bmi == 25) {
            return 3;
        } else if (bmi > 25 && bmi < 30) {
            return 4;
        } else if (bmi >= 30 && bmi < 35) {
            return 5;
        } else if (bmi >= 35 && bmi < 40) {
            return 6;
        } else if (bmi >= 40) {
            return 7;
        }
        return 0;
    }

    /**
     * 按亚洲标准划分 BMI 等级
     *
     * @param bmi
     * @return 1 偏瘦（<18.5）
     * 2 正常（18.5~22.9）
     * 3 恰为23
     * 4 23~24.9
     * 5 25~29.9
     * 6 ≥30
     * 0 其他
     */
    public static int getAsiaBIM(double bmi) {
        // Same pattern as getWHOBIM: 22.9 gives 2, exactly 23 gives 3, and 23.5 gives 4.
        if (bmi < 18.5) {
            return 1;
        } else if (bmi >= 18.5 && bmi < 23) {
            return 2;
        } else if (bmi == 23) {
            return 3;
        } else if (bmi > 23 && bmi < 25) {
            return 4;
        } else if (bmi >= 25 && bmi < 30) {
            return 5;
        } else if (bmi >= 30) {
            return 6;
        }
        return 0;
    }
}
