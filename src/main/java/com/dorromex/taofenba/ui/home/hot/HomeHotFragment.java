/*
 * Shows the hot-sales home tab as a pull-to-refresh RecyclerView with a looping image banner as
 * its header. getLayout binds views, attaches the presenter, seeds placeholder rows and adds the
 * header; processLogic then wires pull-to-refresh to reload page 1 and load-more to request the
 * next page. The presenter answers through showData, onEmpty or onNetError, which read the shared
 * p and mCurrentCounter to replace rows, append them, show the empty layout or end paging.
 * onDestroyView stops the banner and detaches the presenter.
 */
package com.dorromex.taofenba.ui.home.hot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseFragment;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热销
 */
public class HomeHotFragment extends BaseFragment implements HomeHotContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    List<HomeHotBean> lists;
    HomeHotAdapter adapter;
    /**
     * Current page number, starting at 1; reset on refresh and raised before each load-more
     * request, so the reply handlers can tell a first page from a later one.
     */
    private int p = 1;
    private List<String> imgurllist;
    HomeHotContract.Presenter presenter;
    Unbinder unbinder;
    /**
     * Row count after the last successful load, compared with p * 10 to decide whether another
     * page may exist.
     */
    int mCurrentCounter = 0;
    View headerView;
    ConvenientBanner mCb;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_home_hot, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new HomeHotPresenter(context);
        presenter.attachView(this);
        lists = new ArrayList<>();
        imgurllist = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Ten blank beans fill the list until the first reply; a non-empty page-1 reply clears
        // them.
        for (int i = 0; i < 10; i++) {
            HomeHotBean bean = new HomeHotBean();
            lists.add(bean);
        }
        adapter = new HomeHotAdapter(lists);
        adapter.bindToRecyclerView(rv);
        // Load-more fires when one row is left before the end, and not at all while the rows do
        // not fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        addHeadView();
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
                // Pages are taken to hold 10 rows: after page 1 returns 7 rows, 7 < 10 ends
                // paging; after 10 rows, page 2 is requested. mCurrentCounter changes only in
                // showData, so this check always reflects the last successful load.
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

    public void addHeadView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against rv without attaching, so the header gets RecyclerView layout params
        // while the adapter decides where to place it.
        headerView = inflater.inflate(R.layout.fragment_home_header, rv, false);
        mCb = (ConvenientBanner) headerView.findViewById(R.id.id_cb);
        getBanner();
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headerView);
    }

    private void getBanner() {
        imgurllist.add("http://imgsrc.baidu.com/imgad/pic/item/267f9e2f07082838b5168c32b299a9014c08f1f9.jpg");
        imgurllist.add("http://pic49.nipic.com/file/20140927/19617624_230415502002_2.jpg");
        imgurllist.add("http://img06.tooopen.com/images/20160712/tooopen_sy_170083325566.jpg");
        // Pages turn every 3000 ms and loop; the two indicator images mark the normal and the
        // current page.
        mCb.setPages(
                new CBViewHolderCreator<ImageViewHolder>() {
                    @Override
                    public ImageViewHolder createHolder() {
                        return new ImageViewHolder();
                    }
                }, imgurllist)
                .setPageIndicator(new int[]{R.mipmap.normal, R.mipmap.fous})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                })
                .setCanLoop(true);
    }

    /**
     * A non-empty page 1 replaces all rows, placeholders included, and a later page is appended;
     * mCurrentCounter then holds the total, for example 10 after page 1 and 20 after page 2. Null
     * or empty data goes to onEmpty.
     */
    @Override
    public void showData(List<HomeHotBean> homeHotBeans) {
        if (ptr != null)
            ptr.refreshComplete();
        if (lists != null && homeHotBeans != null && homeHotBeans.size() != 0) {
            if (p == 1)
                lists.clear();
            lists.addAll(homeHotBeans);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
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
        if (ptr != null)
            ptr.refreshComplete();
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
        if (ptr != null)
            ptr.refreshComplete();
        if (lists != null && adapter != null && p == 1) {
            lists.clear();
            adapter.setNewData(lists);
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (lists != null && adapter != null && p > 1) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCb.stopTurning();
        presenter.detachView();
        unbinder.unbind();
    }

    /**
     * Banner page holder: createView builds one center-cropped ImageView, and UpdateUI loads that
     * page's URL string into it through Glide, with a flat color placeholder shown while it loads.
     */
    public class ImageViewHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(getActivity()).load(data).placeholder(new ColorDrawable(Color.parseColor("#cccccc"))).into(imageView);
        }
    }
}
