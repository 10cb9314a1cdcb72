/*
 * Fetches one page of rows from the server and passes the reply to the attached view. lists(p)
 * puts the token saved in preferences and the page number into JSON, sent as the single form field
 * code. Success gives the reply's data to showData, and failure calls onNetError. Replies are
 * dropped while no view is attached, that is, before attachView or after detachView.
 */
package com.dorromex.taofenba.ui.mine.mycomment;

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

public class MyCommentPresenter implements MyCommentContract.Presenter{
   Context context;
    MyCommentContract.View mView;

    public  MyCommentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", PreferencesUtils.getString(context, "token"));
        jsonObject.put("p",p);
        httpParams.put("code", jsonObject.toString());
        OkGoRequest.post("https://app-server.example/Member/FocusApi/mineFocus", context, httpParams, new JsonCallback<LazyResponse<List<MyCommentBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<MyCommentBean>> been, Call call, Response response) {
                // Runs JsonCallback's own success handling before the view update.
                super.onSuccess(been, call, response);
                if (mView!=null){
                    // The data may be null or empty; showData then treats it as no more rows.
                    mView.showData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(mView!=null){
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull MyCommentContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
