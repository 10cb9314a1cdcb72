/*
 * Checkout screen for buying a course. It shows the price passed in the intent, loads the user's
 * total from the account log, and lets the user pick one of four payment methods. On confirm it
 * places the order with the chosen pay_code. Alipay orders return an order string that PayTask
 * pays on a worker thread, with the result posted back through mHandler; WeChat orders return
 * signed fields sent through the WeChat API; balance and points orders are settled by the server
 * response alone.
 */
package com.dorromex.taofenba.ui.message.courseplay.buycourse;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.dorromex.taofenba.util.payali.AuthResult;
import com.dorromex.taofenba.util.payali.PayResult;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyCourseActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_choose_zfb)
    ImageView iv_choose_zfb;
    @BindView(R.id.iv_choose_wx)
    ImageView iv_choose_wx;
    @BindView(R.id.iv_choose_ye)
    ImageView iv_choose_ye;
    @BindView(R.id.iv_choose_jf)
    ImageView iv_choose_jf;
    /**
     * Filled by processLogic with total_num from the account log request.
     */
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;

    /**
     * 1:ali 2:wx 3:ye 4:jf payment
     */
    private int pay_code = 1;
    /**
     * Assigned only in the WeChat branch of the confirm button and read by
     * getWepayOrderInfoSucess, so that method must run after the branch has set it.
     */
    IWXAPI iwxapi;

    /**
     * Message codes for mHandler: a pay message carries the PayTask result string, and an auth
     * message carries a Map of strings.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created on the main thread, so it delivers the payment result to the UI thread, where toasts
     * can be shown, after the blocking pay call finishes on a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay, and PayResult parses it
                    // to obtain the status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySucess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 counts as neither success nor failure here; the user only
                        // sees a toast saying the result is being confirmed.
                        Toast.makeText(BuyCourseActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // Any other status, including a null one, counts as a failed purchase.
                        payFailer();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // The auth case expects msg.obj to be a Map of strings, which AuthResult reads
                    // for its status, result code and auth code.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Both checks must pass. For example, status 9000 with a result code other
                    // than 200 still shows the failure toast, and the auth code is shown in either
                    // case.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(BuyCourseActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(BuyCourseActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_buycourse);
        // Binding must follow setContentView so that the annotated views exist before tv_money is
        // used below.
        ButterKnife.bind(this);
        setActivityTitleName("支付方式");
        // The price comes from the double extra "money", and appending an empty string gives text
        // such as "12.5", or "0.0" when the extra is missing.
        tv_money.setText(getIntent().getDoubleExtra("money",0)+"");
    }

    @Override
    protected void processLogic() {
        // Requests page 1 of the account log with type 3 for the stored token, then shows the
        // returned total_num.
        HttpParams httpParams  =  new  HttpParams();
        httpParams . put ( "token" , PreferencesUtils.getString(ctx,"token"));
        httpParams . put ( "p" , 1);
        httpParams . put ( "type" , 3);
        OkGoRequest . post ( "https://courses.example/Api/AccountLog/getList" , ctx , httpParams ,  new  StringCallback () {
            @Override
            public  void  onSuccess ( String  s , Call call , Response response) {
                try {
                    JSONObject jsonObject =  new JSONObject(s);
                    // Only status 1 updates the total; otherwise the server's info message is
                    // toasted. A malformed body is only logged, and the label keeps its old text.
                    if(jsonObject.getInt("status")==1){
                        JSONObject object = jsonObject.getJSONObject("data");
                        tv_total_num.setText(object.getString("total_num"));
                    }else {
                        ToastUtils.showShortToast(jsonObject.getString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.layout_zfb,R.id.layout_wx,R.id.layout_ye,R.id.layout_jf,R.id.btn_next})
    public void onViewClicked(View view) {
        // The four layout cases act as a radio group: each marks its own image as selected, clears
        // the other three and records pay_code for btn_next to read. Only the values 1 to 4 are
        // ever assigned.
        switch (view.getId()) {
            //支付宝
            case R.id.layout_zfb:
                iv_choose_zfb.setBackgroundResource(R.mipmap.zd_cont_adio_xz);
                iv_choose_ye.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                iv_choose_wx.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                iv_choose_jf.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                pay_code = 1;
                break;
            //微信
            case R.id.layout_wx:
                iv_choose_wx.setBackgroundResource(R.mipmap.zd_cont_adio_xz);
                iv_choose_zfb.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                iv_choose_ye.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                iv_choose_jf.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                pay_code = 2;
                break;
            //余额
            case R.id.layout_ye:
                iv_choose_ye.setBackgroundResource(R.mipmap.zd_cont_adio_xz);
                iv_choose_zfb.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                iv_choose_wx.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                iv_choose_jf.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                pay_code = 3;
                break;
            //积分
            case R.id.layout_jf:
                iv_choose_jf.setBackgroundResource(R.mipmap.zd_cont_adio_xz);
                iv_choose_zfb.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                iv_choose_wx.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                iv_choose_ye.setBackgroundResource(R.mipmap.zd_cont_adio_wxz);
                pay_code = 4;
                break;
            case R.id.btn_next:
                // The dialog shown here is dismissed on every outcome below: the success, error or
                // early-exit path of each branch.
                progressDialog.show();
                if (pay_code == 1) {
                    // All three branches send the same token, pay_code and intent id. The reply
                    // shape differs by pay_code, so each branch uses its own callback type.
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                    httpParams.put("pay_code", pay_code);
                    httpParams.put("id",getIntent().getStringExtra("id"));
                    OkGoRequest.post("https://courses.example/Api/Order/buyCourseTeacher", this, httpParams, new JsonCallback<LazyResponse<String>>() {
                        @Override
                        public void onSuccess(LazyResponse<String> been, Call call, Response response) {
                            progressDialog.dismiss();
                            // For Alipay, data is the order string, passed unchanged to
                            // PayTask.pay through aliPay.
                            if(been.getStatus()==1){
                                String data = been.getData();
                                aliPay(data);
                            }else{
                                ToastUtils.showLongToastSafe(been.getInfo());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            progressDialog.dismiss();
                        }
                    });
                } else if (pay_code == 2) {
                    // The WeChat app is checked before the order is created, so no order request
                    // is sent when the app is missing.
                    iwxapi = WechatPayHelper.getInstence().regToWx();
                    if (iwxapi.isWXAppInstalled()) {
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                        httpParams.put("pay_code", pay_code);
                        httpParams.put("id",getIntent().getStringExtra("id"));
                        OkGoRequest.post("https://courses.example/Api/Order/buyCourseTeacher", this, httpParams, new JsonCallback<LazyResponse<WeChatPayEntity>>(){
                            @Override
                            public void onSuccess(LazyResponse<WeChatPayEntity> been, Call call, Response response) {
                                progressDialog.dismiss();
                                // On status 1 the entity holds the signed fields that
                                // getWepayOrderInfoSucess copies into a PayReq.
                                if (been.getStatus() == 1) {
                                    WeChatPayEntity data = been.getData();
                                    getWepayOrderInfoSucess(data);
                                } else {
                                    ToastUtils.showShortToast(been.getInfo());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                progressDialog.dismiss();
                            }


                        });
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                } else if (pay_code == 3||pay_code==4) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
                    httpParams.put("pay_code", pay_code);
                    httpParams.put("id",getIntent().getStringExtra("id"));
                    // Balance and points purchases are parsed from the raw string: the info
                    // message is toasted whatever the status.
                    OkGoRequest.post("https://courses.example/Api/Order/buyCourseTeacher", this, httpParams,  new  StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                ToastUtils.showLongToastSafe(jsonObject.optString("info")) ;
                                progressDialog.dismiss();
                                // The screen closes only on status 1. Any other status leaves the
                                // user on the checkout screen to choose again.
                                if(jsonObject.optInt("status")==1){
                                    finish();
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            progressDialog.dismiss();
                        }
                    });
                }


                break;
        }
    }

    /**
     * Copies the server-signed fields into a PayReq and sends it through iwxapi. The timestamp is
     * converted to a string, and the package value is the fixed "Sign=WXPay".
     */
    public void getWepayOrderInfoSucess(WeChatPayEntity entity) {
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = String.valueOf(entity.getTimestamp());
        req.packageValue = "Sign=WXPay";
        req.sign = entity.getSign();
        iwxapi.sendReq(req);
    }

    /**
     * Shows the given text as a long toast.
     */
    public void getWepayOrderInfoFaile(String data) {
        ToastUtils.showLongToastSafe(data);
    }


    /**
     * 支付宝支付
     */
    private void aliPay(String data) {
        // Captured by the Runnable below, which runs on another thread.
        final String orderInfo = data;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the payment flow ends. That is why it runs on its own
                // thread and reports back through mHandler instead of touching views.
                PayTask alipay = new PayTask(BuyCourseActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                // The result string travels as msg.obj under SDK_PAY_FLAG, matching the first case
                // of handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The dialog is dismissed as soon as the thread starts, not when the payment finishes.
        progressDialog.dismiss();
    }

    /**
     * Called only for Alipay status 9000; it shows a toast and leaves the screen open.
     */
    private void paySucess() {
        ToastUtils.showShortToast("购买成功");
    }

    /**
     * Called for any Alipay status other than 9000 and 8000; it shows a toast and leaves the
     * screen open.
     */
    private void payFailer() {
        ToastUtils.showShortToast("购买失败");
    }

}
