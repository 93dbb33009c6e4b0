/*
 * Parses the map returned by an Alipay authorization call. The status, the raw result string and
 * the memo are copied as they are. The result string is then split on '&' and '=' to extract
 * result_code and auth_code.
 */
package com.alnora.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 为 "9000" 且 result_code 为 "200" 时授权成功
 */
public class AuthResult {
    private String resultStatus;    //状态码
    private String result;          //结果串 key=value&key=value
    private String memo;            //提示
    private String resultCode;      //业务结果码
    private String authCode;        //授权码

    /**
     * @param rawResult      AuthTask.authV2 返回的 map
     * @param removeBrackets 是否去掉值两端的括号和引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null. An empty result string leaves resultCode and
        // authCode null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: 'result_code=200&auth_code="abc"' gives resultCode 200, and authCode abc when
        // removeBrackets is true.
        for (String pair : result.split("&")) {
            // Pairs with no '=' are skipped. Only the first '=' splits a pair, so a value can
            // itself contain '='.
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String value = pair.substring(index + 1);
            if (removeBrackets) {
                // Strips runs of quotes or braces at the start and at the end; for example '{"x"}'
                // becomes x.
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            // Other keys are ignored. A repeated key keeps its last value.
            switch (pair.substring(0, index)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}";
    }
}
