/*
 * Fetches a page of recommended courses for the attached view using the stored token. With no
 * token, no request is made and the view is told the result is empty. Results reach the view only
 * while one is attached, so detachView stops late callbacks. An empty first page becomes onEmpty;
 * any other result, including an empty later page, goes to showData.
 */
package com.dorromex.taofenba.ui.home.morecourse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MoreCoursePresenter implements MoreCourseContract.Presenter {
    /**
     * Null until attachView and again after detachView; every callback checks it before use.
     */
    MoreCourseContract.View mView;
    Context context;
    public MoreCoursePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull MoreCourseContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void lists(int p, int type) {
        // An empty or missing token skips the request and goes straight to onEmpty.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(context, "token"))) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", PreferencesUtils.getString(context, "token"));
            httpParams.put("p", p);
            httpParams.put("type", type);
            OkGoRequest.post("https://api.example//Api/Index/recommendCourse", context, httpParams, new JsonCallback<LazyResponse<List<CourseBean>>>() {
                @Override
                public void onSuccess(LazyResponse<List<CourseBean>> list, Call call, Response response) {
                    super.onSuccess(list, call, response);
                    if (mView != null) {
                        // Example: page 1 with zero courses calls onEmpty, while page 3 with zero
                        // courses calls showData with the empty list, which the view treats as the
                        // end of paging.
                        if (p == 1 && list.getData().size() == 0) {
                            mView.onEmpty();
                        } else {
                            mView.showData(list.getData());
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Any failure the callback reports reaches the view as onNetError.
                    super.onError(call, response, e);
                    if (mView != null) {
                        mView.onNetError();
                    }
                }
            });
        } else if (mView != null) {
            mView.onEmpty();
        }

    }
}
