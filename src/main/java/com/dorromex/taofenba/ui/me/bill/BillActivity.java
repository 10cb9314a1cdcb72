/*
 * Shows a paged, pull-to-refresh list of account log entries. loadViewLayout builds the list and
 * attaches a BillPresenter to this view. processLogic wires both refresh and load-more to call
 * presenter.lists with the page counter p, then starts an automatic refresh 100 ms later. The
 * presenter answers through showData or onNetError, which stop the refresh spinner and then
 * replace, append to or end the list. Every callback here shares p, so each request reads it only
 * after it has been reset or incremented.
 */
package com.dorromex.taofenba.ui.me.bill;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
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

/*
账单
 */
public class BillActivity extends BaseActivity implements BillContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    private BillAdapter adapter;
    /**
     * Backing list handed to the adapter; showData changes it in place and passes it again with
     * setNewData.
     */
    private List<BillBean.ListBean> lists;

    BillContract.Presenter presenter;

    /**
     * Page number of the latest request, reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int p = 1;
    /**
     * Row count the adapter held after the last non-empty showData; load-more compares it with p *
     * 10.
     */
    int mCurrentCounter = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        tvTitle.setText("账单");
        presenter = new BillPresenter(ctx);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new BillAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        rv.setAdapter(adapter);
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
                // With 10 rows and p=1, 10 < 10 fails, so page 2 is requested; with 7 rows the
                // last page came back short and loading ends.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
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

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // On page 1 the old rows are cleared and the empty layout shown; on later pages only the
        // load-more footer is ended.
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

    @Override
    public void showData(BillBean bill) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // An empty result ends loading on any page and sets the empty view, without clearing rows
        // already shown.
        if (bill == null || bill.getList() == null || bill.getList().size() == 0) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Page 1 replaces the rows, later pages append to them.
        if (p == 1)
            lists.clear();
        lists.addAll(bill.getList());
        adapter.setNewData(lists);
        mCurrentCounter = adapter.getData().size();
        adapter.loadMoreComplete();
    }

    @Override
    public void refresh(int pos) {

    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
