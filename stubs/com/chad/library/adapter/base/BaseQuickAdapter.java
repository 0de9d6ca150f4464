// Stand-in for BaseRecyclerViewAdapterHelper 2.x API: a RecyclerView adapter over a data list, with one
// optional header row before the data, an empty view shown while the data is empty, and item, item-child
// and long-click listeners that get data positions (the header not counted).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER = 0x10000111, EMPTY = 0x10000555;
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    protected Context mContext;
    private int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        if (data != null) mData = data;
    }

    protected abstract void convert(K helper, T item);

    /** The adapter keeps the given list itself (not a copy); null means an empty list. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(T item) {
        addData(mData.size(), Collections.singletonList(item));
    }

    public void addData(Collection<? extends T> data) {
        addData(mData.size(), data);
    }

    public void addData(int position, Collection<? extends T> data) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(position, data);
        if (wasEmpty) notifyDataSetChanged();
        else notifyItemRangeInserted(position + headers(), data.size());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + headers());
            notifyItemRangeChanged(position + headers(), mData.size() - position);
        }
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Shown in place of all rows while the data is empty. One view may serve several adapters in turn. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /** Load-more is not used by the app (no load-more listener is set), so these change nothing. */
    public void setEnableLoadMore(boolean enable) {
    }

    public void setPreLoadNumber(int preLoadNumber) {
    }

    int headers() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    int itemType(T item) {
        return 0;
    }

    int layoutFor(int type) {
        return mLayoutResId;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : headers() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY;
        return position < headers() ? HEADER : itemType(mData.get(position - headers()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER) return (K) new BaseViewHolder(mHeaderLayout);
        if (viewType == EMPTY) {
            FrameLayout box = new FrameLayout(mContext);
            ViewGroup.LayoutParams lp = mEmptyView.getLayoutParams();
            box.setLayoutParams(new RecyclerView.LayoutParams(lp == null ? -1 : lp.width, lp == null ? -1 : lp.height));
            return (K) new BaseViewHolder(box);
        }
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false));
        holder.adapter = this;
        // Click and long-click listeners go on every data row, even while none is set, so rows are
        // always clickable; the library adds them only when the listener is already set as the row
        // is created.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(this, v, holder.getLayoutPosition() - headers());
        });
        holder.itemView.setOnLongClickListener(v -> mOnItemLongClickListener != null
                && mOnItemLongClickListener.onItemLongClick(this, v, holder.getLayoutPosition() - headers()));
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY) {
            ViewGroup box = (ViewGroup) holder.itemView;
            if (mEmptyView.getParent() != box) {
                if (mEmptyView.getParent() != null) ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                box.removeAllViews();
                box.addView(mEmptyView);
            }
        } else if (type != HEADER) {
            convert(holder, mData.get(position - headers()));
        }
    }

    void childClick(View view, int layoutPosition) {
        if (mOnItemChildClickListener != null) mOnItemChildClickListener.onItemChildClick(this, view, layoutPosition - headers());
    }

    /** The header and the empty view take the whole width in grid layouts. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER || type == EMPTY ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int type = holder.getItemViewType();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if ((type == HEADER || type == EMPTY) && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
