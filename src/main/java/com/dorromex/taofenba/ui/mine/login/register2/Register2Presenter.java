/*
 * Validates registration and SMS-code requests, posts them as form parameters through OkGoRequest,
 * and reports results to the attached Register2Contract.View. After a successful registration, the
 * returned login data is stored through PreferencesUtils, its id is set as the push alias, and the
 * view is sent to the main screen. A successful code request shows a toast and starts the view's
 * countdown. attachView must have been called before a request succeeds, since both success
 * callbacks call mView without a null check.
 */
package com.dorromex.taofenba.ui.mine.login.register2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.mine.login.LoginBean;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class Register2Presenter implements Register2Contract.Presenter {
    Register2Contract.View mView;

    Context context;

    public Register2Presenter(Context context) {
        this.context = context;
    }

    @Override
    public void register(String phone, String code, String pwd, String invitation_org) {
        // Checks run in the order phone, code, password, and each stops at the first empty value
        // with its own toast; the referral value may be empty and is sent as it is.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastSafe("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToastSafe("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToastSafe("请输入密码");
            return;
        }
        // The four values go as plain form fields, with the referral value under the key
        // invitation_org.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("invitation_org", invitation_org);
        params.put("code", code);
        OkGoRequest.post("https://app-server.example/Api/Public/register", context, params, new JsonCallback<LazyResponse<LoginBean>>(context, true) {
            @Override
            public void onSuccess(LazyResponse<LoginBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                // The returned login data is stored first, and its id is then used as the push
                // alias before navigation.
                LoginBean loginBean = bean.getData();
                PreferencesUtils.login(context, loginBean);

                JPushInterface.setAlias(context, 1111,loginBean.getId());
                mView.toMain();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are left to JsonCallback's default handling; the view is not told, so the
                // screen stays as it was.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void sendCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastSafe("请输入手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("type", 1);
        OkGoRequest.post("https://app-server.example/Api/Public/sendSmsCode", context, params, new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(LazyResponse<Void> voidLazyResponse, Call call, Response response) {
                super.onSuccess(voidLazyResponse, call, response);
                ToastUtils.showShortToastSafe("验证码已发送");
                // The countdown starts only on success, so a failed send leaves the get-code label
                // free to be tapped again.
                mView.codeStart();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void attachView(@NonNull Register2Contract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
