/*
 * Shows recommended teachers in a pull-to-refresh list that pages by 10 items. A pull resets p to
 * 1 and asks the presenter for that page. Reaching the end of the list increments p and requests
 * the next page, unless fewer than p*10 items are held. The presenter answers through showData,
 * onEmpty or onNetError, which read the shared p to decide whether to replace the list or only end
 * paging. For that reason p must already hold the requested page when the reply arrives.
 */
package com.dorromex.taofenba.ui.home.recommend.teacherattention;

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

public class TeacherRecommendFragment extends BaseFragment implements TeacherRecommendContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    Unbinder unbinder;
    TeacherRecommendContract.Presenter presenter;
    List<TeacherRecommendBean> lists;
    TeacherRecommendAdapter adapter;
    /**
     * Page last requested; 1 means the next reply replaces the list rather than appending to it.
     */
    private int p = 1;
    /**
     * Item total after the last non-empty page, used to tell a full page from a short one.
     */
    int mCurrentCounter = 0;
    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.course_attention_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new TeacherRecommendPresenter(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TeacherRecommendAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires once the user is within one item of the end, and it is turned off when
        // the first page does not fill the screen.
        adapter.setAutoLoadMoreSize(1);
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
                // Example: with p=2 and 20 items held, both pages were full, so page 3 is
                // requested; with 17 items held the last page was short and paging ends.
                if (mCurrentCounter < (p * 10)) {//不满一页,说明没有更多数据了
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);
        // The first load goes through autoRefresh, so it runs the same refresh handler and starts
        // at p=1.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }


    @Override
    public void refresh(int pos) {

    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A failure on page 1 shows the empty layout with no items; on later pages the loaded
        // items stay and only paging stops.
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
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showData(List<TeacherRecommendBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A null or empty page is routed to onEmpty, which clears page 1 or ends paging on later
        // pages.
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            // mCurrentCounter follows the adapter's full total, which onLoadMoreRequested compares
            // with p*10.
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            onEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the presenter's view reference, so replies that arrive after the view
        // is gone are dropped.
        unbinder.unbind();
        presenter.detachView();
    }
}
