/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * a RecyclerView adapter over a list of T with a header area, an empty view, item and child clicks
 * and a load-more footer. Written from the app's calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111;
    private static final int EMPTY_VIEW = 0x222;
    private static final int LOADING_VIEW = 0x333;

    private static final int LOAD_DEFAULT = 0, LOAD_LOADING = 1, LOAD_END = 2;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private final int layoutResId;

    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean onlyWhenFullPage;
    private int loadStatus = LOAD_DEFAULT;
    private int autoLoadMoreSize = 1;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadStatus = LOAD_DEFAULT;
        loadMoreEnable = loadMoreListener != null;
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setEmptyView(int layoutResId) {
        if (recyclerView == null) {
            throw new IllegalStateException("bindToRecyclerView first");
        }
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showsEmpty() {
        return emptyLayout != null && mData.isEmpty();
    }

    private int footerCount() {
        return loadMoreListener != null && loadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- load more -------------------------------------------------------------------------

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreEnable = true;
        this.loadStatus = LOAD_DEFAULT;
        if (this.recyclerView == null) this.recyclerView = recyclerView;
    }

    /** Rows are counted from the end: load more is asked once this many rows are left to show. */
    public void setAutoLoadMoreSize(int preLoadNumber) {
        if (preLoadNumber > 1) autoLoadMoreSize = preLoadNumber;
    }

    /** Load more is asked only when the rows overflow the list; a page that fits it has no footer. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        onlyWhenFullPage = true;
    }

    /** the same, for the list the adapter is bound to */
    public void disableLoadMoreIfNotFullPage() {
        onlyWhenFullPage = true;
    }

    public void loadMoreComplete() {
        loadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadStatus = LOAD_END;
        notifyDataSetChanged();
    }

    private void maybeLoadMore(int position) {
        if (loadMoreListener == null || !loadMoreEnable || loadStatus != LOAD_DEFAULT || mData.isEmpty()
                || position < getItemCount() - autoLoadMoreSize) {
            return;
        }
        loadStatus = LOAD_LOADING;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (onlyWhenFullPage && !recyclerView.canScrollVertically(-1)
                        && !recyclerView.canScrollVertically(1)) {
                    loadStatus = LOAD_DEFAULT;
                    loadMoreEnable = false;
                    notifyDataSetChanged();
                    return;
                }
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    // ---- RecyclerView.Adapter --------------------------------------------------------------

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return (headerAndEmpty ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return headerAndEmpty && getHeaderLayoutCount() == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int header = getHeaderLayoutCount();
        if (position < header) return HEADER_VIEW;
        if (position - header < mData.size()) return 0;
        return LOADING_VIEW;
    }

    /** in a grid, the header, the empty view and the footer take a whole row */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(headerLayout);
                break;
            case EMPTY_VIEW:
                view = detach(emptyLayout);
                break;
            case LOADING_VIEW:
                // In this stub the footer is a bare TextView with fixed text and no progress bar;
                // the library inflates its load-more view, which shows a spinner while loading.
                TextView footer = new TextView(mContext);
                footer.setGravity(Gravity.CENTER);
                footer.setPadding(0, 24, 0, 24);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                view = footer;
                break;
            default:
                view = mLayoutInflater.inflate(layoutResId, parent, false);
        }
        // Builds a plain BaseViewHolder whatever K is, unlike the library, which creates an
        // instance of the adapter's own K class by reflection.
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                }
            });
        }
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(loadStatus == LOAD_END ? "没有更多数据了" : "正在加载...");
        } else if (type == 0) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
        if (type == 0 || type == LOADING_VIEW) {
            maybeLoadMore(position);
        }
    }
}
