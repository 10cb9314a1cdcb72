/*
 * Lets a signed-in user change their password by entering the old one and the new one twice. The
 * change button checks that the two new entries match after trimming, then posts all three with
 * the stored token. When the server reports status 1, the stored account fields are blanked, the
 * login flag is set false and the login screen is opened on a fresh task, so the user must sign in
 * again. A failed request gets only the handling in JsonCallback.
 */
package com.dorromex.taofenba.ui.me.changepwd;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edt_old)
    EditText edtOld;
    @BindView(R.id.edt_new)
    EditText edtNew;
    @BindView(R.id.edt_new2)
    EditText edtNew2;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_pwd2);
        ButterKnife.bind(this);
        tvTitle.setText("修改密码");
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Handles both the back arrow, which just closes the screen, and the change button.
     */
    @OnClick({R.id.btnLeft, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btn_change:
                // Trimmed comparison, so 'abc ' and 'abc' count as matching and the trimmed value
                // is what gets sent; a mismatch stops here with a toast and no request.
                if (!edtNew.getText().toString().trim().equals(edtNew2.getText().toString().trim())) {
                    ToastUtils.showShortToast("新密码不一致");
                    return;
                }
                HttpParams httpParams = new HttpParams();
                // Both new entries are sent, as password and re_password, alongside the old one
                // and the token read from preferences.
                httpParams.put("password", edtNew.getText().toString().trim());
                httpParams.put("re_password", edtNew2.getText().toString().trim());
                httpParams.put("old_password", edtOld.getText().toString().trim());
                httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                OkGoRequest.post("https://api.example/Api/Member/modifyPassword", this, httpParams, new JsonCallback<LazyResponse<Void>>(this, true) {
                    @Override
                    public void onSuccess(LazyResponse<Void> voidLazyResponse, Call call, Response response) {
                        super.onSuccess(voidLazyResponse, call, response);
                        // Only status 1 logs the user out; any other status from a successful call
                        // changes nothing here and leaves the screen open.
                        if (voidLazyResponse.getStatus() == 1) {
                            ToastUtils.showShortToastSafe("修改成功");
                            // Preference writes use the application context; the token is blanked
                            // first, and each key listed below is reset to an empty string so no
                            // profile data from the old session remains.
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "token", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "id", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "nickname", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "third_type", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "phone", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "age", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "sex", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "disabled", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "status", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "third_photo", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "photo_path", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "emchat_username", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "emchat_password", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "vip_end_time", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "user_money", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "user_space", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "photo_path_thumb_120", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "photo_path_thumb_220", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "is_vip", "");
                            PreferencesUtils.putString(ChangePwdActivity.this.getApplicationContext(), "sexName", "");
                            // The login flag is stored as a boolean, unlike the string keys above.
                            PreferencesUtils.putBoolean(ChangePwdActivity.this.getApplicationContext(), "login_sucess", false);

                            Intent intent = new Intent(ChangePwdActivity.this, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity from the back stack,
                            // so back navigation cannot return to screens of the old session.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Beyond the handling in JsonCallback, a failed request leaves the inputs
                        // as they are so the user can try again.
                        super.onError(call, response, e);

                    }
                });
                break;
        }
    }
}
