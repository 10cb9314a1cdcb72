/*
 * Shows a paged list of courses for one level-four category, with pull to refresh and load more.
 * Refresh resets page p to 1; load more raises p. Both ask the presenter for page p. The presenter
 * answers through showData or onNetError. These callbacks use p to decide between replacing the
 * list, appending to it, or showing the empty layout. A tap on a row opens the course detail
 * screen for that course's id. The first refresh starts automatically 100 ms after processLogic.
 */
package com.dorromex.taofenba.ui.message.coursecategorydetail;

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
import com.dorromex.taofenba.ui.me.myattention.courseattention.CourseAttentionBean;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryDetailFragment extends BaseFragment implements CourseCategoryDetailContract.View {
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The page currently requested. It is shared with the callbacks, which treat p == 1 as replace
     * and p > 1 as append.
     */
    private int p = 1;
    CourseCategoryDetailAdapter adapter;
    List<CourseAttentionBean> lists;//list
    @BindView(R.id.ptr)
    PtrLayout ptr;
    CourseCategoryDetailContract.Presenter presenter;
    String category_id;
    @Override
    public View getLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_library, null);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new CourseCategoryDetailPresenter(getActivity());
        presenter.attachView(this);
        // This is set by CourseCategoryDetailActivity to a level-four category id; a fragment
        // created without arguments would fail here.
        category_id = getArguments().getString("category_id");

        lists = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseCategoryDetailAdapter(lists, getActivity());
        adapter.bindToRecyclerView(rv);
        // Load more fires when the list scrolls to within one item of its end.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        return rootView;
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting p before loading makes showData clear the old rows instead of
                // appending to them.
                p = 1;
                loadDatas();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {//上拉加载更多
                // This assumes 10 rows per page. With p = 2 and 17 rows loaded, 17 < 20 means the
                // last page was short, so loading ends. With 20 rows, page 3 is requested.
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    p++;
                    loadDatas();
                }
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                position1 = position;
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("id", lists.get(position).getId());
                // If a detail screen already exists in the task, it is brought to the front rather
                // than a second one being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound within the 100 ms delay, so ptr is checked before
                // starting the refresh.
                if (ptr != null)
                    ptr.autoRefresh(true);
            }
        }, 100);

    }

    private void loadDatas() {
        presenter.courseCategoryDetail(category_id, p);
    }


    @Override
    public void onEmpty() {
        if (ptr != null)
            ptr.refreshComplete();
        // On the first page, an empty answer clears the list and shows the empty layout. On a
        // later page, it only stops load more and keeps the rows already shown.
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
        // Network errors are handled exactly like an empty page.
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
        // Detaching the presenter makes its pending callbacks skip this fragment once the views
        // are unbound.
        unbinder.unbind();
        presenter.detachView();
    }

    /**
     * This holds the number of rows in the adapter after the last non-empty page, and is compared
     * against p * 10 to decide whether more pages exist.
     */
    int mCurrentCounter = 0;

    @Override
    public void showData(List<CourseAttentionBean> list) {
        if (ptr != null)
            ptr.refreshComplete();

        // A null or empty page falls to the else branch, which is also how the presenter's null
        // data arrives.
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }

            lists.addAll(list);
            adapter.setNewData(lists);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
            if (p == 1) {
                adapter.setNewData(new ArrayList<CourseAttentionBean>());
                adapter.setEmptyView(R.layout.empty_layout);
            }
        }
    }


    int position1;

}
