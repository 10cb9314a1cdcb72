/*
 * Fetches one page of the user's followed courses and hands the result to the attached view. lists
 * posts type "2", the saved token and the page number. A reply goes to showData with the reply's
 * data whatever its status, and a failed request goes to onNetError. attachView sets the view
 * reference and detachView clears it, and both callbacks check it first.
 */
package com.dorromex.taofenba.ui.me.myattention.courseattention;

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

public class CourseAttentionPresenter implements CourseAttentionContract.Presenter{

    CourseAttentionContract.View mView;
    Context context;

    public CourseAttentionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "2");
        // The token is read from preferences on every call, so a newly saved token applies to the
        // next page request.
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p",p);
        OkGoRequest.post("https://api.app.example//Api/Member/loveCourse", context, httpParams, new JsonCallback<LazyResponse<List<CourseAttentionBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<CourseAttentionBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null){
                    // A null or empty data field reaches showData, which treats it as an empty
                    // page.
                    mView.showData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null){
                mView.onNetError();
            }
            }
        });
    }

    @Override
    public void attachView(@NonNull CourseAttentionContract.View view) {
        // Must be called before lists, or replies are dropped by the null checks.
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
