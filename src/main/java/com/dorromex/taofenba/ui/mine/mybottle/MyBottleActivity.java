/*
 * Shows a paged, pull-to-refresh list fed by MyBottlePresenter. loadViewLayout builds the views,
 * attaches the presenter and seeds ten blank rows. processLogic maps a pull to a page-1 request,
 * and reaching the list end to a next-page request. Every presenter reply stops the refresh
 * animation, then replaces rows, appends them or ends paging, depending on the shared page counter
 * p.
 */
package com.dorromex.taofenba.ui.mine.mybottle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class MyBottleActivity extends BaseActivity implements MyBottleContract.View{

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    private List<MyBottleBean> lists;
    /**
     * Page of the latest request, counted from 1; the reply handlers read it to choose between
     * replacing rows and appending them or ending paging.
     */
    private int p = 1;
    MyBottleContract.Presenter presenter;
    private MyBottleAdapter adapter;
    /**
     * Rows held after the last non-empty showData; it stays 0 until then, so a load-more before
     * any real data ends paging at once.
     */
    int mCurrentCounter = 0;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);

        tvTitle.setText("我的瓶子");
        presenter = new MyBottlePresenter(ctx);
        // Attached before any request, since the presenter drops replies while no view is
        // attached.
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new MyBottleAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        // fill the list with empty placeholder items
        for(int i = 0;i<10;i++){
            MyBottleBean bean = new MyBottleBean();
            lists.add(bean);
        }
        // showData for page 1 clears these placeholders before adding real rows, and they never
        // count toward mCurrentCounter.
        adapter.setNewData(lists);
        rv.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Back to page 1, so showData replaces the rows instead of appending to them.
                p = 1;
                presenter.lists(p);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer rows than p pages of 10 means the last page came back short, so paging
                // ends: with p=1, 7 rows stop here, while 10 rows go on to ask for page 2.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    // Raised before the request, so the reply is handled as a later page and
                    // appended.
                    p = p + 1;
                    presenter.lists(p);
                }
            }
        }, rv);

        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
    }

    @Override
    public void showData(List<MyBottleBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            // A null or empty response ends paging; on page 1 it clears to the empty layout.
            onEmpty();
        }
    }

    @Override
    public void refresh(int pos) {
        if (lists != null && adapter != null) {
            // pos must index a current row, or ArrayList.remove throws IndexOutOfBoundsException.
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // On page 1, old rows and placeholders give way to the empty layout; on later pages the
        // loaded rows stay and paging ends.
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
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
