/*
 * Plain stand-in for the Alipay SDK (com.alipay.sdk, not served), a payment service that is not rebuilt
 * here: a payment is never made, so pay answers that the user did not pay (6001), unless a test's own
 * call to setPaidForTests made it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    /** for tests only: whether the next payments answer paid */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    public PayTask(Activity activity) {
    }

    /** pays the order; the answer is "resultStatus={..};memo={..};result={..}" */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
