/*
 * A feedback form with one text box and a submit button. Submitting trims the text, refuses empty
 * input with a toast, and posts the text with the stored token. On success it shows the server's
 * message and closes the screen.
 */
package com.dorromex.taofenba.ui.mine.feedback;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 反馈建议
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.edt_content)
    EditText edtContent;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setActivityTitleName("反馈建议");
    }

    @Override
    protected void processLogic() {
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Trimming first means input made only of spaces or line breaks counts as empty.
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入反馈内容");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
        httpParams.put("content", content);
        // Sent only after the check passes. Only onSuccess closes the screen, so a failed post
        // leaves the typed text in place for another try.
        OkGoRequest.post(UrlUtils.feedBack, ctx, httpParams, new JsonCallback<LazyResponse<Void>>(ctx, true) {
            @Override
            public void onSuccess(LazyResponse<Void> been, Call call, Response response) {
                super.onSuccess(been, call, response);
                ToastUtils.showShortToast(been.getInfo());
                finish();
            }
        });
    }
}
