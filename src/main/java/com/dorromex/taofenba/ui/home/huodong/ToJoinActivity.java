/*
 * Sign-up form for one activity, opened with activity_id and price as intent extras. The price is
 * shown as the fee text when the screen loads. Each tap of the join button posts the stored token,
 * activity_id and the entered name and phone to the registration endpoint. On a reply the server's
 * info message is toasted, and the screen closes only when status is 1.
 */
package com.dorromex.taofenba.ui.home.huodong;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ToJoinActivity  extends BaseActivity{

    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.tv_joinmoney)
    TextView tv_joinmoney;

    @BindView(R.id.btn_join)
    Button btn_join;

    Context context;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_tojoin);
        ButterKnife.bind(this);
        setActivityTitleName("立即报名");
        context=this;

        tv_joinmoney.setText("此活动需要报名费"+getIntent().getStringExtra("price")+"元");
    }

    @Override
    protected void processLogic() {
        btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams httpParams=new HttpParams();
                httpParams.put("token", PreferencesUtils.getString(context,"token"));
                httpParams.put("activity_id", getIntent().getStringExtra("activity_id"));
                // Name and phone are trimmed but not checked, so empty fields are sent as empty
                // strings.
                httpParams.put("real_name", edit_name.getText().toString().trim());
                httpParams.put("contact_phone", edit_phone.getText().toString().trim());
                OkGoRequest.post("https://taofen.example//Api/Activity/activityReg",context, httpParams, new JsonCallback<LazyResponse<String>>(context,true) {

                    @Override
                    public void onSuccess(LazyResponse<String> stringLazyResponse, Call call, Response response) {
                        super.onSuccess(stringLazyResponse, call, response);
                        ToastUtils.showShortToast(stringLazyResponse.getInfo());
                        // Any status other than 1 keeps the form open so the user can edit it and
                        // tap join again.
                        if(stringLazyResponse.getStatus()==1){
                            finish();
                        }
                    }
                });
            }
        });
    }
}
