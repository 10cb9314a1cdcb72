/*
 * Shows a paged, pull-to-refresh list of courses and opens a course's detail screen when a row is
 * tapped. A refresh resets the page p to 1 and asks the presenter for type 2 courses. Scrolling to
 * the bottom asks for the next page only while the loaded count is at least p*10, that is, while
 * every page so far came back full. The presenter answers through showData, onEmpty or onNetError.
 * Each of these ends the refresh spinner and uses p to choose between replacing the list (page 1)
 * and appending to it or closing load-more (later pages). The handlers set in processLogic use the
 * list, adapter and presenter created in loadViewLayout.
 */
package com.dorromex.taofenba.ui.home.morecourse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreCourseActivity extends BaseActivity implements MoreCourseContract.View {
    MoreCourseContract.Presenter presenter;
    /**
     * The one backing list shared with the adapter; every response handler changes it and hands it
     * back through setNewData.
     */
    List<CourseBean> lists;

    @BindView(R.id.rv)
    RecyclerView rv;
    MoreCourseAdapter adapter;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    /**
     * Page number of the last request; 1 means a fresh load that replaces the list.
     */
    int p;
    /**
     * Total items held after the last non-empty page, checked by the load-more listener.
     */
    int mCurrentCounter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_morecourse);
        ButterKnife.bind(this);
        setActivityTitleName("课程列表");
        presenter = new MoreCoursePresenter(this);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoreCourseAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires as the list nears its last item, and disableLoadMoreIfNotFullPage keeps
        // it off while the data does not fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage();

    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                // Every request for this screen passes type 2, and a refresh always starts again
                // at page 1.
                presenter.lists(p, 2);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Assumes full pages hold 10 items. After page 1 with 10 items, 10 < 10 is false,
                // so page 2 is requested. If page 2 brings 7 more, 17 < 20 holds and the next
                // request ends load-more instead.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p, 2);
                }
            }
        }, rv);
        // The short delay posts the automatic refresh after layout, so the first page loads
        // through the same handler as a manual pull.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100L);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MoreCourseActivity.this, CourseDetailActivity.class);
                // The tapped course's id is passed to the detail screen under the extra "id".
                intent.putExtra("id", lists.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // On page 1 the list is cleared and the empty layout is set; on a later page the items
        // already shown stay and load-more is closed.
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
        // A network error is handled exactly like an empty result.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showData(List<CourseBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // A non-empty page replaces the list when p is 1 and is appended otherwise;
        // mCurrentCounter then records the new total for the next load-more check.
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();

            }
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            // An empty or null page closes load-more and sets the empty layout without clearing
            // the items already shown.
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }
}
