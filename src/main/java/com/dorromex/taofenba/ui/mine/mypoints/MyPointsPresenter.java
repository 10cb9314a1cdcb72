/*
 * Requests one page of points history for the stored token and forwards the result to the attached
 * view. The token, page number and a fixed type value are sent as separate form parameters. A
 * response with data goes to showData, a null response or null data goes to onEmpty, and a failure
 * goes to onNetError. Every callback is skipped once detachView has cleared the view.
 */
package com.dorromex.taofenba.ui.mine.mypoints;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MyPointsPresenter implements MyPointsContract.Presenter {
    MyPointsContract.View mView;
    Context context;

    public MyPointsPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void lists(int p) {
        HttpParams params = new HttpParams();
        params.put("token", PreferencesUtils.getString(context,"token"));
        params.put("p",p);
        // The type value is sent unchanged on every page request.
        params.put("type",3);
        OkGoRequest.post("https://app-server.example/Api/AccountLog/getList", context, params, new JsonCallback<LazyResponse<MyPointsBean>>() {

            @Override
            public void onSuccess(LazyResponse<MyPointsBean> lazyResponse, Call call, Response response) {
                super.onSuccess(lazyResponse, call, response);
                if (mView != null) {
                    // Both the response and its data are checked, so showData always receives a
                    // non-null bean.
                    if (lazyResponse!=null&&lazyResponse.getData()!=null){
                        mView.showData(lazyResponse.getData());
                    }else {
                        mView.onEmpty();
                    }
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
    public void attachView(@NonNull MyPointsContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Late responses are dropped once this runs, because every callback checks mView first.
        mView=null;
    }
}
