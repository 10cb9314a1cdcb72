/*
 * Shows a paged, pull-to-refresh list of system messages, each of which can open a course or
 * teacher screen. A refresh resets p to 1 and calls presenter.index, and scrolling to the end
 * requests the next page only while the loaded count is at least p*10. The presenter answers
 * through index or onNetError. An empty page at any p is routed to onEmpty, which clears the list
 * on page 1 and ends load-more on later pages. getLayout builds the views, adapter and presenter;
 * processLogic wires refresh and paging; onDestroyView unbinds the views and detaches the
 * presenter.
 */
package com.dorromex.taofenba.ui.home.news;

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
import com.dorromex.taofenba.ui.message.teacher.TeacherIntroductionActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsOneFragment extends BaseFragment implements NewsOneContract.View {
    NewsOneContract.Present presenter;
    List<NewsOneBean> lists;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    NewsOneAdapter adapter;
    /**
     * Page of the last request; it starts at 1 and is reset to 1 on every refresh.
     */
    private int p = 1;
    Unbinder unbinder;
    /**
     * Total items after the last non-empty page, used by the load-more check.
     */
    int mCurrentCounter = 0;
    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.news_one_fragment, null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new NewsOnePresent(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewsOneAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        // Paging stays off while the loaded rows do not fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A positive course_id wins, so a message with both ids opens the course detail.
                // teacher_id is checked only when course_id is 0 or less, and a message with
                // neither does nothing. Both ids are passed as strings.
                if (lists.get(position).getCourse_id()>0){
                    Intent intent = new Intent(context,CourseDetailActivity.class);
                    intent.putExtra("id",""+lists.get(position).getCourse_id());
                    context.startActivity(intent);
                }else if (lists.get(position).getTeacher_id()>0) {
                    Intent intent = new Intent(context, TeacherIntroductionActivity.class);
                    intent.putExtra("teacher_id", ""+lists.get(position).getTeacher_id());
                    context.startActivity(intent);
                }
            }
        });
        return rootView;
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p = 1;
                presenter.index(p);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Example: 10 items after page 1 gives 10 < 10, false, so page 2 is loaded; if it
                // brings 4 more, 14 < 20 ends load-more.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.index(p);
                }
            }
        }, rv);
        // The refresh starts automatically after a short delay, so the first page loads through
        // the refresh handler.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100L);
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
    public void index(List<NewsOneBean> list) {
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
            // An empty or null page goes through onEmpty, where p decides between showing the
            // empty view and ending load-more.
            onEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here makes the presenter drop any response that arrives after the views are
        // gone.
        unbinder.unbind();
        presenter.detachView();
    }
}
