/*
 * Loads a page of recently viewed courses for the stored token and passes it to the attached view.
 * lists posts the token and the page number. On success the response data goes to showData, and on
 * error onNetError is called. Each callback checks mView, which attachView sets and detachView
 * clears, so results arriving after the activity is destroyed are dropped.
 */
package com.dorromex.taofenba.ui.me.recentlook;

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

public class RecentLookPresenter implements RecentLookContract.Presenter {

    Context context;
    RecentLookContract.View mView;

    public RecentLookPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context,"token"));
        httpParams.put("p",p);
        OkGoRequest.post("https://api.example/Api/Member/recentlyLook",context,httpParams,new JsonCallback<LazyResponse<List<RecentLookBean>>>(){
            @Override
            public void onSuccess(LazyResponse<List<RecentLookBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    // A null or empty data list falls into showData's empty branch, which calls
                    // onEmpty.
                    mView.showData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // How a failure is shown depends on the view's page counter: page 1 shows the
                // empty layout, and later pages end load-more.
                super.onError(call, response, e);
                if (mView != null) {
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull RecentLookContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
