/*
 * Two-pane category picker: the left list shows the top-level categories from the category
 * request, and the right list shows the children of the selected one. The type extra from the
 * launching intent is passed to the right-hand adapter, which passes it down to decide where a
 * tapped leaf category leads. Each ClassifyBean's state field marks the selected row, and after a
 * load or a tap exactly one row has state 1.
 */
package com.dorromex.taofenba.ui.home.exam;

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

public class ClassifyActivity extends BaseActivity {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private ClassifyAdapter classifyAdapter;
    private ClassifyAdapter2 adapter2;
    private int type;// 类型
    /**
     * Top-level categories. The response list replaces this on success, and the left adapter is
     * given that same list.
     */
    List<ClassifyBean> lists = new ArrayList<>();
    /**
     * Children of the selected top-level category, shown in the right pane.
     */
    List<ClassifyBean.ChildrenBeanX> lists2 = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_classify);
        ButterKnife.bind(this);
        tvTitle.setText("选择分类");
        // The launching intent must carry extras; a missing type key reads as 0.
        type = getIntent().getExtras().getInt("type");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv2.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start on empty lists and are filled when the request returns.
        adapter2 = new ClassifyAdapter2(lists2, type);
        rv2.setAdapter(adapter2);
        classifyAdapter = new ClassifyAdapter(lists);
        rv.setAdapter(classifyAdapter);

        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped row as selected so ClassifyAdapter highlights just that
                // one; tapping position 2 of 4 gives states 0, 0, 1, 0.
                for (int i = 0; i < lists.size(); i++) {
                    ClassifyBean classifyBean = lists.get(i);
                    if (i == position) {
                        classifyBean.setState(1);
                    } else {
                        classifyBean.setState(0);
                    }
                }
                classifyAdapter.setNewData(lists);
                // The right pane switches to the tapped category's children.
                lists2 = lists.get(position).getChildren();
                adapter2.setNewData(lists2);

            }
        });

    }

    @Override
    protected void processLogic() {
        getClassifyData();
    }

    private void getClassifyData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", PreferencesUtils.getString(this, "token"));
        OkGoRequest.post("https://api.example//Api/Course/courseCategory", this, httpParams,
                new JsonCallback<LazyResponse<List<ClassifyBean>>>() {
                    @Override
                    public void onSuccess(LazyResponse<List<ClassifyBean>> been, Call call, Response response) {
                        super.onSuccess(been, call, response);
                        // An empty response list leaves both panes blank.
                        lists = been.getData();
                        if (lists.size() > 0) {
                            // The first category starts selected, and its children fill the right
                            // pane.
                            lists.get(0).setState(1);
                            classifyAdapter.setNewData(lists);
                            lists2 = lists.get(0).getChildren();
                            adapter2.setNewData(lists2);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure both panes stay as they were, which is empty on the first
                        // load.
                        super.onError(call, response, e);

                    }
                });
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
