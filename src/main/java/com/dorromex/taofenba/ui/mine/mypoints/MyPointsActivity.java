/*
 * Shows the user's points history as a pull-to-refresh, paged list under a header that holds the
 * total. The activity asks the presenter for page p. Refresh resets p to 1, and load-more raises
 * it only while the last page was full, judged by mCurrentCounter against p * 10. showData writes
 * the total into the header and then appends the entries or shows the empty layout. onEmpty and
 * onNetError either clear the list on page 1 or end paging on later pages.
 */
package com.dorromex.taofenba.ui.mine.mypoints;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class MyPointsActivity extends BaseActivity implements MyPointsContract.View{
    MyPointsContract.Presenter presenter;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    private List<MyPointsBean.ListBean> lists;
    private MyPointsAdapter adapter;
    View headerView;
    private int p = 1;
    int mCurrentCounter = 0;
    /**
     * Total-points text inside the header view, found once in addHeadView and rewritten on each
     * response.
     */
    TextView tv_points;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_points);
        ButterKnife.bind(this);
        tvTitle.setText("我的积分");
        presenter = new MyPointsPresenter(ctx);
        presenter.attachView(MyPointsActivity.this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new MyPointsAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        rv.setAdapter(adapter);
        addHeadView();
    }
    /**
     * Existing headers are removed before adding, so calling this again does not stack a second
     * header.
     */
    public void addHeadView(){
        // Inflated without a parent, because the adapter attaches it as its header.
        headerView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.points_head, null);
        tv_points=headerView.findViewById(R.id.tv_points);
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting p makes showData clear the list before adding page 1.
                p = 1;
                presenter.lists(p);

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // fewer items than full pages of 10 means the last page was reached
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    // Example: page 1 brings 10 rows, and 10 < 10 fails so p becomes 2; page 2
                    // brings 3, and 13 < 20 ends paging on the next request.
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);

        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showData(MyPointsBean bean) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (adapter!=null){
            if (lists!=null){
                if (p == 1) {
                    lists.clear();
                }
                // The header total is updated on every response, including later pages.
                tv_points.setText(bean.getTotal_num());
                // Rows are appended when the list is present and either non-empty or on a later
                // page; a null list, or an empty first page, falls through to the empty view.
                if (bean.getList()!=null&&
                        ((bean.getList() != null && bean.getList().size() != 0) ||p !=1 )) {
                    lists.addAll(bean.getList());
                    adapter.setNewData(lists);
                    // Counts every row loaded so far, which the load-more listener compares with p
                    // * 10.
                    mCurrentCounter = adapter.getData().size();
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                    // Keeps the header visible together with the empty layout instead of hiding
                    // it.
                    adapter.setHeaderAndEmpty(true);
                    adapter.setEmptyView(R.layout.empty_layout);
                }
            }else{
                // Reached only when the backing list is null, and it just stops paging.
                adapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void refresh(int pos) {
        if (lists != null && adapter != null) {
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // Page 1 empties the list and keeps the header above the empty layout, and a later page
        // only ends load-more.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setHeaderAndEmpty(true);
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
        // Same handling as onEmpty, so a network failure on page 1 leaves an empty list under the
        // header.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setHeaderAndEmpty(true);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }
}
