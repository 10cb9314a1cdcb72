/*
 * Profile screen showing avatar, nickname, phone, member code and referring organisation code. It
 * has rows to edit three of these, plus rows to change the password and log out. Data is fetched
 * on every onResume rather than in processLogic, so returning from the edit screen shows the saved
 * values. Edits go to one shared edit screen chosen by a flag. Logout clears the stored account
 * data and restarts at login in a fresh task.
 */
package com.dorromex.taofenba.ui.mine.studentdata;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.ui.me.EditInfoActivity;
import com.dorromex.taofenba.ui.me.changepwd.ChangePwdActivity;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;
import com.dorromex.taofenba.ui.mine.login.LoginBean;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.XImage;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人资料：头像、昵称、手机号、会员号、推荐机构编号；修改资料、修改密码、退出登录
 */
public class StudentDataActivity extends BaseActivity {

    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_member_code)
    TextView tvMemberCode;
    @BindView(R.id.tv_invitation_org)
    TextView tvInvitationOrg;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_student_data);
        ButterKnife.bind(this);
        setActivityTitleName("个人资料");
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 修改资料回来后重新取，并记下我的页显示的昵称和头像
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
        // Besides the nickname and photo, the member code and organisation code are stored too, so
        // all four stored values match the server after each visit.
        OkGoRequest.post(UrlUtils.getUserInfo, ctx, httpParams, new JsonCallback<LazyResponse<LoginBean>>() {
            @Override
            public void onSuccess(LazyResponse<LoginBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                LoginBean info = been.getData();
                // Views change only on success; until then they keep the layout's initial text.
                XImage.loadHead(photo, info.getPhoto_path());
                tvNickname.setText(info.getNickname());
                tvPhone.setText(info.getPhone());
                tvMemberCode.setText(info.getMember_code());
                tvInvitationOrg.setText(info.getInvitation_org());
                PreferencesUtils.putString(ctx, "nickname", info.getNickname());
                PreferencesUtils.putString(ctx, "photo_path", info.getPhoto_path());
                PreferencesUtils.putString(ctx, "member_code", info.getMember_code());
                PreferencesUtils.putString(ctx, "invitation_org", info.getInvitation_org());
            }
        });
    }

    /**
     * The phone row is not in this list, so the phone number is shown but cannot be edited from
     * here.
     */
    @OnClick({R.id.layout_nickname, R.id.layout_member_code, R.id.layout_invitation_org, R.id.layout_change_pwd, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_nickname:
                editInfo(1, tvNickname);
                break;
            case R.id.layout_member_code:
                editInfo(2, tvMemberCode);
                break;
            case R.id.layout_invitation_org:
                editInfo(3, tvInvitationOrg);
                break;
            case R.id.layout_change_pwd:
                gotoActivity(ChangePwdActivity.class);
                break;
            case R.id.btn_logout:
                // Stored account data is cleared before the login screen starts.
                PreferencesUtils.logout(ctx);
                Intent intent = new Intent(ctx, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back
                // from login cannot reach the logged-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /** flag: 1 昵称，2 会员号，3 推荐机构编号 */
    private void editInfo(int flag, TextView current) {
        Intent intent = new Intent(ctx, EditInfoActivity.class);
        intent.putExtra("flag", flag);
        // Passes whatever the row currently shows; if the fetch has not finished yet, that is the
        // layout's initial text.
        intent.putExtra("info", current.getText().toString());
        startActivity(intent);
    }
}
