/*
 * Keeps one process-wide IWXAPI for WeChat calls. getInstence lazily builds the single helper, and
 * regToWx creates and registers the API on its first call with the context from Utils, then
 * returns that same object on every later call.
 */
package com.dorromex.taofenba.ui.message.courseplay.buycourse;

import com.dorromex.taofenba.util.currency.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：向微信注册本应用
 */
public class WechatPayHelper {
    /** 本应用在微信开放平台的 AppID */
    public static final String APP_ID = "wx-taofenba";
    private static WechatPayHelper instance;
    private IWXAPI iwxapi;

    public static synchronized WechatPayHelper getInstence() {
        if (instance == null) {
            instance = new WechatPayHelper();
        }
        return instance;
    }

    public IWXAPI regToWx() {
        if (iwxapi == null) {
            // The true argument asks the SDK to check the app signature.
            iwxapi = WXAPIFactory.createWXAPI(Utils.getContext(), APP_ID, true);
            iwxapi.registerApp(APP_ID);
        }
        return iwxapi;
    }
}
