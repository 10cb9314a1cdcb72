/*
 * Parses a raw pay result string by splitting it on ; into key=value parts. It keeps resultStatus
 * and result, each stripped of one pair of outer braces.
 */
package com.dorromex.taofenba.util.payali;

import android.text.TextUtils;

/**
 * 支付宝支付结果：resultStatus={...};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String key = part.substring(0, eq).trim();
            // Example: the part resultStatus={abc} gives key resultStatus and value abc. A part
            // without = is skipped.
            String value = strip(part.substring(eq + 1));
            if (key.equals("resultStatus")) resultStatus = value;
            else if (key.equals("result")) result = value;
        }
    }

    static String strip(String value) {
        value = value.trim();
        // Braces are removed only when the trimmed value both starts with { and ends with }, so a
        // lone brace stays.
        if (value.startsWith("{") && value.endsWith("}")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
