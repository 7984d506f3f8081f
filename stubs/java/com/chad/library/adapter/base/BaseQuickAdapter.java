// Stand-in for BRVAH's BaseQuickAdapter: a small RecyclerView adapter (header row, empty view, load-more footer, clicks) written from this app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows, top to bottom: one header row (all header views stacked in a vertical LinearLayout) when
 * any header was added, then either the empty view (no data and an empty view set) or one row per
 * item plus a load-more footer. While the empty view shows, the header row shows only after
 * setHeaderAndEmpty(true). Positions given to the click listeners are data indices.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty = false;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private boolean loadMoreEnabled = false;
    private boolean loadMoreEndGone = false;
    private int loadMoreStatus = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * The live list: the one given to the constructor or setNewData (a new ArrayList for null).
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the list and turns load-more back on, idle.
     */
    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
        }
        loadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        LinearLayout layout = headerLayout(header);
        if (layout.getChildCount() > 0) {
            layout.removeViewAt(0);
        }
        layout.addView(header, 0);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        headerLayout(header).addView(header);
        notifyDataSetChanged();
    }

    private LinearLayout headerLayout(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        return headerLayout;
    }

    /**
     * Whether the header row stays above the empty view (off by default: the empty view shows alone).
     */
    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        notifyDataSetChanged();
    }

    /**
     * The empty view is inflated from layoutResId with parent (not attached) and shown in place of
     * the rows while the data is empty.
     */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
        }
        int width = RecyclerView.LayoutParams.MATCH_PARENT;
        int height = RecyclerView.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            width = lp.width;
            height = lp.height;
        }
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /**
     * onLoadMoreRequested is called (posted on recyclerView) when the footer is bound or the list
     * is scrolled down to its end while load-more is enabled and idle; it then stays "loading"
     * until loadMoreComplete or loadMoreEnd.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreRecyclerView = recyclerView;
        this.loadMoreEnabled = true;
        this.loadMoreStatus = LOAD_IDLE;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    requestLoadMore();
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        this.loadMoreEnabled = enable && loadMoreListener != null;
        notifyDataSetChanged();
    }

    /**
     * Back to idle. The footer is not rebound here: the next data change or scroll to the end
     * brings the next request, so a failed page is not re-requested in a loop.
     */
    public void loadMoreComplete() {
        loadMoreStatus = LOAD_IDLE;
    }

    /**
     * No more pages: the footer reads "no more" (or is removed when gone is true), and no further
     * requests are made until setNewData.
     */
    public void loadMoreEnd(boolean gone) {
        loadMoreStatus = LOAD_END;
        loadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    private int headerRowCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 && (headerAndEmpty || !showEmpty()) ? 1 : 0;
    }

    private boolean showEmpty() {
        return data.isEmpty() && emptyLayout != null && emptyLayout.getChildCount() > 0;
    }

    private boolean showLoadMore() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty()
                && !(loadMoreStatus == LOAD_END && loadMoreEndGone);
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return headerRowCount() + 1;
        }
        return headerRowCount() + data.size() + (showLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerRowCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        if (position - headers < data.size()) {
            return 0;
        }
        return LOADING_VIEW;
    }

    private boolean isFullRow(int viewType) {
        return viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullRow(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            view = detach(headerLayout);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        } else if (viewType == EMPTY_VIEW) {
            view = detach(emptyLayout);
        } else if (viewType == LOADING_VIEW) {
            view = createFooter(parent.getContext());
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headerRowCount();
                    if (onItemClickListener != null && position >= 0 && position < data.size()) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return (K) holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static TextView createFooter(Context context) {
        TextView footer = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF999999);
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            convert(holder, data.get(position - headerRowCount()));
        } else if (viewType == LOADING_VIEW) {
            bindFooter((TextView) holder.itemView);
        }
    }

    private void bindFooter(TextView footer) {
        if (loadMoreStatus == LOAD_END) {
            footer.setText("没有更多数据了");
            return;
        }
        footer.setText("正在加载...");
        requestLoadMore();
    }

    private void requestLoadMore() {
        if (loadMoreStatus != LOAD_IDLE || !showLoadMore()) {
            return;
        }
        loadMoreStatus = LOAD_LOADING;
        loadMoreRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null && loadMoreEnabled) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    void dispatchChildClick(View view, int adapterPosition) {
        int position = adapterPosition - headerRowCount();
        if (onItemChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION
                && position >= 0 && position < data.size()) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
