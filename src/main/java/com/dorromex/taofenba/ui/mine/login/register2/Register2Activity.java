/*
 * Registration screen that collects a phone number, SMS code, password and an optional referral
 * value, checks the phone, the password and the agreement checkbox, then hands the values to
 * Register2Presenter. The presenter calls codeStart after a code is sent, which starts a
 * one-second countdown on the get-code label, and calls toMain after a successful registration.
 * The seconds field and the countdown runnable are state shared by the click handler, the runnable
 * itself and onDestroy.
 */
package com.dorromex.taofenba.ui.mine.login.register2;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.main.MainActivity;
import com.dorromex.taofenba.util.currency.TimeUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;

public class Register2Activity extends BaseActivity implements Register2Contract.View {


    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_pass)
    EditText edtPass;
    @BindView(R.id.edt_tuijian)
    EditText edtTuijian;
    @BindView(R.id.but_login)
    Button butLogin;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.iv_issel)
    CheckBox iv_issel;
    /**
     * Remaining countdown seconds; starts at 60, is decremented before each display and is set
     * back to 60 when it reaches zero, so the next send starts from the full count.
     */
    private long seconds;

    private Register2Contract.Presenter presenter;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register2);
        ButterKnife.bind(this);
        seconds = 60;
        presenter = new Register2Presenter(ctx);
        presenter.attachView(this);
    }


    @Override
    protected void processLogic() {
        // Underlines the agreement label so it reads as a link; a click on it opens the agreement
        // page.
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }


    @OnClick({R.id.but_login, R.id.tv_getcode, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_login:
                // Only phone and password are checked here; an empty code is caught by the
                // presenter's own check.
                if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtils.showShortToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edtPass.getText().toString().trim())) {
                    ToastUtils.showShortToast("密码不能为空");
                    return;
                }
                // Registration is sent only when the agreement checkbox is ticked; otherwise a
                // toast asks the user to accept the agreements.
                if (iv_issel.isChecked()) {
                    presenter.register(edtPhone.getText().toString().trim(), edtCode.getText().toString().trim()
                            , edtPass.getText().toString().trim(), edtTuijian.getText().toString().trim());
                } else {
                    ToastUtils.showShortToast("请阅读并同意用户协议和隐私协议");
                }

                break;
            case R.id.tv_getcode:
                // While the countdown runs, the label holds countdown text containing this
                // character, so another request is refused until the runnable restores the plain
                // send label.
                if (tvGetcode.getText().toString().contains("秒")) {
                    ToastUtils.showShortToastSafe("请不要频繁发送验证码");
                    return;
                }
                // On success the presenter calls codeStart, so the countdown begins only after the
                // server has accepted the request.
                presenter.sendCode(edtPhone.getText().toString());
                break;
            case R.id.tv_xieyi:
                Intent startIntent = new Intent(Register2Activity.this, WebView2Activity.class);
                startIntent.putExtra("url", UrlUtils.agreement);
                startActivity(startIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown tick so the runnable does not keep reposting itself after
        // the screen is destroyed.
        tvGetcode.removeCallbacks(runnable);
    }

    /**
     * Countdown tick: the first run, posted with no delay, turns 60 into 59, then it reposts
     * itself every second showing 58, 57 and so on down to 1; at zero it restores the send label
     * and resets seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            seconds--;
            if (tvGetcode != null) {
                if (seconds == 0) {
                    tvGetcode.removeCallbacks(runnable);
                    tvGetcode.setText("发送验证码");
                    seconds = 60;
                } else {
                    tvGetcode.setText(TimeUtils.getDaoJiShi(seconds));
                    tvGetcode.postDelayed(this, 1 * 1000);
                }
            }
        }
    };


    @Override
    public void toMain() {
        // Starts the main screen and finishes this one, so Back does not return to registration.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void codeStart() {
        tvGetcode.post(runnable);
    }
}
