/*
 * Shows the user's purchased courses as a paged list with pull-to-refresh and load-more, and opens
 * the course player for a tapped row. The presenter fetches one numbered page and answers through
 * showData, onEmpty or onNetError. Page counter p, the shared list and mCurrentCounter tie the
 * refresh handler, the load-more listener and those callbacks together. processLogic relies on the
 * adapter built in loadViewLayout.
 */
package com.dorromex.taofenba.ui.me.course;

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
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseActivity extends BaseActivity implements CourseContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    CourseContract.Presenter presenter;
    @BindView(R.id.rv)
    RecyclerView rv;
    private CourseAdapter adapter;
    /**
     * Backing list given to the adapter and indexed by clicks and refresh; it is cleared and
     * refilled in place.
     */
    private List<CourseBean> lists;
    /**
     * Page last requested; reset to 1 by refresh and raised by load-more.
     */
    private int p=1;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        tvTitle.setText("我的课程");
        presenter=new CoursePresenter(ctx);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new CourseAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires near the end of the list and stays off while the first page is shorter
        // than the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(CourseActivity.this, CoursePlayActivity.class);
                // position indexes lists, the same list the adapter shows.
                intent.putExtra("id", lists.get(position).getId());
                startActivity(intent);
            }
        });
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
                p=1;
                presenter.lists(p);
            }
        });
        // Example: 20 rows after page 2 means a full page, so p becomes 3; 15 rows means 15 < 20
        // and loading ends.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pages hold 10 items; fewer loaded means the last page was reached
                if(mCurrentCounter<p*10){
                    adapter.loadMoreEnd();
                }else{
                    p++;
                    presenter.lists(p);
                }
            }
        },rv);
        // autoRefresh triggers the handler above, so the first page loads like a manual pull.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }
    /**
     * Number of rows shown after the last non-empty page, read by the load-more check.
     */
    int mCurrentCounter=0;
    @Override
    public void showData(List<CourseBean> list) {
        if(ptr!=null){
            ptr.refreshComplete();
        }
        // Null or empty results go to onEmpty; otherwise page 1 replaces the rows and later pages
        // append.
        if(lists!=null&&list!=null&&list.size()!=0){
            if(p==1){
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        }else{
            onEmpty();
        }
    }

    @Override
    public void refresh(int pos) {
        if(lists!=null&&adapter!=null){
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if(ptr!=null){
            ptr.refreshComplete();
        }
        // A first page with no rows empties the list and shows the empty layout; a later page only
        // ends load-more.
        if(lists!=null&&adapter!=null&&p==1){
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if(lists!=null&&adapter!=null&&p>1){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if(ptr!=null){
            ptr.refreshComplete();
        }
        if(lists!=null&&adapter!=null&&p==1){
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if(lists!=null&&adapter!=null&&p>1){
            adapter.loadMoreEnd();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once super.onCreate has returned; loadViewLayout binds them
        // too.
        ButterKnife.bind(this);
    }
}
