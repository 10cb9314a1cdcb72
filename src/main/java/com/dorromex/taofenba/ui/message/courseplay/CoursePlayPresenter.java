/*
 * Fetches a course's details for the play screen and hands them to the attached view. The view
 * must be attached before courseTeacherDetail is called for results to appear. After detachView
 * the request still completes, but its data is dropped.
 */
package com.dorromex.taofenba.ui.message.courseplay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class CoursePlayPresenter implements CoursePlayContract.Presenter {

    CoursePlayContract.View mView;

    Context context;

    public CoursePlayPresenter(Context context){
        this.context=context;
    }

    @Override
    public void attachView(@NonNull CoursePlayContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void courseTeacherDetail(String id){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        // The login token is read from preferences on every call, so each request uses whatever
        // token is stored at that moment.
        httpParams.put("token", PreferencesUtils.getString(context,"token"));
        OkGoRequest.post("https://courses.example//Api/Course/courseTeacherDetail", context, httpParams, new JsonCallback<LazyResponse<CoursePlayBean>>(context,true) {
            @Override
            public void onSuccess(LazyResponse<CoursePlayBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
               // detachView clears mView, so a response arriving after the screen is gone is
               // ignored instead of reaching a view that no longer exists.
               if(mView!=null){
                   mView.showData(been.getData());
               }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

}
