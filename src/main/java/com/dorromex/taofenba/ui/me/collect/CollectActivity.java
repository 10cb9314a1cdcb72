/*
 * Shows the user's collected courses as a paged list with pull-to-refresh and load-more, and opens
 * a course player when a row is tapped. The presenter fetches one numbered page and answers
 * through showData, onEmpty or onNetError. The page counter p, the shared list and mCurrentCounter
 * are read and written by the refresh handler, the load-more listener and those callbacks.
 * processLogic uses the adapter built in loadViewLayout, so it must run after it.
 */
package com.dorromex.taofenba.ui.me.collect;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements CollectContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    CollectContract.Presenter presenter;
    private CollectAdapter adapter;
    /**
     * Backing list handed to the adapter and indexed by item clicks; it is cleared and refilled in
     * place, never replaced, so both always see the same rows.
     */
    private List<CollectBean> lists;
    /**
     * Page last requested: pull-to-refresh resets it to 1 and load-more raises it, and the
     * callbacks use it to tell a first page from a later one.
     */
    private int p=1;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        presenter=new CollectPresenter(ctx);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new CollectAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires as the list end comes near, and stays off while the first page does not
        // fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(CollectActivity.this, CoursePlayActivity.class);
                // position indexes lists directly, which works because setNewData is always given
                // this same list.
                intent.putExtra("id", lists.get(position).getId());
                // With this flag a running CoursePlayActivity is brought to the front and gets the
                // new id through onNewIntent instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                p=1;
                presenter.lists(p);
            }
        });
        // Example: after page 2 returned 17 rows, 17 < 2*10 so loading ends; with 20 rows p
        // becomes 3 and page 3 is requested.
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
        // autoRefresh runs the handler above, so the first page is loaded through the same path as
        // a manual pull.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }
    /**
     * Total rows shown after the last non-empty page; 0 until the first page arrives.
     */
    int mCurrentCounter=0;
    @Override
    public void onEmpty() {
        if(ptr!=null){
            ptr.refreshComplete();
        }
        // On the first page an empty answer clears the list and shows the empty layout; on a later
        // page it only stops load-more and keeps the rows already shown.
        if(lists!=null&&adapter!=null&&p==1){
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        }else if(lists!=null&&adapter!=null&&p>1){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void refresh(int pos) {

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
    public void showData(List<CollectBean> list) {
        if(ptr!=null){
            ptr.refreshComplete();
        }
        // A null or empty page goes to onEmpty. Otherwise page 1 replaces the rows, later pages
        // append, and the counter is updated before load-more is reopened.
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

    /**
     * Back button closes the screen.
     */
    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
