/*
 * Shows the wallet balance and opens the bill list when the bill row is tapped. On every onResume
 * it posts the saved token to the getUserInfo endpoint and writes the returned money value into
 * tvMoney. processLogic does nothing, because all loading happens in onResume.
 */
package com.dorromex.taofenba.ui.me;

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
import com.dorromex.taofenba.ui.me.bill.BillActivity;
import com.dorromex.taofenba.ui.mine.login.LoginBean;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的钱包：余额，和账单的入口
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        setActivityTitleName("我的钱包");
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onResume() {
        // Android requires the superclass call before the activity's own resume work.
        super.onResume();
        // 付款之后回到这里，余额要重新取
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
        OkGoRequest.post(UrlUtils.getUserInfo, ctx, httpParams, new JsonCallback<LazyResponse<LoginBean>>() {
            @Override
            public void onSuccess(LazyResponse<LoginBean> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                // The text is the ¥ sign followed by the money value exactly as the response gives
                // it.
                tvMoney.setText("¥" + been.getData().getMoney());
            }
        });
    }

    @OnClick(R.id.layout_bill)
    public void onViewClicked() {
        // Tapping the bill row opens BillActivity.
        gotoActivity(BillActivity.class);
    }
}
