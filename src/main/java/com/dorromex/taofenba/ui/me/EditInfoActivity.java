/*
 * Edits one profile field, chosen by the "flag" extra: 1 for nickname, 2 for member_code, 3 for
 * invitation_org. loadViewLayout reads the extras, fills the text box and sets the title. The save
 * button posts the typed value with the stored token to editUserInfo. On status 1 the value the
 * server sends back in LoginBean is written to preferences under the matching key, and the screen
 * then closes.
 */
package com.dorromex.taofenba.ui.me;

import android.text.TextUtils;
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
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.mine.login.LoginBean;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.edt_content)
    EditText edtContent;

    /**
     * Defaults to 0 when the extra is absent; 0 or any value outside 1..3 leaves the title
     * unchanged and makes save send only the token.
     */
    int flag;
    /**
     * Starting text for the edit box, taken from the "info" extra.
     */
    String info;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        btnEdit.setText("保存");
        btnEdit.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            flag = getIntent().getIntExtra("flag", 0);
            info = getIntent().getStringExtra("info");
            edtContent.setText(info);
            if (flag == 1) {
                tvTitle.setText("昵称");
            } else if (flag == 2) {
                tvTitle.setText("会员号");
            } else if (flag == 3) {
                tvTitle.setText("推荐机构编号");
            }
        }
    }

    @Override
    protected void processLogic() {

    }


    @OnClick({R.id.btnLeft, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnEdit:
                // Empty input stops here before any request is built; whitespace-only text still
                // passes because isEmpty checks only the length.
                if (TextUtils.isEmpty(edtContent.getText().toString())) {
                    ToastUtils.showLongToast("请输入内容再保存");
                    return;
                }
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(getApplicationContext(),
                        "token"));
                // The parameter name follows flag; for example, flag 2 with text "A01" sends token
                // plus member_code=A01.
                if (flag == 1) {
                    httpParams.put("nickname", edtContent.getText().toString());
                } else if (flag == 2) {
                    httpParams.put("member_code", edtContent.getText().toString());
                } else if (flag == 3) {
                    httpParams.put("invitation_org", edtContent.getText().toString());
                }
                OkGoRequest.post("https://api.server.example/Api/Member/editUserInfo", ctx, httpParams,
                        new JsonCallback<LazyResponse<LoginBean>>(ctx, true) {
                            @Override
                            public void onSuccess(LazyResponse<LoginBean> been, Call call,
                                                  Response response) {
                                super.onSuccess(been, call, response);
                                // Preferences are updated only on status 1, and they take the
                                // value the server returned rather than the typed text, so local
                                // state matches what the server holds.
                                if (been.getStatus() == 1){
                                    LoginBean loginBean = been.getData();
                                    if (flag ==1){
                                        PreferencesUtils.putString(ctx,"nickname",loginBean.getNickname());
                                    }else if (flag == 2){
                                        PreferencesUtils.putString(ctx, "member_code", loginBean.getMember_code());
                                    }else if (flag == 3){
                                        PreferencesUtils.putString(ctx, "invitation_org", loginBean.getInvitation_org());
                                    }
                                }
                                // The server's info message is shown and the screen closes
                                // whatever the status, so a rejected edit also leaves the screen.
                                ToastUtils.showShortToast(been.getInfo());
                                finish();
                            }
                        });
                break;
        }
    }
}
