/*
 * Fetches one page of courses for a level-four category by posting cat4_id, the stored token and
 * page number p. It forwards the returned list to the attached view, or reports a network error to
 * it. Both callbacks first check that a view is still attached, because detachView may run while a
 * request is in flight.
 */
package com.dorromex.taofenba.ui.message.coursecategorydetail;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.me.myattention.courseattention.CourseAttentionBean;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourseCategoryDetailPresenter implements CourseCategoryDetailContract.Presenter {
    CourseCategoryDetailContract.View mView;
    Context context;

    public CourseCategoryDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull CourseCategoryDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void courseCategoryDetail(String cat4_id, int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("cat4_id", cat4_id);
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        // p is sent unchanged, so page numbers start at 1 as kept by the fragment.
        httpParams.put("p", p);
        OkGoRequest.post("https://api.courseapp.example//Api/Member/loveCourse", context, httpParams, new JsonCallback<LazyResponse<List<CourseAttentionBean>>>(context, true) {
            @Override
            public void onSuccess(LazyResponse<List<CourseAttentionBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    // The data may be null or empty; showData treats either as an empty page.
                    mView.showData(been.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    // The fragment handles an error like an empty result: page 1 shows the empty
                    // layout, and later pages stop load more.
                    mView.onNetError();
                }
            }
        });
    }


}
