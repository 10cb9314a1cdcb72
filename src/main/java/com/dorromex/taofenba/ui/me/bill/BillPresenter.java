/*
 * Fetches one page of account log entries and passes the result to the attached view. lists posts
 * the stored token, the page number and a fixed type of 1. It forwards the response data to
 * showData, or reports onNetError on failure. Results are dropped while no view is attached, which
 * detachView arranges by clearing mView.
 */
package com.dorromex.taofenba.ui.me.bill;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class BillPresenter implements BillContract.Presenter {

    BillContract.View mView;
    Context context;

    public BillPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        // Read at each call, so the currently stored token is sent.
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p", p);
        httpParams.put("type", 1);
        OkGoRequest.post("https://api.example/Api/AccountLog/getList", context, httpParams, new JsonCallback<LazyResponse<BillBean>>() {
            @Override
            public void onSuccess(LazyResponse<BillBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // Lets a response that arrives after detachView be ignored.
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
    public void attachView(@NonNull BillContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
