/*
 * Lists the question sets of one category and opens TextActivity for the tapped set. The launching
 * intent must carry a category_id string and an int type. Both are read in loadViewLayout and sent
 * with the saved token in the request that processLogic starts. A non-empty response replaces the
 * list, and an empty one shows the empty layout.
 */
package com.dorromex.taofenba.ui.home.exam;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.net.JsonCallback;
import com.dorromex.taofenba.net.LazyResponse;
import com.dorromex.taofenba.net.OkGoRequest;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionsListActivity extends BaseActivity {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    private QuestionsListAdapter adapter;
    /**
     * The response list replaces this on success. The click listener reads from this field, so it
     * stays the same list the adapter shows.
     */
    List<QuestionsBean> lists = new ArrayList<>();
    String category_id;// 分类的 id
    int type;// 2家长
    /**
     * One bundle is reused for every tap; exam_id is overwritten each time, so only the latest
     * tap's id is sent.
     */
    Bundle bundle2 = new Bundle();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_questions);
        ButterKnife.bind(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionsListAdapter(lists);
        adapter.bindToRecyclerView(rv);
        tvTitle.setText("试题列表");

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes lists, which matches the adapter's rows because both are set
                // from the same response list.
                QuestionsBean questionsBean = lists.get(position);
                bundle2.putString("exam_id", questionsBean.getId());
                gotoActivity(TextActivity.class, false, bundle2);
            }
        });

        // The extras are read before processLogic sends the request, which needs both values.
        // SelectRoleActivity sends an empty category_id for types 2 and 3.
        Bundle bundle = getIntent().getExtras();
        category_id = bundle.getString("category_id");
        type = bundle.getInt("type");

    }

    @Override
    protected void processLogic() {
        getQuestionsData();

    }

    private void getQuestionsData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(this, "token"));
        httpParams.put("category_id", category_id);
        httpParams.put("type", type);
        OkGoRequest.post("https://api.example//Api/Exam/titleList", this, httpParams,
                new JsonCallback<LazyResponse<List<QuestionsBean>>>() {
                    @Override
                    public void onSuccess(LazyResponse<List<QuestionsBean>> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        lists = been.getData();
                        // An empty response shows the empty layout instead of rows.
                        if (lists.size() > 0) {
                            adapter.setNewData(lists);
                        } else {
                            adapter.setEmptyView(R.layout.empty_layout);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the list stays as it was, which is empty on the first load.
                        super.onError(call, response, e);

                    }
                });
    }

    @OnClick({R.id.btnLeft,})
    public void onViewClicked() {

        finish();
    }
}
