/*
 * Checks the reset form and sends the two requests behind it. One posts a phone number to request
 * an SMS code; the other posts phone, new password and code to reset the password. Each request
 * goes through OkGoRequest with a JsonCallback. On success the callback shows a toast and calls
 * the attached view, and failures go only to the callback's base handling. attachView sets the
 * view reference and detachView clears it.
 */
package com.dorromex.taofenba.ui.mine.login.findpass;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class FindPassPresenter implements FindPassContract.Presenter {

    FindPassContract.View mView;
    Context context;
    public FindPassPresenter(Context context){
        super();
        this.context=context;
    }
    @Override
    public void resetPassword(String phone, String code, String pwd) {
        // The checks run in the order phone, code, password, so only the first empty field is
        // reported and no request is sent; TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShortToastSafe("请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(code)){
            ToastUtils.showShortToastSafe("请输入验证码");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            ToastUtils.showShortToastSafe("请输入密码");
            return;
        }
        HttpParams params=new HttpParams();
        params.put("phone",phone);
        params.put("password",pwd);
        params.put("code",code);
        OkGoRequest.post("https://api.example/Api/Public/forgetPassword", context, params, new JsonCallback<LazyResponse<Void>>(context,true) {
            @Override
            public void onSuccess(LazyResponse<Void> voidLazyResponse, Call call, Response response) {
                super.onSuccess(voidLazyResponse, call, response);
                ToastUtils.showShortToastSafe("重置成功");
                // mView must still be attached when this runs; the activity's Login finishes the
                // screen.
                mView.Login();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base handling runs and the view is not told, so the screen stays open
                // with its input in place.
                super.onError(call, response, e);

            }
        });
    }

    @Override
    public void sendCode(String phone) {
        // An empty phone number returns before any request, so codeStart is never called and the
        // countdown does not begin.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShortToastSafe("请输入手机号");
            return;
        }
        HttpParams params=new HttpParams();
        params.put("phone",phone);
        params.put("type",2);
        OkGoRequest.post("https://api.example/Api/Public/sendSmsCode", context, params, new JsonCallback<LazyResponse<Void>>(context,true) {
            @Override
            public void onSuccess(LazyResponse<Void> voidLazyResponse, Call call, Response response) {
                super.onSuccess(voidLazyResponse, call, response);
                ToastUtils.showShortToastSafe("验证码已发送");
                // The countdown starts only once the send succeeds, so after a failed request the
                // label still allows another try.
                mView.codeStart();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }
    @Override
    public void attachView(@NonNull FindPassContract.View view) {
        // Must run before any request completes, since both success callbacks use mView.
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
