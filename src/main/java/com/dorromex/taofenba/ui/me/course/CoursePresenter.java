/*
 * Loads one page of the user's courses from the server for the attached view. Each request posts
 * the saved login token with the page number, and the JSON reply is parsed into a list of
 * CourseBean. A success passes the data to showData and a failure calls onNetError.
 */
package com.dorromex.taofenba.ui.me.course;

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

public class CoursePresenter implements CourseContract.Presenter {
    /**
     * Set by attachView and cleared by detachView; callbacks check it so late replies after detach
     * are ignored.
     */
    CourseContract.View mView;
    Context context;
    public CoursePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams=new HttpParams();
        // Token comes from preferences under "token"; the page number selects which slice the
        // server returns.
        httpParams.put("token", PreferencesUtils.getString(context,"token"));
        httpParams.put("p",p);
        OkGoRequest.post("https://api.example/Api/Member/myCourse", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {

            @Override
            public void onSuccess(LazyResponse<List<CourseBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if(mView!=null){
                    // Data is forwarded unchanged; the view turns a null or empty list into its
                    // empty state.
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
    public void attachView(@NonNull CourseContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        mView=null;
    }
}
