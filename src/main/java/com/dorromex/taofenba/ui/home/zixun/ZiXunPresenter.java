/*
 * Fetches one page of articles and reports the result to the attached view. lists sends the stored
 * token and page p. A success hands the data, which may be null or empty, to showData, and an
 * error calls onNetError. With no view attached, replies are dropped, so attachView must come
 * first, and detachView silences a finished screen.
 */
package com.dorromex.taofenba.ui.home.zixun;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZiXunPresenter implements ZiXunContract.Presenter {
    ZiXunContract.View mView;
    Context context;

    public ZiXunPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p", p);
        OkGoRequest.post("https://api.service.example/Api/Index/articleList", context, httpParams, new JsonCallback<LazyResponse<List<ZiXunBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<ZiXunBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // Guards against replies that arrive after detachView has cleared mView.
                if (mView != null) {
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
    public void attachView(@NonNull ZiXunContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
