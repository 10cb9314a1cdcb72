/*
 * Thin wrapper that sends params as a form POST to url through OkGo, tags the call with tag, and
 * hands the result to callback.
 */
package com.dorromex.taofenba.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * 所有网络请求的入口：表单 POST
 */
public class OkGoRequest {

    public static <T> void post(String url, Object tag, HttpParams params, AbsCallback<T> callback) {
        OkGo.post(url).tag(tag).params(params).execute(callback);
    }
}
