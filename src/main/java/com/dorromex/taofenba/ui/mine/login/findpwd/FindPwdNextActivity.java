/*
 * Second step of password recovery: shows two password fields and a "登录" (log in) button in the
 * title bar. Only the back arrow does anything; it finishes this screen and returns to whichever
 * screen started it.
 */
package com.dorromex.taofenba.ui.mine.login.findpwd;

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

public class FindPwdNextActivity extends BaseActivity {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_find_pwd_next);
        ButterKnife.bind(this);
        tvTitle.setText("找回密码");
        btnEdit.setVisibility(View.VISIBLE);
        btnEdit.setText("登录");

    }

    @Override
    protected void processLogic() {

    }


    /**
     * Clicks on btn_next and btnEdit reach this method but match no case in the switch, so they
     * have no effect.
     */
    @OnClick({R.id.btnLeft, R.id.btn_next, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }
}
