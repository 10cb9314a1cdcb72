/*
 * Shows the user's list of followed accounts with pull-to-refresh and paged load-more, fetching
 * pages through MyAttentionPresenter. The page number p and mCurrentCounter are shared by the
 * refresh handler, the load-more listener and the view callbacks. A refresh resets p to 1 and
 * load-more increments it, and showData, onEmpty and onNetError use p to decide whether to replace
 * the list or only end load-more. An automatic refresh 100 ms after setup loads the first page.
 */
package com.dorromex.taofenba.ui.mine.myattention;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity implements MyAttentionContract.View {

    MyAttentionContract.Presenter presenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)

    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    private MyAttentionAdapter adapter;
    /**
     * Backing list shared with the adapter; showData appends to it and passes it back through
     * setNewData.
     */
    private List<MyAttentionBean> lists;

    /**
     * Page number of the most recent request, starting at 1.
     */
    private int p = 1;

    /**
     * Number of items shown after the last successful page; it is compared with p * 10 to tell
     * whether the last page was full.
     */
    int mCurrentCounter = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        tvTitle.setText("关注列表");
        presenter = new MyAttentionPresenter(ctx);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyAttentionAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires when the last item comes into view, and it is disabled while the list
        // does not fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                presenter.lists(p);
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages are treated as ten items: with p = 1 and 7 items shown, 7 < 10 ends
                // loading; with 10 items shown, p becomes 2 and page 2 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);

        // After 100 ms, autoRefresh runs onRefreshBegin, which requests page 1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                break;
        }
    }

    @Override
    public void showData(List<MyAttentionBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A null or empty page goes to onEmpty, which clears the list on page 1 or only ends
        // load-more on later pages.
        if (lists == null || list == null || list.size() == 0) {
            onEmpty();
        } else {
            // Page 1 replaces the old contents, and later pages are appended.
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void refresh(int pos) {
        if (lists != null && adapter != null) {
            // Removes the row at pos from the backing list and redraws all rows; pos must be a
            // valid index into lists.
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // Network errors are handled like an empty result: page 1 shows the empty layout, and
        // later pages only end load-more.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }
}
