/*
 * Requests one page of the followed-accounts list and forwards the result to the attached view,
 * skipping the callback when the view has been detached. On success the response data goes to
 * showData, which also handles null or empty lists; on any error the view's onNetError runs.
 */
package com.dorromex.taofenba.ui.mine.myattention;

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

public class MyAttentionPresenter implements MyAttentionContract.Presenter {
    MyAttentionContract.View mView;

    Context context;

    //构造函数
    public MyAttentionPresenter(Context context) {
        this.context = context;
    }

    //获取关注列表
    @Override
    public void lists(int p) {
        HttpParams params = new HttpParams();
        // The stored token and the page number are packed into one JSON string and sent as the
        // single form field named code.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", PreferencesUtils.getString(context, "token"));
        jsonObject.put("p", p);
        params.put("code", jsonObject.toString());
        OkGoRequest.post("https://app-server.example/Member/FocusApi/myFocus", context, params, new JsonCallback<LazyResponse<List<MyAttentionBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<MyAttentionBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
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
    public void attachView(@NonNull MyAttentionContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
