/*
 * Shows a paged, pull-to-refresh list of NewsTwoBean items and opens a web page for the tapped
 * item. A pull or the automatic first refresh resets the page to 1 and asks the presenter for it.
 * The presenter answers through index, onEmpty or onNetError. Those callbacks either replace the
 * list (page 1) or append to it, and they stop loading more once a page comes back short or empty.
 * The page number p and the item count are shared between the load-more listener and these
 * callbacks.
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
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsTwoFragment extends BaseFragment implements NewsTwoContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    Unbinder unbinder;
    /**
     * Page number of the last request, starting at 1; the callbacks use it to tell a fresh load
     * from an appended one.
     */
    private int p = 1;

    /**
     * Number of items held after the last successful load, compared against p * 10 to decide
     * whether another page may exist.
     */
    int mCurrentCounter = 0;
    NewsTwoContract.Present presenter;
    List<NewsTwoBean> lists;
    NewsTwoAdapter adapter;

    public NewsTwoFragment() {
        // Required empty public constructor
    }
    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.news_two_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new NewsTwoPresent(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));

        adapter = new NewsTwoAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires when the last row comes into view, but not while the first page is too
        // short to fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WebView2Activity.class);
                // The detail URL ends with the id of the tapped row, read from lists, which is the
                // same list the adapter displays.
                intent.putExtra("url", "http://service.example/Api/Index/pushDetail/id/"+lists.get(position).getId()) ;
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
                // A pull always restarts at page 1, so index() will clear the old rows before
                // adding the new ones.
                p = 1;
                presenter.index(p);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A full page is taken to be 10 items. For example, with p = 1 and 10 items the
                // fragment requests page 2, while 7 items (7 < 10) ends paging.
                if(mCurrentCounter<p*10){
                    adapter.loadMoreEnd();
                }else {
                    p++;
                    presenter.index(p);
                }
            }
        },rv);
        // autoRefresh runs onRefreshBegin, so the first page loads through the same path as a
        // manual pull.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    public void onEmpty() {
        // The pull indicator is stopped on every outcome so it never stays spinning.
        if (ptr != null) ptr.refreshComplete();

        // On page 1 the list is emptied and the empty layout is shown; on a later page the rows
        // already shown stay and paging simply ends.
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if(lists != null && adapter != null && p > 1){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        if (ptr != null) ptr.refreshComplete();

        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if(lists != null && adapter != null && p > 1){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void index(List<NewsTwoBean> data) {
        if (ptr != null) ptr.refreshComplete();
        // A null or zero-length result is handled as empty by onEmpty rather than as an error.
        if (lists != null && data != null && data.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(data);
            adapter.setNewData(lists);
            // The counter is set to the total held across all pages, not the size of this page, to
            // match the p * 10 check.
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            onEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching after unbinding makes the presenter drop any reply that arrives later, instead
        // of touching released views.
        unbinder.unbind();
        presenter.detachView();
    }
}
