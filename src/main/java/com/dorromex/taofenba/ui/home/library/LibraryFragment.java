/*
 * Shows a paged, pull-to-refresh list of the books in the category whose id arrives in the
 * fragment arguments. A pull, or the automatic refresh, sets page p to 1 and asks LibraryPresenter
 * for that page. Scrolling to the end asks for the next page, unless the rows held show that the
 * last page was short. Results return through showData, which replaces the rows on page 1 and
 * appends them on later pages; onEmpty and onNetError either show the empty layout or stop load
 * more. processLogic relies on the views, adapter and presenter that getLayout creates.
 */
package com.dorromex.taofenba.ui.home.library;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseFragment;
import com.dorromex.taofenba.ui.me.mybooks.MyBooksAdapter;
import com.dorromex.taofenba.ui.me.mybooks.MyBooksBean;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类的图书：下拉刷新、分页加载，每本书可下载（argument "cate_id"）
 */
public class LibraryFragment extends BaseFragment implements LibraryContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    LibraryContract.Presenter presenter;
    /**
     * The single list the adapter shows; showData and onEmpty change it in place and hand the same
     * instance back to setNewData.
     */
    List<MyBooksBean> lists;
    MyBooksAdapter adapter;
    /**
     * Page number starting at 1: a refresh resets it and each load-more request raises it by one.
     */
    private int p = 1;
    /**
     * Number of rows held after the last non-empty page, compared with p * 10 to judge whether
     * another page can exist.
     */
    int mCurrentCounter = 0;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.course_attention_fragment, null);
        // Binding must happen before rv and ptr are used below or in processLogic.
        ButterKnife.bind(this, view);
        presenter = new LibraryPresenter(context);
        // Attaching lets the presenter's network callbacks reach this fragment.
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyBooksAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        // Keeps load more from firing while the rows do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(rv);
        return view;
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Back to page 1, so showData clears the old rows before adding the new ones.
                p = 1;
                presenter.lists(getArguments().getString("cate_id"), p);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Assumes pages of ten rows: after page 1 returns 7 books, 7 < 10, so paging ends
                // with no request; after 10 books, 10 < 10 is false, so p becomes 2 and page 2 is
                // requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(getArguments().getString("cate_id"), p);
                }
            }
        }, rv);
        // The first load goes through the refresh handler, started 100 ms later with the pull
        // header shown.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    public void showData(List<MyBooksBean> list) {
        // Runs for every result, so the header also stops after a load-more page.
        ptr.refreshComplete();
        // A null or empty list counts as no data and goes to onEmpty.
        if (list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            // The count spans all pages loaded, e.g. 10 + 10 = 20 after page 2, which is then
            // compared with 2 * 10.
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            onEmpty();
        }
    }

    @Override
    public void onEmpty() {
        ptr.refreshComplete();
        // An empty first page clears the rows and shows the empty layout; an empty later page only
        // ends load more and keeps the rows already shown.
        if (p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetError() {
        // A failed request is treated like an empty page.
        onEmpty();
    }
}
