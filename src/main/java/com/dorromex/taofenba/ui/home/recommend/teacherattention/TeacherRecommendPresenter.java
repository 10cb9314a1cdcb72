/*
 * Fetches one page of recommended teachers and hands the result to the attached view. Each call
 * sends type "2", the stored token and the page number p. A success passes the data list, which
 * may be null or empty, to showData, and any error goes to onNetError. Replies are dropped when no
 * view is attached, so attachView must run before lists, and detachView stops callbacks to a
 * finished screen.
 */
package com.dorromex.taofenba.ui.home.recommend.teacherattention;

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

public class TeacherRecommendPresenter implements TeacherRecommendContract.Presenter {
    TeacherRecommendContract.View mView;
    Context context;

    public TeacherRecommendPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "2");
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p", p);
        OkGoRequest.post("https://api.service.example//Api/Index/recommendTeacher", context, httpParams, new JsonCallback<LazyResponse<List<TeacherRecommendBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<TeacherRecommendBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // This null check covers replies that arrive after detachView has run.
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
    public void attachView(@NonNull TeacherRecommendContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
