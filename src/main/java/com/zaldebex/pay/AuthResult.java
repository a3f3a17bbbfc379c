package com.zaldebex.pay;

import java.util.Map;

/**
 * Result map of an Alipay auth call. Besides resultStatus, result and memo, the "result" text holds
 * '&'-separated key=value pairs, of which result_code ("200" = granted) and auth_code are kept;
 * removeBrackets strips the quotes around their values.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * A null map leaves every field null. A null "result" keeps the three raw fields but leaves
     * resultCode and authCode null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // Pairs without '=' are skipped, and a repeated key keeps its last value. With
        // removeBrackets, result_code="200"&auth_code="x1" gives resultCode 200 and authCode x1.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // length > 1 stops a lone quote from counting as both the opening and the closing
            // quote.
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result
                + "};resultCode={" + resultCode + "};authCode={" + authCode + "}";
    }
}
