/*
 * Loads one page of the user's collect list and hands it to the attached view. lists builds a
 * request whose only parameter, code, is a JSON string holding the saved token and the page
 * number, then posts it. On success the response data goes to showData; on failure the view's
 * onNetError is called. mView is set only between attachView and detachView, so callbacks that
 * finish outside that window are dropped.
 */
package com.dorromex.taofenba.ui.home.collect;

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

public class HomeCollectPresenter implements HomeCollectContract.Presenter {
    HomeCollectContract.View mView;
    Context context;

    public HomeCollectPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", PreferencesUtils.getString(context, "token"));
        jsonObject.put("p",p);
        // Token and page travel together as one JSON text in the code field; for page 2 it holds a
        // token key and p set to 2.
        httpParams.put("code", jsonObject.toString());
        OkGoRequest.post("https://api.example/Member/FocusApi/mineFocus", context, httpParams,
                new JsonCallback<LazyResponse<List<HomeCollectBean>>>() {
                    @Override
                    public void onSuccess(LazyResponse<List<HomeCollectBean>> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        // The view may have been detached while the request was in flight, and
                        // this check drops the result then.
                        if (mView != null) {
                            // The data may be null or empty; showData sends both cases to onEmpty.
                            mView.showData(been.getData());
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
    public void attachView(@NonNull HomeCollectContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
