/*
 * Turns amounts into Chinese uppercase money text by two independent routes. number2CNMontrayUnit
 * reads an integer count of fen digit by digit from the right and prepends each digit and its unit
 * from CN_UPPER_MONETRAY_UNIT, tracking runs of zeros as it goes. chinese cleans a decimal string
 * with delInvalidZero, writes the integer digits left to right from the dws and jes tables, then
 * appends 角 and 分.
 */
package com.alnora.util.calc;

import com.alnora.util.LogUtil;

import java.util.HashMap;

/**
 * 数字转中文
 */
public class NumberToCN {
    /* 汉语中数字大写 */
    private static final String[] CN_UPPER_NUMBER = { "零", "壹", "贰", "叁", "肆",
            "伍", "陆", "柒", "捌", "玖" };
    /* 汉语中货币单位大写，这样的设计类似于占位符 */
    private static final String[] CN_UPPER_MONETRAY_UNIT = { "分", "角", "元",
            "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾","佰", "仟", "万", "亿" };
    /* 特殊字符：整 */
    private static final String CN_FULL = "整";
    /* 特殊字符：负 */
    private static final String CN_NEGATIVE = "负";
    /* 金额的精度，默认值为2 */
    private static final int MONEY_PRECISION = 2;
    /* 特殊字符：零元整 */
    private static final String CN_ZEOR_FULL = "零元" + CN_FULL;

    /**
     * Units keyed by place relative to 元, with negative keys for fraction places; chinese caps
     * higher places at 13, so every digit from that place up takes 兆.
     */
    private static HashMap<Integer,String> dws = new HashMap<Integer,String>();
    static{
        dws.put(-2, "分");
        dws.put(-1, "角");
        dws.put(0, "元");
        dws.put(1, "拾");
        dws.put(2, "佰");
        dws.put(3, "仟");
        dws.put(4, "万");
        dws.put(5, "拾");
        dws.put(6, "佰");
        dws.put(7, "仟");
        dws.put(8, "亿");
        dws.put(9, "拾");
        dws.put(10, "佰");
        dws.put(11, "仟");
        dws.put(12, "万");
        dws.put(13, "兆");
    }
    private static String[] jes = new String[]{
            "零","壹","贰","叁","肆","伍","陆","柒","捌","玖"
    };
    /**
     * 把输入的金额转换为人民币汉字表示
     * @param number
     * 输入的金额（以分为单位）, 留心:输入String类型的参数,因为double类型会丢失精度
     * @return 人民币汉字表示
     */
    public static String number2CNMontrayUnit(String number) {
        // Built right to left: each unit and digit is inserted at index 0, so a digit always lands
        // in front of its unit.
        StringBuffer unit = new StringBuffer();
        long input = Long.parseLong(number);
        boolean negative = input < 0;
        input = Math.abs(input);

        // 记录原数据的小数位（角、分）
        long x = input % 100;
        // c indexes the unit table for the digit being read (2 is 元). flag is true while the lower
        // place was zero or dropped, and this suppresses 零. isZero counts consecutive zeros.
        int c = 0;
        boolean flag = false;
        int isZero = 0;
        // When 角 and 分 are both zero, both places are dropped and reading starts at 元. When only 分
        // is zero, the next block drops one place and starts at 角.
        if (x <= 0) {
            input /= 100;
            c = 2;
            flag = true;
        }

        if (x > 0 && x % 10 <= 0) {
            input /= 10;
            c = 1;
            flag = true;
        }

        while (true) {
            if (input <= 0) {
                break;
            } else {
                // 每次取整数后最后一个值，逆序
                int split = (int) (input % 10);
                if (split > 0) {
                    LogUtil.e("======="+input);
                    // If the 万 place and the two places above it were all zero, 万 was never
                    // written, so a 仟 digit at c 9 adds it: 1000000000 fen gives 壹仟万元整. At c 13
                    // the same is done for 亿.
                    if (c == 9 && isZero >= 3){
                        unit.insert(0, CN_UPPER_MONETRAY_UNIT[6]);
                    }
                    if (c == 13 && isZero >= 3){
                        unit.insert(0, CN_UPPER_MONETRAY_UNIT[10]);
                    }
                    if (c >= CN_UPPER_MONETRAY_UNIT.length) {
                        // 超出定义的最大单位范围
                        unit.insert(0, CN_UPPER_MONETRAY_UNIT[CN_UPPER_MONETRAY_UNIT.length - 1]);
                    } else {
                        unit.insert(0, CN_UPPER_MONETRAY_UNIT[c]);
                    }
                    unit.insert(0, CN_UPPER_NUMBER[split]);
                    isZero = 0;
                    flag = false;
                } else {
                    LogUtil.e("00000000");
                    isZero+=1;
                    // Only the lowest zero of a run prints 零, and zeros directly above dropped
                    // fraction places print none.
                    if (!flag) {
                        unit.insert(0, CN_UPPER_NUMBER[split]);
                    }
                    // A zero 元 place still writes 元, in front of any 零: 1005 fen builds 伍分, then
                    // 零伍分, then 元零伍分, then 壹拾元零伍分.
                    if (c == 2) {
                        if (input > 0) {
                            unit.insert(0, CN_UPPER_MONETRAY_UNIT[c]);
                        }
                    } else if (((c - 2) % 4 == 0)/*单位是 万 或 亿*/ && (input % 1000 > 0)) {
                        // A zero 万, 亿 or 兆 place (c 6, 10, 14 or 18) keeps its unit only when
                        // input % 1000 is nonzero, meaning this digit or one of the next two
                        // higher digits is nonzero.
                        unit.insert(0, CN_UPPER_MONETRAY_UNIT[c]);


                    }
                    flag = true;
                }
                // 移位
                input = input / 10;
                ++c;
            }
        }
        LogUtil.e("number=="+input+"scale="+x);
        LogUtil.e("scale=="+x);
        // 整 is added only when there is no 角 and no 分, so the input "0" returns just 整.
        if (x<=0) unit.append(CN_FULL);
        if (negative) unit.insert(0, CN_NEGATIVE);
        return unit.toString();

    }
    /**
     * Leading zeros and commas are removed first, so "0,012.30" becomes "12.30". A trailing point
     * is dropped and the value is treated as whole. "0.5" leaves an empty integer part and yields
     * only 伍角.
     */
    public static String chinese(String money) {
        StringBuffer chinese=new StringBuffer();
        money=delInvalidZero(money);
        boolean pointFlag = money.contains(".");
        String[] moneyArray = null;
        if(pointFlag){
            if(money.indexOf(".")+1==money.length()){
                money = money.replace(".", "");
            }else{
                moneyArray = money.split("\\.");
                money = money.split("\\.")[0];
            }
        }
        if(money.length() > 0){
            for (int i = 0; i < money.length();) {
                String cs = money.substring(i,i+1);
                int dw_index = money.length()-i-1;
                Integer nextNum = Integer.parseInt(cs.toString());
                if(dw_index>=13){
                    dw_index = 13;
                }
                String cNum = dws.get(dw_index);
                String je = jes[Integer.parseInt(cs)];
                if(nextNum == 0){
                    // A zero digit keeps its unit only at positions 0, 4, 8 and 12; 万 only when a
                    // digit of its group (positions 5 to 7) is not zero.
                    if(dw_index%4 != 0 || (dw_index == 4 && money.substring(Math.max(0, i - 3), i).matches("0*"))){
                        cNum = "";
                    }
                    // In a run of zeros, only the zero just before a nonzero digit prints 零, and a
                    // zero 元 place keeps only 元: "1001" becomes 壹仟零壹元整.
                    if(i<money.length()-1){
                        // 下一位也是零时不重复输出零
                        Integer num = Integer.parseInt(money.substring(i+1, i+2));
                        if(nextNum == 0&&nextNum == num){
                            je = "";
                        }
                    }else if(i==money.length()-1){
                        je = "";
                    }
                }
                chinese.append(je+cNum);
                i++;
            }
        }
        if(moneyArray != null){
            // Fraction digits are truncated to two and zeros are skipped: "1.239" gives 壹元贰角叁分,
            // and "1.00" gives 壹元 with no 整.
            String xs = moneyArray[1].substring(0, 1);
            if(!"0".equals(xs)){
                chinese.append(jes[Integer.parseInt(xs)]+dws.get(-1));
            }
            if(moneyArray[1].length()>2){
                moneyArray[1] = moneyArray[1].substring(0, 2);
            }
            if(moneyArray[1].length()==2){
                xs = moneyArray[1].substring(1, 2);
                if(!"0".equals(xs)){
                    chinese.append(jes[Integer.parseInt(xs)]+dws.get(-2));
                }
            }
        }else{
            chinese.append("整");
        }
        return chinese.toString();
    }
    /**
     * Recursively strips leading zeros and every comma; an all-zero string becomes empty.
     */
    private static String delInvalidZero(String s){
        if(s.startsWith("0")){
            s = s.substring(1,s.length());
            return delInvalidZero(s);
        }
        if(s.contains(",")){
            s = s.replaceAll(",", "");
            return delInvalidZero(s);
        }
        return s;
    }
}
