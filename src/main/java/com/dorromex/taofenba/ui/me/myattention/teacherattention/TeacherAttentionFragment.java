/*
 * Shows the user's followed teachers in a pull-to-refresh, paged list, using the same layout as
 * the course list. getLayout sets up the presenter, the backing list and the adapter, and
 * processLogic wires refresh and load-more and starts the first refresh 100 ms later. A pull
 * resets p to 1, and load-more raises p only after a full page. Replies come back through
 * showData, onEmpty or onNetError, and each uses p to decide whether to replace the rows or end
 * paging.
 */
package com.dorromex.taofenba.ui.me.myattention.teacherattention;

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
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherAttentionFragment extends BaseFragment implements TeacherAttentionContract.View {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    TeacherAttentionContract.Presenter presenter;
    Unbinder unbinder;
    List<TeacherAttentionBean> lists;
    TeacherAttentionAdapter adapter;
    /**
     * Current 1-based page, shared by the refresh handler, the load-more check and the reply
     * handlers.
     */
    private int p = 1;
    /**
     * Size of the loaded list after the last non-empty page.
     */
    int mCurrentCounter = 0;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.course_attention_fragment, null);
        // Must run before rv is touched, since ButterKnife assigns rv and ptr.
        unbinder = ButterKnife.bind(this, view);
        presenter = new TeacherAttentionPresenter(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TeacherAttentionAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        // No item click listener is set, so tapping a teacher row does nothing.
        adapter.disableLoadMoreIfNotFullPage(rv);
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
                    // Example: with p = 1 and 8 rows, 8 < 10 ends paging; with 10 rows, p becomes
                    // 2 and page 2 is fetched.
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
                // Firing the refresh handler starts the first load with p = 1.
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // Page 1 with no data clears the rows and shows the empty layout; a later page only marks
        // load-more finished.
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
        // A network failure is treated the same as an empty page.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showData(List<TeacherAttentionBean> datas) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A null or empty page ends paging; on page 1 it clears the old rows.
        if (lists != null && datas != null && datas.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(datas);
            adapter.setNewData(lists);
            // The new total feeds the next load-more check.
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
        // After detachView, replies still in flight skip the view.
        unbinder.unbind();
        presenter.detachView();
    }

}
