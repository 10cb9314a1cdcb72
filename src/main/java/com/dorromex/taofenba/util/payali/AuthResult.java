/*
 * Parses an auth result map. resultStatus is taken as is; result is split on & into key=value
 * pairs, keeping the values of result_code and auth_code.
 */
package com.dorromex.taofenba.util.payali;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、memo 和 result（result_code=..&auth_code=..）
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map or a missing result leaves the fields that were not yet reached null.
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) return;
        // Example: result_code="200"&auth_code="abc" with removeBrackets gives resultCode 200 and
        // authCode abc. A pair without = is skipped.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            if (removeBrackets) value = value.replace("\"", "");
            if (pair.startsWith("result_code")) resultCode = value;
            else if (pair.startsWith("auth_code")) authCode = value;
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
}
