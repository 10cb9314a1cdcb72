/*
 * Fetches data for the activity detail screen with HTTP POST requests, sending the token stored in
 * preferences with each one, and hands the results to the attached view. attachView must be called
 * before requests for their results to be delivered. detachView clears the view, so responses that
 * arrive later are dropped.
 */
package com.dorromex.taofenba.ui.home.huodong.activitydetails;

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

public class ActivityDetailsPresenter implements ActivityDetailsContract.Presenter {
    ActivityDetailsContract.View mView;
    Context context;

    public ActivityDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull ActivityDetailsContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;

    }

    /**
     * Requests one page of works; p, activity_id and keyword are sent as given, so an empty
     * keyword goes out as an empty field. Success passes the response data straight to showData,
     * which treats a null or empty list as the end of the results; any error goes to onNetError.
     */
    @Override
    public void worksList(int p, String activity_id, String keyword) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p", p);
        httpParams.put("activity_id", activity_id);
        httpParams.put("keyword", keyword);
        OkGoRequest.post("https://app-server.example//Api/Activity/worksList", context, httpParams, new JsonCallback<LazyResponse<List<ActivityDetailBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<ActivityDetailBean>> been,
                                  Call call, Response response) {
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
    public void getDetail(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("id", id);
        OkGoRequest.post("https://app-server.example//Api/Activity/getDetail", context, httpParams, new JsonCallback<LazyResponse<ActivityTopDetailBean>>() {
            @Override
            public void onSuccess(LazyResponse<ActivityTopDetailBean> been,
                                  Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    mView.showDetailData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
