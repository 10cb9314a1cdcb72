/*
 * Lists the user's books with pull-to-refresh and paging, and opens a tapped book from a local
 * file or from its URL. The pull handler, and the automatic refresh posted from processLogic, load
 * page 1 through MyBooksPresenter. The load-more listener asks for the next page only when the
 * rows held reach p * 10. showData, onEmpty and onNetError each end the refresh, then fill lists,
 * show the empty layout or stop load more. processLogic relies on the adapter and presenter that
 * loadViewLayout creates.
 */
package com.dorromex.taofenba.ui.me.mybooks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.util.Constants;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的图书：下载过的用本机的阅读应用打开，没下载的在线打开
 */
public class MyBooksActivity extends BaseActivity implements MyBooksContract.View {
    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    MyBooksContract.Presenter presenter;
    private MyBooksAdapter adapter;
    // 适配器记着这个列表，换页时只改它的内容
    private List<MyBooksBean> lists;
    /**
     * Page number starting at 1: a refresh resets it and each load-more request raises it by one.
     */
    private int p = 1;
    /**
     * Rows held after the last non-empty page, used to judge whether a further page can exist.
     */
    int mCurrentCounter = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        setActivityTitleName("我的图书");
        presenter = new MyBooksPresenter(ctx);
        // Attaching lets the presenter's results reach this activity.
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new MyBooksAdapter(lists);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        // Keeps load more from firing while the rows do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Needs a non-null download_path. The local file name is the part after the last
                // '/': ".../books/a.pdf" gives "a.pdf", and a path with no '/' is used whole,
                // since -1 + 1 is 0.
                String url = lists.get(position).getDownload_path();
                File file = new File(Constants.basesdcardpath + url.substring(url.lastIndexOf("/") + 1));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (file.exists()) {
                    // The authority must match a FileProvider declared for this package; the read
                    // grant lets the chosen app open the content URI, and the PDF type limits the
                    // choice to PDF viewers.
                    intent.setDataAndType(FileProvider.getUriForFile(ctx, getPackageName() + ".fileprovider", file), "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // With no local copy, the download path is opened as a URL with no type set,
                    // and the system picks the app.
                    intent.setData(Uri.parse(url));
                }
                // When no installed app handles the intent, a toast is shown instead of a crash.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShortToast("没有可以打开图书的应用");
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Back to page 1, so showData clears the old rows first.
                p = 1;
                presenter.lists(p);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Assumes pages of ten rows: 15 rows after page 2 gives 15 < 20, so load more
                // ends; 20 rows asks for page 3.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    presenter.lists(p);
                }
            }
        }, rv);
        // The first load goes through the refresh handler, started 100 ms later with the header
        // shown.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    public void onEmpty() {
        // An empty result is handled the same way as a network error.
        onNetError();
    }

    @Override
    public void onNetError() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // On page 1 the rows are cleared and the empty layout shown; on a later page load more
        // just ends and the rows already shown stay.
        if (p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showData(List<MyBooksBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            // The count spans all pages, e.g. 10 + 10 = 20 after page 2.
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            // A null or empty page ends load more and sets the empty view without clearing the
            // rows already held.
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }

    @Override
    public void refresh(int p) {

    }
}
