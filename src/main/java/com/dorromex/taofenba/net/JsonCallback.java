/*
 * Turns an OkGo HTTP reply into a LazyResponse through fastjson and drives the on-screen feedback
 * around the request. onBefore shows the progress dialog or loading view, hides the error view and
 * calls ptrLayout.autoRefresh(). convertSuccess reads the body once into mResponse and throws
 * IllegalStateException for any status it does not accept. onSuccess and onError then hide the
 * loading UI, and onError also shows the error view. onError parses mResponse again to toast the
 * server's info and to log out on status -2, so mResponse is state shared by one request's calls,
 * reset in onBefore.
 */
package com.dorromex.taofenba.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;
import com.dorromex.taofenba.util.Convert;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.dorromex.taofenba.util.currency.Utils;
import com.dorromex.taofenba.widget.PtrLayout;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 解析json的回调，onError的时候提示服务器返回的错误信息，状态码为-2时退出登录并跳转到登录页
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Context context;
    /**
     * Built only by the two canShow constructors; null otherwise, which is why every use is
     * null-checked.
     */
    private ProgressDialog dialog;
    /**
     * loadingView is shown in onBefore and hidden on success or error. errorView is hidden in
     * onBefore and shown only in onError.
     */
    private View loadingView, errorView;
    private PtrLayout ptrLayout;
    /**
     * Gates both show and dismiss, so with false the dialog is built but never appears.
     */
    private boolean canShow;//是否显示加载弹框，true 显示

    /**
     * Written in convertSuccess before the status check, so a rejected status still leaves the
     * body here for onError.
     */
    private String mResponse;  //保存服务器返回的内容，出错时用于解析错误信息

    /**
     * Leaves every view null and canShow false, so only parsing and onError's toast and logout
     * take effect.
     */
    public JsonCallback() {

    }

    //canShow:true  显示， false 不显示
    public JsonCallback(Context context, boolean canShow) {
        this.context = context;
        this.canShow = canShow;

        // The dialog is built whatever canShow is, because a ProgressDialog needs the Context
        // available only here.
        dialog = new ProgressDialog(context);
        // Requested before the dialog is first shown, because window features must be set before
        // its content exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    //加上一个参数:报错布局
    public JsonCallback(Context context, boolean canShow, View errorView) {
        this.context = context;
        this.canShow = canShow;
        this.errorView = errorView;

        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    /**
     * Uses a loading view instead of a dialog, so dialog stays null.
     */
    public JsonCallback(Context context, View loadingView, View errorView) {
        this.context = context;
        this.loadingView = loadingView;
        this.errorView = errorView;

    }

    /**
     * Pull-to-refresh variant, with no dialog or loading view.
     */
    public JsonCallback(Context context, PtrLayout ptrView, View errorView) {
        this.context = context;
        this.ptrLayout = ptrView;
        this.errorView = errorView;
    }


    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // Reads the token parameter and passes it back through params() before the request goes
        // out.
        String token = request.getUrlParam("token");
        request.params("token", token);
        // Cleared so a reused callback cannot toast or log out from an earlier request's body.
        mResponse = "";
        // UI calls are wrapped so a failure, such as showing a dialog whose activity is gone,
        // prints a trace instead of aborting the request.
        try {
            if (dialog != null) {
                if (!dialog.isShowing() && canShow) {
                    dialog.show();
                }
            }
            if (loadingView != null && loadingView.getVisibility() != View.VISIBLE)
                loadingView.setVisibility(View.VISIBLE);
            if (errorView != null && errorView.getVisibility() != View.GONE)
                errorView.setVisibility(View.GONE);
            if (ptrLayout != null) ptrLayout.autoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only after convertSuccess returns. Overrides that skip super leave the dialog and
     * loading view up; errorView stays as onBefore left it.
     */
    @Override
    public void onSuccess(T t, Call call, Response response) {
        try {
            if (dialog != null) {
                if (dialog.isShowing() && canShow) {
                    dialog.dismiss();
                }
            }

            if (loadingView != null && loadingView.getVisibility() != View.GONE)
                loadingView.setVisibility(View.GONE);
            if (ptrLayout != null) ptrLayout.autoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        try {

            if (dialog != null) {
                if (dialog.isShowing() && canShow) {
                    dialog.dismiss();
                }
            }
            if (loadingView != null && loadingView.getVisibility() != View.GONE)
                loadingView.setVisibility(View.GONE);
            if (errorView != null && errorView.getVisibility() != View.VISIBLE)
                errorView.setVisibility(View.VISIBLE);
            // autoRefresh is called at every stage; its effect is up to PtrLayout.
            if (ptrLayout != null) ptrLayout.autoRefresh();

            // Kept in its own try so a bad body does not undo the UI steps above. For example, a
            // body without "info" throws NullPointerException at toString() and no toast appears.
            try {
                // The toast shows the server's info field, not the message of e built in
                // convertSuccess.
                String info = JSON.parseObject(mResponse).get("info").toString();
                ToastUtils.showShortToastSafe(info);
                int code = JSON.parseObject(mResponse).getIntValue("status");
                // Only -2 is acted on. In the Void branch a body with status -2 throws the generic
                // message, but mResponse is already set, so logout still happens.
                switch (code) {
                    case -2:
                        PreferencesUtils.logout(Utils.getContext());
                        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
                        // NEW_TASK is needed to start an activity from a non-activity context;
                        // REORDER_TO_FRONT reuses an existing LoginActivity instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        Utils.getContext().startActivity(intent);
                        break;
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {

        // The concrete class must extend JsonCallback<...> directly with a real type, as in an
        // anonymous subclass; otherwise the cast on the next line fails.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Type type = params[0];
        // T must itself be generic, e.g. LazyResponse<User>; a plain class is rejected.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }

        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        LazyResponse lzyResponse;
        // With Void the body holds only status and info, so it is read as SimpleResponse.
        if (typeArgument == Void.class) {
            // A body can be read only once, so it is kept for onError and the response closed
            // after.
            mResponse = response.body().string();
            SimpleResponse simpleResponse = Convert.fromJson(mResponse, SimpleResponse.class);
            response.close();
            int code = simpleResponse.status;
            // Only 1 passes here: status 2 with LazyResponse<Void> throws the generic message,
            // while with LazyResponse<User> it succeeds.
            if (code == 1) {
                lzyResponse = simpleResponse.toLazyResponse();
            } else if (code == 0) {
                throw new IllegalStateException(simpleResponse.toLazyResponse().getInfo());
            } else {
                throw new IllegalStateException("基类错误无法解析!");
            }
        } else {
            // Closed unread, so mResponse stays empty and onError shows no toast.
            if (rawType != LazyResponse.class) {
                response.close();
                throw new IllegalStateException("基类错误无法解析!");
            } else {
                mResponse = response.body().string();
                // The full type is passed so the data field is built as T's type argument.
                lzyResponse = Convert.fromJson(mResponse, type);
                response.close();
                int code = lzyResponse.status;
                if (code == 1 || code == 2) {
                    // 1、2 视为成功
                } else if (code == 0) {
                    throw new IllegalStateException(lzyResponse.getInfo());
                } else if (code == 104) {
                    throw new IllegalStateException("token已失效，请重新登录");
                } else if (code == 105) {
                    throw new IllegalStateException("用户收取信息已过期");
                } else if (code == 106) {
                    throw new IllegalStateException("用户账户被禁用");
                } else if (code == 300) {
                    throw new IllegalStateException("其他乱七八糟的等");
                }else if (code == -2) {
                    throw new IllegalStateException("token验证失败,请重新登录");
                } else {
                    // Any other code, e.g. 500, yields "错误代码：500，错误信息：" followed by the server's
                    // info.
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.info);
                }
            }
        }

        // The unchecked cast holds because the branches above ensure T's raw type is LazyResponse.
        return (T) lzyResponse;
    }
}
