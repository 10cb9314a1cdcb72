/*
 * Loads the contact details from the server and turns them into actions. loadViewLayout binds the
 * views and then posts the stored token to the contact endpoint; the "phone" and "QQ" fields of
 * the reply's data object fill the two labels. Tapping the phone label asks for confirmation and
 * then opens the dialer with that number. Tapping the other label opens a chat URI built from its
 * number. Each tap does nothing while its label is still empty, as it is before the reply arrives.
 */
package com.dorromex.taofenba.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.mylhyl.circledialog.CircleDialog;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class KeFuActivity extends BaseActivity {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qq)
    TextView tvQq;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_ke_fu);
        ButterKnife.bind(this);
        tvTitle.setText("客服");
        // The request starts as soon as the layout is bound, so the labels stay blank until the
        // reply arrives, and they remain blank if the request fails.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(getApplicationContext(),
                "token"));
        OkGoRequest.post("https://api.server.example/Api/Index/contact", getApplicationContext(), httpParams,
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The reply is parsed by hand with optInt and optString, so missing
                            // keys give 0 or "" instead of throwing, and only malformed JSON
                            // reaches the catch. For example, {"status":0} fails the status check
                            // and nothing is shown.
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            String data = jsonObject.optString("data");
                            String info = jsonObject.optString("info");
                            if (status == 1) {
                                // data is read as a string and parsed again, so it must hold a
                                // JSON object; an empty data skips the label update.
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject json = new JSONObject(data);
                                    String phone = json.optString("phone");
                                    String QQ = json.optString("QQ");
                                    tvPhone.setText(phone);
                                    tvQq.setText(QQ);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void processLogic() {

    }


    @OnClick({R.id.btnLeft, R.id.tv_phone, R.id.tv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_phone:
                // The number comes from the label's text rather than from a field, so the dialer
                // gets whatever the label last showed.
                if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
                    new CircleDialog.Builder(this)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setText("确定要联系客服吗?")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still has to place the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + tvPhone.getText().toString());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_qq:
                if (!TextUtils.isEmpty(tvQq.getText().toString())) {
                    // startActivity throws when no installed app handles the mqqwpa scheme; the
                    // catch turns that into a toast instead of a crash.
                    try {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + tvQq.getText().toString();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showLongToast("请检查是否安装QQ");
                    }
                }
                break;
        }
    }
}
