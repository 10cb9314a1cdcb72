/*
 * Loads one course's detail from the server and hands it to the attached view. attachView stores
 * the view and detachView clears it. courseDetail posts the id, the stored token and the page
 * number "p", then forwards the response data to showData only while a view is attached. The
 * constructor's context serves both the token lookup and the request.
 */
package com.dorromex.taofenba.ui.message.coursedetail;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * className：CourseDetailPresenter
 */

public class CourseDetailPresenter implements CourseDetailContract.Presenter{

    CourseDetailContract.View mView;
    Context context;

    @Override
    public void attachView(@NonNull CourseDetailContract.View view) {
        mView = view;
    }

    public CourseDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void courseDetail(int page, String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        // The token is read from preferences on every call, so it picks up whatever value is
        // currently saved.
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p", page);
        OkGoRequest.post("https://courses.example//Api/Course/courseDetail", context, httpParams, new JsonCallback<LazyResponse<CourseDetailBean>>(context, true) {
            @Override
            public void onSuccess(LazyResponse<CourseDetailBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // A response arriving after detachView finds mView null and is dropped.
                if (mView != null) {
                    mView.showData(been.getData());
                }
            }

            // Errors only go to the base callback; the view's onNetError is not called from here.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
             
            }
        });
    }
}
