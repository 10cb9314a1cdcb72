/*
 * Builds the resend countdown label by appending a fixed Chinese suffix to the seconds.
 */
package com.dorromex.taofenba.util.currency;

public class TimeUtils {

    /** 倒计时文字，如 "59秒后重发" */
    public static String getDaoJiShi(long seconds) {
        return seconds + "秒后重发";
    }
}
