/*
 * Shows the purchased-orders tab as a paged list with pull-to-refresh and load-more. It reuses the
 * pending-payment presenter and adapter, always passing 1 as the second argument of lists. A
 * refresh resets p to 1, and load-more raises p only when the list already holds p*10 items.
 * Results come back through showData, onEmpty and onNetError, which stop the refresh spinner and
 * then replace, append to or end the list depending on p. Tapping a row opens CoursePlayActivity
 * with that order's goods id.
 */
package com.dorromex.taofenba.ui.me.order.buyed;

import android.content.Context;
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
import com.dorromex.taofenba.ui.me.order.waitpay.OrderBean;
import com.dorromex.taofenba.ui.me.order.waitpay.WaitPayAdapter;
import com.dorromex.taofenba.ui.me.order.waitpay.WaitPayContract;
import com.dorromex.taofenba.ui.me.order.waitpay.WaitPayPresenter;
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyedFragment extends BaseFragment implements WaitPayContract.View{

    Unbinder unbinder;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    Context context;
    List<OrderBean> lists;
    WaitPayAdapter adapter;
    int mCurrentCounter = 0;
    WaitPayContract.Presenter presenter;
    private int p = 1;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.order_fragment, null);
        unbinder = ButterKnife.bind(this, view);

        context = getActivity();
        presenter = new WaitPayPresenter(context);
        presenter.attachView(this);

        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WaitPayAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires when the last item comes into view, and the next call stops it when the
        // first page does not fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(),CoursePlayActivity.class);
                // position indexes lists, the same list the adapter displays, so the tapped row's
                // order is read directly from it.
                intent.putExtra("id",lists.get(position).getGoods_id());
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
                // A refresh always starts over from page 1, which showData takes as its cue to
                // clear the list.
                p = 1;
                presenter.lists(p,1);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each page is taken to hold 10 orders. With p = 2 and 15 items loaded, the last
                // page was short, so loading ends; with 20 items, page 3 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p,1);
                }
            }
        }, rv);


        // The automatic refresh is delayed by 100 ms and goes through the refresh handler above,
        // so the first load is always page 1.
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
        // On page 1, no results leaves an empty list with the empty layout; on later pages it only
        // marks the end of loading.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter!=null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // Handled the same way as onEmpty: a failed first page shows the empty layout, and a
        // failed later page ends load-more.
        if (lists != null && adapter!=null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter!=null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showData(List<OrderBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A non-empty page replaces the list when p is 1 and is appended otherwise.
        // mCurrentCounter then holds the total count that the load-more check compares with p*10.
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }
}
