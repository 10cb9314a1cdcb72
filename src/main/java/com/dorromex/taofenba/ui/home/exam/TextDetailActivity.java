/*
 * Shows the exam result. It sends the exam ids and final answer received from TextActivity to the
 * accomplish endpoint, then fills in the score, a content message, the points earned and a
 * two-column grid of recommended items. All of this happens in loadViewLayout, and processLogic
 * does nothing. The more link opens RecommendActivity.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.ui.home.recommend.RecommendActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TextDetailActivity extends BaseActivity {


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_translate)
    TextView tv_translate;
    @BindView(R.id.tv_more)
    TextView tv_more;

    private TextDetailAdapter adapter;

    /**
     * Backing list handed to the adapter. The response fills it in place with clear and add, so
     * the adapter sees the new items without being replaced.
     */
    List<AccomplishBean.RecommendBean> lists = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.text_detail_activity);
        ButterKnife.bind(this);
        setActivityTitleName("测试成绩");
        // Any exception here, such as missing extras, is only printed, which leaves the screen
        // without results.
        try {
            Bundle bundle = getIntent().getExtras();
            String exam_id = bundle.getString("exam_id");
            String exam_member_id = bundle.getString("exam_member_id");
            String exam_questions_id = bundle.getString("exam_questions_id");
            String answer = bundle.getString("answer");
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", PreferencesUtils.getString(ctx, "token"));
            httpParams.put("exam_id", exam_id);
            httpParams.put("exam_member_id", exam_member_id);
            httpParams.put("exam_questions_id", exam_questions_id);
            httpParams.put("answer", answer);
            OkGoRequest.post("https://exam-api.example//Api/Exam/accomplish", this, httpParams, new JsonCallback<LazyResponse<AccomplishBean>>(this, true) {
                @Override
                public void onSuccess(LazyResponse<AccomplishBean> been, Call call, Response response) {
                    super.onSuccess(been, call, response);
                    // Only status 1 fills the views; any other status leaves them empty.
                    if (been.getStatus() == 1) {
                        tv_translate.setText(been.getData().getScore() + "");
                        tv_info.setText(been.getData().getContent());
                        tv_integral.setText("奖励" + been.getData().getPoints() + "分");
                        lists.clear();
                        for (int i = 0; i < been.getData().getRecommend().size(); i++) {
                            lists.add(been.getData().getRecommend().get(i));
                        }
                        // The adapter is created after the request is sent, so this check covers a
                        // response handled before the adapter exists.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
            // Two recommended items per row.
            rv.setLayoutManager(new GridLayoutManager(this, 2));
            adapter = new TextDetailAdapter(lists);
            rv.setAdapter(adapter);

            tv_more.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processLogic() {

    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        Intent intent = new Intent(this, RecommendActivity.class);
        // Passed as an int extra, so the receiver must read it as an int.
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
