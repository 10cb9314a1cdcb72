/*
 * Requests one page of the list from the server and passes the result to the attached view.
 * Decoded data goes to showData and a failure goes to onNetError. attachView and detachView set
 * and clear the single view reference that both callbacks check, so a response that arrives after
 * detach is ignored.
 */
package com.dorromex.taofenba.ui.jigou;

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

public class JiGouPresenter implements JiGouContract.Presenter {

    Context context;
    JiGouContract.View mView;

    public JiGouPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void lists(int p) {
        // Sends the stored token, city, location and the page number p.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("city", PreferencesUtils.getString(context, "city"));
        httpParams.put("lat", PreferencesUtils.getString(context, "Latitude"));
        httpParams.put("lng", PreferencesUtils.getString(context, "Longitude"));
        // Page number as given; the fragment counts from 1.
        httpParams.put("p", p);
        OkGoRequest.post("https://api.app.example//Api/Institution/institutionList", context, httpParams, new JsonCallback<LazyResponse<List<JiGouBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<JiGouBean>> been, Call call, Response response) {
                // The base callback runs first. The view then gets the payload, which may be null
                // or empty and is handled in showData.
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
    public void attachView(@NonNull JiGouContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
