/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits phone, code and new password. FindPassPresenter checks the input and makes the network
 * calls. It calls back codeStart after a code is sent, which starts a per-second countdown on the
 * get-code label, and Login after a reset succeeds, which closes the screen.
 */
package com.dorromex.taofenba.ui.mine.login.findpass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.util.currency.TimeUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;

/**
 * 找回密码
 */
public class FindPassActivity extends BaseActivity implements FindPassContract.View{


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_pass)
    EditText edtPass;
    @BindView(R.id.but_login)
    Button butLogin;
    FindPassContract.Presenter presenter;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_find_pass);
        ButterKnife.bind(this);
        tvTitle.setText("忘记密码");
        // Start value of the countdown; the runnable sets it back to 60 on reaching zero, so each
        // new request counts from the start again.
        seconds = 60;
        // The presenter is attached before any click can reach it, because its success callbacks
        // call this view directly.
        presenter=new FindPassPresenter(ctx);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {

    }


    @OnClick({R.id.btnLeft, R.id.tv_get_code, R.id.but_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_get_code:
                // A label containing "秒" (seconds) is read as a countdown in progress, so the send
                // is refused with a toast.
                if(tvGetCode.getText().toString().contains("秒")){
                    ToastUtils.showShortToastSafe("请不要频繁发送验证码");
                    return;
                }
                presenter.sendCode(edtPhone.getText().toString());
                break;
            case R.id.but_login:
                presenter.resetPassword(edtPhone.getText().toString(),edtCode.getText().toString(),edtPass.getText().toString());
                break;
        }
    }

    long seconds;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the display: the first run shows 59, and the run that
            // reaches 0 restores the send label about 59 seconds after codeStart.
            seconds --;
            // If the label view is null, nothing is reposted and the countdown stops.
            if (tvGetCode != null) {
                if (seconds == 0) {
                    tvGetCode.removeCallbacks(runnable);
                    tvGetCode.setText("发送验证码");
                    seconds = 60;
                    return;
                } else {
                    tvGetCode. setText(TimeUtils.getDaoJiShi(seconds));
                    tvGetCode.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable does not fire after the activity is destroyed.
        tvGetCode.removeCallbacks(runnable);
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void Login() {
        finish();
    }

    @Override
    public void codeStart() {
        tvGetCode.post(runnable);
    }


}
