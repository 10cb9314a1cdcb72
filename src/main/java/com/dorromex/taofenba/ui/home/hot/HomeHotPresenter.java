/*
 * Fetches one page of the hot list and hands the result to the attached view. The stored token and
 * the page number are packed into a JSON object that is sent as the single form field code;
 * success passes the parsed list to showData, and failure calls onNetError. Both callbacks check
 * mView, so replies that arrive after detachView are ignored.
 */
package com.dorromex.taofenba.ui.home.hot;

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

public class HomeHotPresenter implements HomeHotContract.Presenter {
    HomeHotContract.View mView;
    Context context;

    public HomeHotPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", PreferencesUtils.getString(context, "token"));
        jsonObject.put("p", p);
        // The parameters travel as one JSON string under code, not as separate form fields as in
        // the activity list request.
        httpParams.put("code", jsonObject.toString());
        OkGoRequest.post("https://taofen.example/Member/FocusApi/mineFocus", context, httpParams, new JsonCallback<LazyResponse<List<HomeHotBean>>>() {

            @Override
            public void onSuccess(LazyResponse<List<HomeHotBean>> listLazyResponse, Call call, Response response) {
                super.onSuccess(listLazyResponse, call, response);
                if (mView != null)
                    mView.showData(listLazyResponse.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null)
                    mView.onNetError();
            }
        });
    }

    @Override
    public void attachView(@NonNull HomeHotContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
