/*
 * Shows one activity's detail screen: a header with the activity's title, times, description,
 * cover image and join, search and share controls, above a two-column paged grid of submitted
 * works. The pull-to-refresh handler drives each full reload by asking the presenter for the
 * header detail and page 1 of works. Load-more and search call the same worksList with the current
 * page and keyword, and an emptied search box triggers a refresh. The presenter answers through
 * showDetailData, showData, onEmpty and onNetError, which read the shared fields p and keyword to
 * decide whether to replace or append. The activity id comes from the launching intent's
 * "activity_id" extra and is read again for each request.
 */
package com.dorromex.taofenba.ui.home.huodong.activitydetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.home.huodong.ToJoinActivity;
import com.dorromex.taofenba.ui.home.huodong.upwork.UpWorkActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.util.ShareUtils;
import com.dorromex.taofenba.util.XImage;
import com.dorromex.taofenba.util.currency.ToastUtils;
import com.dorromex.taofenba.widget.PtrLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailsActivity extends BaseActivity implements ActivityDetailsContract.View {

    private ActivityDetailsAdapter adapter;
    /**
     * Backing list handed to the adapter; showData clears or appends to it, and item clicks index
     * into it.
     */
    private List<ActivityDetailBean> lists;
    @BindView(R.id.rv)
    RecyclerView rv;


    /**
     * Page number of the last worksList request, starting at 1; at 1 results replace the grid,
     * above 1 they are appended.
     */
    private int p = 1;
    /**
     * Search text sent with load-more requests; a pull-to-refresh resets it to empty.
     */
    private String keyword = "";
    /**
     * Number of works held after the last non-empty page, compared with p * 10 to detect the final
     * page.
     */
    int mCurrentCounter = 0;
    @BindView(R.id.ptr)
    PtrLayout ptr;
    ActivityDetailsContract.Presenter presenter;
    TextView tv_activity_time;
    TextView tv_detail;
    TextView tv_join;
    TextView tv_jointime;
    TextView tv_title;
    ImageView iv_photo_path;
    /**
     * Detail from the last getDetail response; it is null until that arrives, and the join, upload
     * and share handlers do nothing while it is null.
     */
    ActivityTopDetailBean bean;
    ImageView iv_search;
    EditText edit_search;
    LinearLayout layout_zuopintop;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    LinearLayout layout_more;
    LinearLayout layout_search;
    TextView tv_description;
    ImageView iv_share;

    // Swallows the IndexOutOfBoundsException RecyclerView can throw when the data changes during layout
    class GridLayoutManager1 extends GridLayoutManager {
        public GridLayoutManager1(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        presenter = new ActivityDetailsPresenter(ctx);
        presenter.attachView(this);
        lists = new ArrayList<>();
        rv.setLayoutManager(new GridLayoutManager1(ctx, 2));
        adapter = new ActivityDetailsAdapter(lists, ctx);
        adapter.bindToRecyclerView(rv);
        // Load-more is requested once the last item is bound, and is switched off while the first
        // page does not fill the screen.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        addHeadView();
    }

    @Override
    protected void processLogic() {
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets paging and drops any search keyword, so a pull reloads page 1 of
                // all works; the text in the search box is left as it is.
                p = 1;
                keyword = "";
                presenter.getDetail(getIntent().getStringExtra("activity_id"));
                presenter.worksList(p, getIntent().getStringExtra("activity_id"), "");
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pages hold 10 items; fewer loaded than requested means the last page was reached
                if (mCurrentCounter < p * 10) {
                    adapter.loadMoreEnd();
                } else {
                    // E.g. after page 1 returns 10 works, mCurrentCounter is 10 and 10 < 10 is
                    // false, so p becomes 2; if page 2 then returns 4, the next check is 14 < 20
                    // and loading ends.
                    p++;
                    presenter.worksList(p, getIntent().getStringExtra("activity_id"), keyword);
                }
            }
        }, rv);
        // The first load goes through the refresh handler after a 100 ms delay, so the header
        // detail and page 1 are fetched the same way as on a manual pull, with the refresh
        // indicator shown.
        ptr.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr.autoRefresh(true);
            }
        }, 100);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position given here excludes the header, so it indexes lists directly; the
                // work's id is passed both in the page URL and as a separate extra.
                Intent intent = new Intent(ActivityDetailsActivity.this, WebView2Activity.class);
                intent.putExtra("url", "http://app-server.example//Api/Index/worksDetail/id/" + lists.get(position).getId());
                intent.putExtra("id", "" + lists.get(position).getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Handles the bottom bar, which showDetailData shows only when the activity allows uploads.
     */
    @OnClick({R.id.tv_upworks, R.id.tv_voteph})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upworks:
                // Upload opens only once detail has loaded and reports the user as registered
                // (has_reg 1); otherwise a toast asks them to register first.
                if (bean == null) break;
                if (bean.getHas_reg() == 1) {
                    Intent intent = new Intent(ActivityDetailsActivity.this, UpWorkActivity.class);
                    intent.putExtra("activity_id", getIntent().getStringExtra("activity_id"));
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast("请先报名");
                }
                break;
            case R.id.tv_voteph:
                // Opens the vote ranking page for this activity and the member id kept in
                // preferences under "id".
                Intent intent = new Intent(ActivityDetailsActivity.this, WebView2Activity.class);
                intent.putExtra("url", "http://app-server.example//Api/Index/voteRank/id/" + getIntent().getStringExtra("activity_id") + "/member_id/" + PreferencesUtils.getString(ActivityDetailsActivity.this, "id"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Inflates the header layout, keeps references to its views for showDetailData and showData,
     * and wires its click and text listeners.
     */
    private void addHeadView() {
        View headerView =
                ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.activity_detail_top, null);
        tv_activity_time = headerView.findViewById(R.id.tv_activity_time);
        tv_detail = headerView.findViewById(R.id.tv_detail);
        tv_join = headerView.findViewById(R.id.tv_join);
        tv_jointime = headerView.findViewById(R.id.tv_jointime);
        tv_title = headerView.findViewById(R.id.tv_title);
        iv_photo_path = headerView.findViewById(R.id.iv_photo_path);
        iv_search = headerView.findViewById(R.id.iv_search);
        iv_share = headerView.findViewById(R.id.iv_share);
        edit_search = headerView.findViewById(R.id.edit_search);
        layout_zuopintop = headerView.findViewById(R.id.layout_zuopintop);
        layout_search = headerView.findViewById(R.id.layout_search);
        layout_more = headerView.findViewById(R.id.layout_more);
        edit_search = headerView.findViewById(R.id.edit_search);
        adapter.addHeaderView(headerView);
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining opens the sign-up screen with the activity id and price only when
                // has_reg is 0; any other value shows an already-registered toast.
                if (bean == null) return;
                if (bean.getHas_reg() == 0) {
                    Intent intent1 = new Intent(ActivityDetailsActivity.this, ToJoinActivity.class);
                    intent1.putExtra("activity_id", getIntent().getStringExtra("activity_id"));
                    intent1.putExtra("price", bean.getPrice());
                    startActivity(intent1);
                } else {
                    ToastUtils.showShortToast("您已报名");
                }
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search runs only for text that is not blank after trimming, but the untrimmed
                // text is stored and sent, e.g. " cup " goes out with its spaces. p goes back to 1
                // so the results replace the grid.
                if (!TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    p = 1;
                    keyword = edit_search.getText().toString();
                    presenter.worksList(p, getIntent().getStringExtra("activity_id"), keyword);
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                // Shares a link built from the activity id and the stored member id, with the
                // activity title as the text.
                ShareUtils.showShare(ctx, getResources().getString(R.string.app_name), bean.getTitle() + "", "http://app-server.example/Api/Index/shareActivity?id=" + getIntent().getStringExtra("activity_id") + "&member_id=" + PreferencesUtils.getString(ctx, "id"), null);
            }
        });
        layout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDetailsActivity.this, WebView2Activity.class);
                intent.putExtra("url", "http://app-server.example/Api/Index/activity?id=" + getIntent().getStringExtra("activity_id"));
                startActivity(intent);
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box reloads the unfiltered list through the refresh handler,
                // which also resets keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    ptr.autoRefresh(true);
                }
            }
        });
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
    public void showData(List<ActivityDetailBean> list) {
        if (ptr != null) {
            ptr.refreshComplete();
        }
        if (lists != null && list != null && list.size() != 0) {
            if (p == 1) {
                lists.clear();
            }
            lists.addAll(list);
            adapter.setNewData(lists);
            layout_zuopintop.setVisibility(View.VISIBLE);
            layout_search.setVisibility(View.VISIBLE);
            mCurrentCounter = adapter.getData().size();
            adapter.loadMoreComplete();
        } else {
            // A null or empty page ends load-more. On page 1 the works title is hidden, and the
            // search bar stays visible only while a keyword is active, so the user can still
            // change the search.
            adapter.loadMoreEnd();
            if (p == 1) {
                adapter.setNewData(new ArrayList<ActivityDetailBean>());
                layout_zuopintop.setVisibility(View.GONE);
                layout_search.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }


    @Override
    public void showDetailData(ActivityTopDetailBean bean) {
        this.bean = bean;
        tv_jointime.setText(bean.getReg_time());
        tv_title.setText(bean.getTitle());
        tv_activity_time.setText("活动时间:" + bean.getActivity_time());
        tv_detail.setText(bean.getDescription());
        // The upload and ranking bar is shown only when is_upload is "1".
        if (bean.getIs_upload().equals("1")) {
            layout_bottom.setVisibility(View.VISIBLE);
        } else {
            layout_bottom.setVisibility(View.GONE);
        }
        XImage.loadImage(iv_photo_path, bean.getPhoto_path());
        // The join button is restyled only for has_reg 1; no other branch resets its text or
        // colour.
        if (bean.getHas_reg() == 1) {
            tv_join.setText("您已\n报名");
            tv_join.setTextColor(Color.parseColor("#999A99"));
        }
    }
}
