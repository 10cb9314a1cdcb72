/*
 * Lists articles with pull-to-refresh and paging by 10 items, and opens a tapped article in a web
 * page. loadViewLayout builds the presenter, the list and the adapter. processLogic wires up back,
 * refresh, load-more and item clicks, then starts the first load through autoRefresh. Presenter
 * replies land in showData or onNetError, which use the shared p to choose between replacing the
 * list and ending paging. The adapter is given the same lists instance it displays, so positions
 * from clicks and removals index lists directly.
 */
package com.dorromex.taofenba.ui.home.zixun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ZiXunActivity extends BaseActivity implements ZiXunContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    ZiXunContract.Presenter presenter;
    private List<ZiXunBean> lists;
    private ZiXunAdapter adapter;

    /**
     * Page last requested; each new request sets it before calling the presenter.
     */
    private int p = 1;
    /**
     * Item total after the last non-empty page, compared with p*10 to detect a short page.
     */
    int mCurrentCounter = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_zi_xun);
        ButterKnife.bind(this);
        tvTitle.setText("资讯");
        presenter = new ZiXunPresenter(ctx);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new ZiXunAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
    }

    @Override
    protected void processLogic() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
                // Example: with p=1 and 10 items, page 1 was full, so p becomes 2; with 6 items
                // paging ends.
                if (mCurrentCounter < (p * 10)) {//不满一页,说明没有更多数据了
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);
        // Runs after 100 ms; autoRefresh calls onRefreshBegin, so the first load also starts at
        // p=1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(ZiXunActivity.this,WebView2Activity.class);
                // position comes from the adapter, whose data is lists, so the id belongs to the
                // tapped row.
                intent.putExtra("url","http://api.service.example/Api/Index/article/id/"+lists.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showData(List<ZiXunBean> list) {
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
            // Unlike onEmpty, an empty or null page leaves the items already shown in place; the
            // empty layout appears only when the list holds nothing.
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }

    @Override
    public void refresh(int pos) {
        // This removes the row at pos and redraws the whole list; pos must be within the bounds of
        // lists or remove throws.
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
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // On page 1 the list is emptied and the empty layout is shown; on later pages the loaded
        // items stay and load-more is closed.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view so late replies do not reach this finished activity.
        presenter.detachView();
    }
}
