/*
 * Shows the user's followed courses in a pull-to-refresh, paged list and opens a course's detail
 * screen on tap. getLayout builds the presenter, the backing list and the adapter. processLogic
 * wires refresh and load-more and starts the first refresh 100 ms later. A pull resets p to 1 and
 * asks for page 1, while load-more raises p only when the last page came back full. Replies arrive
 * through showData, onEmpty or onNetError, and each reads p to choose between replacing the list
 * and ending paging.
 */
package com.dorromex.taofenba.ui.me.myattention.courseattention;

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
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseAttentionFragment extends BaseFragment implements CourseAttentionContract.View {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    CourseAttentionContract.Presenter presenter;
    Unbinder unbinder;
    List<CourseAttentionBean> lists;
    CourseAttentionAdapter adapter;
    /**
     * Current 1-based page; a refresh resets it, load-more raises it and every reply handler reads
     * it.
     */
    private int p = 1;
    /**
     * Row count after the last successful page, compared with p * 10 to decide whether another
     * page can exist.
     */
    int mCurrentCounter = 0;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.course_attention_fragment, null);
        // Binding has to come before rv is used below, since ButterKnife is what assigns rv and
        // ptr.
        unbinder = ButterKnife.bind(this, view);
        presenter = new CourseAttentionPresenter(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseAttentionAdapter(lists);
        // lists is the adapter's backing list, so clearing or appending it and then calling
        // setNewData updates the rows.
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // The detail screen gets the tapped course's id under the key "id";
                // REORDER_TO_FRONT brings an existing detail activity forward instead of stacking
                // a new one.
                intent.putExtra("id",lists.get(position).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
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
                presenter.lists(p);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pages hold 10 items; fewer than that means the last page was reached
                if (mCurrentCounter < p * 10) {
                    // Example: on page 2 with 17 rows, 17 < 20 ends paging; with 20 rows, p
                    // becomes 3 and page 3 is requested.
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);
        // The first load goes through the pull-to-refresh handler 100 ms after setup, so it takes
        // the same p = 1 path as a manual pull.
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
        // On page 1 the old rows are dropped and the empty layout is shown; on a later page the
        // loaded rows stay and load-more is marked finished, with p left at its raised value.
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
        // A failed request is handled exactly like an empty reply.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showData(List<CourseAttentionBean> datas) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A null or empty page ends paging; on page 1 it clears the old rows and shows the empty
        // view.
        if (lists != null && datas != null && datas.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(datas);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            onEmpty();
        }
    }

    @Override
    public void refresh(int pos) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound and the presenter drops its view reference, so a reply that
        // arrives later skips every view call.
        unbinder.unbind();
        presenter.detachView();
    }
    
}
