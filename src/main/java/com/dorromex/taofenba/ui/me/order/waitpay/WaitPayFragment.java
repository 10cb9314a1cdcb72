/*
 * Shows a paged order list with pull-to-refresh and load-more. getLayout builds the views,
 * presenter and adapter, and processLogic then wires the refresh and load-more handlers. It also
 * triggers an automatic refresh, which requests page 1 with status 0. Results return through
 * showData, onEmpty or onNetError. Each of these ends the refresh and uses the page counter p to
 * choose between replacing the list and ending load-more. The fragment and the adapter share one
 * lists instance.
 */
package com.dorromex.taofenba.ui.me.order.waitpay;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseFragment;
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WaitPayFragment extends BaseFragment implements WaitPayContract.View {
    @BindView(R.id.ptr)
    PtrLayout ptr;
    Unbinder unbinder;
    WaitPayContract.Presenter presenter;
    /**
     * Current page number, starting at 1. It is reset to 1 on each refresh and raised by one
     * before each load-more request.
     */
    private int p = 1;
    @BindView(R.id.rv)
    RecyclerView rv;
    WaitPayAdapter adapter;
    List<OrderBean> lists;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.order_fragment, null);
        // Binding has to come before rv and ptr are used below. The unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        presenter = new WaitPayPresenter(context);
        presenter.attachView(this);

        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WaitPayAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //直接跳去播放
                Intent intent = new Intent(getActivity(), CoursePlayActivity.class);
                // The position indexes lists directly, which matches the adapter's rows because
                // the adapter was built on this same list.
                intent.putExtra("id", lists.get(position).getGoods_id());
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                // The status argument is 0 for every request made from this fragment.
                presenter.lists(p,0);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages are taken to hold 10 rows, so fewer than p*10 loaded rows means the last
                // page was short. For example, with p=2 and 17 rows, 17 < 20 ends load-more. With
                // 20 rows, p becomes 3 and page 3 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p,0);
                }

            }
        }, rv);
        // autoRefresh(true) fires onRefreshBegin above, so this call is what loads page 1 when the
        // screen opens. It runs 100 ms after being posted.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // On page 1, an empty result clears the rows and shows the empty layout. On later pages it
        // only stops load-more and keeps the rows already loaded.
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
        // A network error is handled exactly like an empty result: page 1 is cleared to the empty
        // layout, and later pages just end load-more.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showData(List<OrderBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A null or empty page goes to onEmpty instead of being appended. Page 1 replaces the old
        // rows, while later pages are added after them.
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            // The total row count is recorded here so that the load-more listener can compare it
            // with p*10.
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            onEmpty();
        }
    }

    /**
     * Number of loaded rows. It is updated only when a non-empty page arrives.
     */
    int mCurrentCounter = 0;
}
