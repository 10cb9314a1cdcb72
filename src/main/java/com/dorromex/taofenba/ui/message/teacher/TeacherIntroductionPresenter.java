/*
 * Fetches one page of a teacher's details and courses and passes it to the attached view.
 * teacherDetail posts the teacher id, the page number and the stored login token. On a reply with
 * status 1 it calls showData; otherwise it toasts the server's message. Replies that arrive after
 * detachView are ignored, since the view reference is null by then.
 */
package com.dorromex.taofenba.ui.message.teacher;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherIntroductionPresenter implements TeacherIntroductionContract.Presenter {
    Context context;
    TeacherIntroductionContract.View mView;

    public TeacherIntroductionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull TeacherIntroductionContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        mView = null;

    }

    @Override
    public void teacherDetail(String teacher_id,int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("teacher_id", teacher_id);
        httpParams.put("p", p);
        // The token is read from preferences at call time, so each page request uses the current
        // login.
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        OkGoRequest.post("https://api.example//Api/Course/teacherDetail", context, httpParams, new JsonCallback<LazyResponse<TeacherIntroductionBean>>(context, true) {
            @Override
            public void onSuccess(LazyResponse<TeacherIntroductionBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null) {
                    // A status other than 1 never reaches showData, so the screen's load-more
                    // state is not updated for that page.
                    if (been.getStatus() == 1) {
                        mView.showData(been.getData());
                    }else{
                        ToastUtils.showShortToast(been.getInfo());
                    }
                }
            }
        });

    }
}
