/*
 * Fetches one page of thumbs-up entries for the stored token and hands the result to whichever
 * view is attached. The token and page number are packed into one JSON object, which is sent as a
 * single "code" form parameter. A success passes the response data straight to showData, and an
 * error calls onNetError. detachView clears the view reference, and both callbacks check it first,
 * so a response that arrives after detaching is dropped.
 */
package com.dorromex.taofenba.ui.mine.mynews.thumbs;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ThumbsPresenter implements ThumbsContract.Presenter {
    ThumbsContract.View mView;
    Context context;

    public ThumbsPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void lists(int p) {
        HttpParams params = new HttpParams();
        JSONObject object = new JSONObject();
        // The token is read from preferences on every call, so a newly stored token is used by the
        // next request.
        object.put("token",PreferencesUtils.getString(context, "token"));
        object.put("p",p);
        // The server receives one serialized JSON string rather than separate fields.
        params.put("code",object.toString());
        OkGoRequest.post("https://app-server.example/Member/AdmireApi/index", context, params, new JsonCallback<LazyResponse<List<ThumbsBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<ThumbsBean>> lazyResponse, Call call, Response response) {
                super.onSuccess(lazyResponse, call, response);

                if (mView != null) {
                    // The data list is passed on unchecked, and showData itself treats null or
                    // empty as an empty result.
                    mView.showData(lazyResponse.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull ThumbsContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // After this, pending callbacks see null and do nothing.
        mView=null;
    }
}
