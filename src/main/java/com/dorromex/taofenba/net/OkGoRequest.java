package com.dorromex.taofenba.net;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * 所有网络请求的入口：表单 POST
 */
public class OkGoRequest {

    public static <T> void post(String url, Context context, HttpParams params, AbsCallback<T> callback) {
        OkGo.post(url).tag(context).params(params).execute(callback);
    }
}
