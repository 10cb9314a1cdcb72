/*
 * Lists activities with pull-to-refresh and paging, opens details on a row tap and the user's own
 * activities from the header button. loadViewLayout sets up the views, presenter and adapter;
 * processLogic wires refresh to page 1, load-more to the next page, and row clicks. Each onResume
 * starts an auto refresh, so the list reloads whenever the screen returns. Replies arrive in
 * showData, onEmpty or onNetError, which use p and mCurrentCounter to replace rows, append them or
 * stop paging.
 */
package com.dorromex.taofenba.ui.home.huodong;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.home.huodong.activitydetails.ActivityDetailsActivity;
import com.dorromex.taofenba.ui.home.huodong.myactivity.MyActivityActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动
 */
public class HuoDongActivity extends BaseActivity implements HuoDongContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    HuoDongContract.Presenter presenter;
    private HuoDongAdapter adapter;
    private List<ActivityBean> lists;
    /**
     * Page number starting at 1; the reply handlers read it to tell a first page from a later one.
     */
    private int p = 1;
    int mCurrentCounter = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_huo_dong);
        ButterKnife.bind(this);
        tvTitle.setText("活动");
        btnEdit.setText("我的活动");
        btnEdit.setVisibility(View.VISIBLE);
        presenter = new HuoDongPresenter(ctx);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new HuoDongAdapter(lists, ctx);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ptr.autoRefresh(true);
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                presenter.lists(p, 0);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Assumes 10 rows per page: with 20 rows after page 2, page 3 is requested; with
                // 15, paging ends.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p, 0);
                }
            }
        }, rv);
        // A refresh is also started 100 ms after setup, in addition to the one from onResume.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HuoDongActivity.this, ActivityDetailsActivity.class);
                // position counts data rows and matches lists because no header is added to this
                // adapter; the id reaches the detail screen as activity_id.
                intent.putExtra("activity_id", lists.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.btnLeft, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                this.finish();
                break;
            case R.id.btnEdit:
                Intent intent = new Intent(this, MyActivityActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Page 1 empties the list and shows empty_layout; later pages keep the loaded rows and end
     * load-more.
     */
    @Override
    public void onEmpty() {
        if (ptr != null)
            ptr.refreshComplete();
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * A failed request is treated the same as an empty result.
     */
    @Override
    public void onNetError() {
        if (ptr != null)
            ptr.refreshComplete();
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showData(List<ActivityBean> activityBeans) {
        if (ptr != null)
            ptr.refreshComplete();
        if (lists != null && activityBeans != null && activityBeans.size() != 0) {
            if (p == 1)
                lists.clear();
            lists.addAll(activityBeans);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            onEmpty();
        }
    }
}
