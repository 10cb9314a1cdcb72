/*
 * Loads one page of teachers for the home list and hands it to the attached view. lists builds one
 * parameter set with the stored token, type 1 and the page number, then posts it to one of two
 * endpoints chosen by buttom_type. Both callbacks check mView before use, because detachView can
 * clear it while a request is still in flight. A success passes the response data to showData, and
 * an error calls onNetError.
 */
package com.dorromex.taofenba.ui.home.all;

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

public class HomeAllPresenter implements HomeAllContract.Presenter {

    Context context;

    /**
     * This is null until attachView runs and again after detachView; each callback checks it
     * before use.
     */
    HomeAllContract.View mView;

    public HomeAllPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull HomeAllContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void lists(int buttom_type, int p) {
        HttpParams params = new HttpParams();
        params.put("token",PreferencesUtils.getString(context,"token"));
        // Type is always 1 here, whichever endpoint buttom_type selects.
        params.put("type",1);
        params.put("p",p);
        // Only the value 1 takes this branch; any other value, such as 0 or 2, uses the second
        // endpoint.
        if (buttom_type == 1){
            OkGoRequest.post("https://app.example//Api/Index/recommendTeacher", context, params, new JsonCallback<LazyResponse<List<TeacherBean>>>() {
                @Override
                public void onSuccess(LazyResponse<List<TeacherBean>> been, Call call, Response response) {
                    super.onSuccess(been, call, response);
                    // Skipping the call when the view has detached stops a late response from
                    // reaching a screen that is gone.
                    if (mView != null){
                        // The data goes to the view as received; the presenter does not check the
                        // response status.
                        mView.showData(been.getData());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (mView != null){
                        // Network or parse failures reach the view only through onNetError, with
                        // no data.
                        mView.onNetError();
                    }
                }
            });
        }else {
            OkGoRequest.post("https://app.example//Api/Member/loveTeacher", context, params, new JsonCallback<LazyResponse<List<TeacherBean>>>() {
                @Override
                public void onSuccess(LazyResponse<List<TeacherBean>> been, Call call, Response response) {
                    super.onSuccess(been, call, response);
                    if (mView != null){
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

    }


}
