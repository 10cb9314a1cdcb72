/*
 * Checks login input and posts the phone number and password. On success it stores the account,
 * sets the push alias and tells the view to move on. The view is held in mView from attachView
 * until detachView.
 */
package com.dorromex.taofenba.ui.mine.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.View mView;

    Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void login(String phone, String pwd) {
        // Phone is checked before password, so when both are empty only the phone prompt shows.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastSafe("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToastSafe("请输入密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", pwd);
        OkGoRequest.post(UrlUtils.login, context, params, new JsonCallback<LazyResponse<LoginBean>>(context, true) {
            @Override
            public void onSuccess(LazyResponse<LoginBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                LoginBean loginBean = bean.getData();
                // Saved before the alias and the navigation, so the account is already stored when
                // the main screen starts.
                PreferencesUtils.login(context, loginBean);

                // The alias is the account id from the response.
                JPushInterface.setAlias(context, 1111, loginBean.getId());
                // The response can arrive after detachView; this check then skips navigation.
                if (mView != null) {
                    mView.toMain();
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull LoginContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
