/*
 * Shows a paged, pull-to-refresh list of JiGouBean rows and opens a web detail page when a row is
 * tapped. Pull-to-refresh and load-more both ask the presenter for page p. The answer arrives in
 * showData, onEmpty or onNetError, which stop the refresh spinner and then replace the shared
 * lists, append to it or end load-more. getLayout builds the views before processLogic wires the
 * listeners. onDestroyView detaches the presenter so that late responses are dropped.
 */
package com.dorromex.taofenba.ui.jigou;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseFragment;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class JiGouFragment extends BaseFragment implements JiGouContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Same list instance the adapter was built with; showData clears or appends to it and hands it
     * back through setNewData.
     */
    List<JiGouBean> lists;
    JiGouAdapter adapter;
    JiGouContract.Presenter presenter;
    /**
     * Page currently requested; page 1 replaces the rows instead of appending to them.
     */
    private int p = 1;
    /**
     * Row count after the last successful load, checked by load-more.
     */
    int mCurrentCounter = 0;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_jg, null);
        unbinder = ButterKnife.bind(this, rootView);
        tvTitle.setText("机构");
        btnLeft.setVisibility(View.GONE);
        presenter = new JiGouPresenter(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new JiGouAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Detaching clears the presenter's view, so a response that arrives after this never
        // reaches the unbound views.
        presenter.detachView();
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
                // A full page is taken to hold 10 rows. With p = 1 and 10 rows, 10 < 10 is false
                // and page 2 is requested; with 7 rows, 7 < 10 ends load-more.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);
        // The first load goes through the refresh handler above and starts 100 ms after setup.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WebView2Activity.class);
                // position indexes lists, which is the adapter's data, so the id belongs to the
                // tapped row.
                intent.putExtra("url", "https://api.app.example//Api/Index/institutionDetail/id/" + lists.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // Only page 1 clears the rows and shows the empty layout; a later page just ends load-more
        // and keeps the rows already shown.
        if (lists == null || adapter == null || p != 1) {
            if (lists != null && adapter != null && p > 1) {
                adapter.loadMoreEnd();
            }
        } else {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // Handled the same way as onEmpty.
        if (lists == null || adapter == null || p != 1) {
            if (lists != null && adapter != null && p > 1) {
                adapter.loadMoreEnd();
            }
        } else {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }

    @Override
    public void refresh(int p) {


    }

    @Override
    public void showData(List<JiGouBean> m) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // An empty or null result ends load-more; on page 1 it clears the old rows and shows the
        // empty view.
        if (lists == null || m == null || m.size() == 0) {
            onEmpty();
        } else {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(m);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        }
    }
}
