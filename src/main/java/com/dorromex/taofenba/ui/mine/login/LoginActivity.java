/*
 * Login screen with phone and password fields and links to registration and password recovery. The
 * presenter is created and attached while the layout is set up, so the login button can use it at
 * once. The presenter checks the input, calls the server and, on success, calls back toMain. The
 * back arrow just closes the screen.
 */
package com.dorromex.taofenba.ui.mine.login;

import android.content.Intent;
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
import com.dorromex.taofenba.ui.main.MainActivity;
import com.dorromex.taofenba.ui.mine.login.findpass.FindPassActivity;
import com.dorromex.taofenba.ui.mine.login.register2.Register2Activity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pass)
    EditText edtPass;
    @BindView(R.id.but_login)
    Button butLogin;

    private LoginContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        tvTitle.setText("登录");
        presenter = new LoginPresenter(ctx);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.btnLeft, R.id.but_login, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.but_login:
                // Both fields are trimmed before they reach the presenter, which treats an empty
                // result as missing input.
                presenter.login(edtPhone.getText().toString().trim(), edtPass.getText().toString().trim());
                break;
            case R.id.tv_register:
                gotoActivity(Register2Activity.class);
                break;
            case R.id.tv_forget:
                gotoActivity(FindPassActivity.class);
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void toMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Started from the application context, which Android allows only with NEW_TASK. CLEAR_TOP
        // with SINGLE_TOP reuses a running MainActivity and drops any activities above it instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing the login screen means pressing back on the main screen does not return here.
        finish();
    }
}
