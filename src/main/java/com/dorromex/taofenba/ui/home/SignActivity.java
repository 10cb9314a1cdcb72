/*
 * Shows the points reward passed in the "data" extra, then either opens the points screen or just
 * closes.
 */
package com.dorromex.taofenba.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.mine.mypoints.MyPointsActivity;

public class SignActivity extends Activity {

    @BindView(R.id.img_close) ImageView imgClose;
    @BindView(R.id.tv_points) TextView tvPoints;
    @BindView(R.id.but_login) Button butLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        // If the "data" extra is missing, string concatenation inserts the text "null" into the
        // message.
        tvPoints.setText("恭喜您获得"+getIntent().getStringExtra("data")+"积分奖励");
    }

    @OnClick({R.id.but_login,R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the points screen and finishes this one, so going back from there does not
            // return here.
            case R.id.but_login:
                Intent intent=new Intent(getApplicationContext(), MyPointsActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }
}
