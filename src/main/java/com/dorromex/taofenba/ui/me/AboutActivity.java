/*
 * Shows a fixed menu in which each row opens WebView2Activity with a hard-coded "url" and "title"
 * extra, and the back arrow closes the screen. Views are bound in loadViewLayout, and every click
 * goes through onViewClicked.
 */
package com.dorromex.taofenba.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.WebView2Activity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // The title is set after ButterKnife.bind because tvTitle stays null until binding has
        // run.
        tvTitle.setText("关于我们");
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.btnLeft, R.id.layout_one, R.id.layout_two, R.id.layout_three, R.id.layout_four})
    public void onViewClicked(View view) {
        // One Intent is built before the switch and then filled with extras for the row that was
        // tapped; the btnLeft case returns early, so this Intent is never started for the back
        // arrow.
        Intent intent = new Intent(AboutActivity.this, WebView2Activity.class);
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                return;
            case R.id.layout_one:
                intent.putExtra("url", "http://api.server.example/Api/Index/about");
                intent.putExtra("title", "公司简介");
                break;
            case R.id.layout_two:
                intent.putExtra("url", "http://api.server.example/Api/Index/contactUs");
                intent.putExtra("title", "联系方式");
                break;
            case R.id.layout_three:
                intent.putExtra("url", "http://api.server.example/Api/Index/agreement");
                intent.putExtra("title", "用户服务协议");
                break;
            case R.id.layout_four:
                intent.putExtra("url", "http://api.server.example/Api/Index/privacy");
                intent.putExtra("title", "隐私权原则");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
