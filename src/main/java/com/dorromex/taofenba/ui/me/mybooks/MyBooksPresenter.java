/*
 * Loads one page of the user's books and hands it to the attached view. lists posts the stored
 * token and page number p to the myBook endpoint. On success it passes the response data to
 * showData, and on failure it calls onNetError. attachView and detachView set and clear the view,
 * so a response that arrives after detach is dropped.
 */
package com.dorromex.taofenba.ui.me.mybooks;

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

public class MyBooksPresenter implements MyBooksContract.Presenter{

    MyBooksContract.View mView;
    Context context;

    public MyBooksPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context,"token"));
        httpParams.put("p", p);
        OkGoRequest.post("https://server.example/Api/Member/myBook", context, httpParams, new JsonCallback<LazyResponse<List<MyBooksBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<MyBooksBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // The view may be detached while the request is in flight; this check skips the
                // update in that case.
                if(mView!=null){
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
    public void attachView(@NonNull MyBooksContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
