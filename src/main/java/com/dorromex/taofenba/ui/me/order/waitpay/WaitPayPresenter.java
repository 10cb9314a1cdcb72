/*
 * Fetches one page of orders and hands the result to the attached view. lists posts the page
 * number, the status and the stored token. On success the response's data list goes to showData,
 * and on failure onNetError is called. mView is null until attachView and again after detachView.
 * Both callbacks check it, so a response that arrives while no view is attached is dropped.
 */
package com.dorromex.taofenba.ui.me.order.waitpay;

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

public class WaitPayPresenter implements WaitPayContract.Presenter {
    Context context;
    WaitPayContract.View mView;

    public WaitPayPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void attachView(@NonNull WaitPayContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void lists(int p, int status) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("p",p);
        httpParams.put("status",status);
        // The token is read from preferences under the key "token" on every call, so it always
        // reflects the current stored value.
        httpParams.put("token",PreferencesUtils.getString(context,"token"));

        OkGoRequest.post("https://api.example/Api/Order/getList", context, httpParams, new JsonCallback<LazyResponse<List<OrderBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<OrderBean>> been, Call call, Response response) {
                // The JsonCallback base handling runs before the view is told.
                super.onSuccess(been, call, response);
                if (mView != null) {
                    // showData treats a null or empty list as empty and falls back to onEmpty.
                    mView.showData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The view decides the outcome from its own page counter: page 1 shows the empty
                // layout, and later pages end load-more.
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }
}
