/*
 * Fetches one page of the user's followed teachers and passes it to the attached view. lists posts
 * type "2", the saved token and the page number. A reply with status 1 goes to showData, any other
 * status only toasts the server's info message, and a failed request goes to onNetError. The view
 * reference set by attachView and cleared by detachView guards both callbacks.
 */
package com.dorromex.taofenba.ui.me.myattention.teacherattention;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherAttentionPresenter implements TeacherAttentionContract.Presenter {

    TeacherAttentionContract.View mView;
    Context context;

    public TeacherAttentionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void lists(int p) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "2");
        httpParams.put("token", PreferencesUtils.getString(context, "token"));
        httpParams.put("p",p);
        OkGoRequest.post("https://api.app.example//Api/Member/loveTeacher", context, httpParams, new JsonCallback<LazyResponse<List<TeacherAttentionBean>>>() {
            @Override
            public void onSuccess(LazyResponse<List<TeacherAttentionBean>> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                if (mView != null){
                    // Only status 1 passes the rows on; other statuses make no view call.
                    if (been.getStatus() == 1){
                        mView.showData(been.getData());
                    }else {
                        ToastUtils.showShortToast(been.getInfo());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mView != null) {
                    // Transport or parse failures reach the view as onNetError, which clears page
                    // 1 or ends paging.
                    mView.onNetError();
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull TeacherAttentionContract.View view) {
        // Must be attached before lists is called, or replies are ignored.
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing the reference makes later callbacks return without touching the destroyed view.
        mView = null;
    }
}
