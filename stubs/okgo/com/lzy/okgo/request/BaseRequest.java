/*
 * Stand-in for OkGo 2.x (com.lzy.okgo): a request with its params, sent as a form POST (multipart,
 * in UTF-8, when a param is a file) through okhttp3 on OkHttp's threads; the callback's results are
 * handed to the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public String getUrlParam(String key) {
        return params.urlParamsMap.get(key);
    }

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder()
                    .setType(MediaType.parse("multipart/form-data; charset=utf-8"));
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = multipart.build();
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    final T t = callback.convertSuccess(response);
                    // Only onSuccess or onError is posted to the main thread here; OkGo 2.x also
                    // calls the callback's onAfter once either of them has run, which this stub
                    // never does.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                }
            }
        });
    }
}
