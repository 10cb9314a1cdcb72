/*
 * Shows a two-tab password recovery form, one tab for phone and one for email. Tapping a tab
 * header recolors the two labels, shows the underline under the chosen tab and switches which
 * input block is visible. The hidden block is GONE, so it takes no space. The next button opens
 * FindPwdNextActivity, and the back arrow closes this screen.
 */
package com.dorromex.taofenba.ui.mine.login.findpwd;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;

public class FindPwdActivity extends BaseActivity {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.view_email)
    View viewEmail;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.layout_email)
    LinearLayout layoutEmail;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_get_phone_code)
    Button btnGetPhoneCode;
    @BindView(R.id.edt_phone_code)
    EditText edtPhoneCode;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.btn_get_email_code)
    Button btnGetEmailCode;
    @BindView(R.id.edt_email_code)
    EditText edtEmailCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_phone_register)
    LinearLayout layoutPhoneRegister;
    @BindView(R.id.layout_email_register)
    LinearLayout layoutEmailRegister;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        tvTitle.setText("找回密码");
        // The right-hand title-bar button is labeled "登录" (log in) and made visible, since the
        // layout may start with it hidden.
        btnEdit.setText("登录");
        btnEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processLogic() {
        // Phone tab selected: its label gets the accent color and the email label goes grey. The
        // email underline uses INVISIBLE so the header row keeps its size, while the email form
        // uses GONE and gives up its space.
        layoutPhoneRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPhone.setTextColor(Color.parseColor("#55347b"));
                tvEmail.setTextColor(Color.parseColor("#aaaaaa"));
                viewPhone.setVisibility(View.VISIBLE);
                viewEmail.setVisibility(View.INVISIBLE);
                layoutPhone.setVisibility(View.VISIBLE);
                layoutEmail.setVisibility(View.GONE);
            }
        });
        // Mirror of the phone tab handler with every color and visibility swapped, so one tab's
        // state is always the exact opposite of the other's.
        layoutEmailRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPhone.setTextColor(Color.parseColor("#aaaaaa"));
                tvEmail.setTextColor(Color.parseColor("#55347b"));
                viewPhone.setVisibility(View.INVISIBLE);
                viewEmail.setVisibility(View.VISIBLE);
                layoutPhone.setVisibility(View.GONE);
                layoutEmail.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * btnEdit is routed to this handler but has no case, so its clicks do nothing.
     */
    @OnClick({R.id.btnLeft, R.id.btn_next, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Opens the second step with a plain Intent, so FindPwdNextActivity gets no extras
                // from this screen.
                Intent intent = new Intent(getApplicationContext(), FindPwdNextActivity.class);
                startActivity(intent);
                break;
            case R.id.btnLeft:
                finish();
                break;
        }
    }
}
