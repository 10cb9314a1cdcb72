/*
 * Shows a paged, pull-to-refresh list of collected items and fills it from HomeCollectPresenter.
 * getLayout builds the views, attaches the presenter and seeds the adapter with ten empty rows.
 * processLogic then makes pull-to-refresh reload page 1 and makes scrolling to the end request the
 * next page. Results come back through showData, onEmpty or onNetError. Each of these ends the
 * refresh spinner and reads the shared page counter p to decide whether to replace the list or
 * extend it. onDestroyView detaches the presenter so that late responses are ignored.
 */
package com.dorromex.taofenba.ui.home.collect;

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

public class HomeCollectFragment extends BaseFragment implements HomeCollectContract.View {
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    @BindView(R.id.rv)
    RecyclerView rv;
    List<HomeCollectBean> lists;
    HomeCollectAdapter adapter;
    HomeCollectContract.Presenter presenter;
    /**
     * Current page number, 1-based. It is reset to 1 on refresh and raised by one for each
     * load-more request, and the result callbacks read it to tell a first page from a later one.
     */
    private int p = 1;
    public HomeCollectFragment() {
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_home_collect, null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new HomeCollectPresenter(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Ten placeholder beans give the list rows before any response arrives; page 1 later
        // clears them.
        for(int i=0;i<10;i++){
            HomeCollectBean bean = new HomeCollectBean();
            lists.add(bean);
        }
        adapter = new HomeCollectAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more is requested once the list scrolls to within one item of its end.
        adapter.setAutoLoadMoreSize(1);
        // Turns load-more off while the rows do not fill the RecyclerView, so a short list does
        // not request pages by itself.
        adapter.disableLoadMoreIfNotFullPage(rv);
        return rootView;
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, so showData clears the list before adding.
                p = 1;
                presenter.lists(p);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mCurrentCounter holds the row count after the last non-empty page, and fewer
                // than p*10 rows means the last page came back short. Example: with p = 2 and 17
                // rows, 17 < 20, so loading ends; with 20 rows, p becomes 3 and page 3 is
                // requested.
                if (mCurrentCounter < p * 10) {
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
            }
        }, 100);
    }


    /**
     * Number of rows in the adapter after the last non-empty showData; it stays 0 until then.
     */
    int mCurrentCounter = 0;
    @Override
    public void showData(List<HomeCollectBean> list) {
        // Ends the pull-to-refresh animation whether or not this page had data.
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if(lists != null && list != null && list.size() != 0){
            // Page 1 replaces everything shown, including the placeholders; later pages append.
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);

            // setNewData gets the same list object that was just changed, and the counter is then
            // read back from the adapter.
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        }else{
            // A null or empty page goes to onEmpty, which clears the list on page 1 or ends
            // load-more on later pages.
            onEmpty();
        }
    }

    @Override
    public void refresh(int pos) {
        if (lists != null && adapter != null) {
            lists.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        // On page 1, an empty result empties the list and shows the empty layout; on a later page
        // the rows stay and load-more is marked as finished.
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
        if (ptr != null) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the presenter makes it drop any response that arrives after the view is gone.
        presenter.detachView();
        unbinder.unbind();
    }
}
