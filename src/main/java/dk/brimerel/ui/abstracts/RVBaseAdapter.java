/*
 * Generic RecyclerView adapter base over a caller-owned list that adds click, long-click and
 * infinite-scroll support. Subclasses bind rows in onBindView and call handleClick or
 * handleLongClick on their views so the registered listeners get the position and item.
 * addLoadMoreListener watches scrolling and asks for more data near the end. The isLoading flag
 * stops repeated requests until the caller clears it with setLoading(false),
 * notifyRefreshDataChanged or onSwipeRefresh.
 */
package dk.brimerel.ui.abstracts;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class RVBaseAdapter<T> extends RecyclerView.Adapter {

    private int lastVisibleItem, totalItemCount;
    /**
     * isLoading stays true from the moment a load is triggered until the caller reports the load
     * finished.
     */
    private boolean isLoading = false, isMoreDataAvailable = true;
    /**
     * Number of rows from the end that triggers loading: with 20 items and item 15 as the last one
     * visible, 20 <= 15 + 5, so more is requested.
     */
    private int visibleThreshold = 5;

    public ArrayList<T> mItemList;
    public Context mContext;

    public OnItemClickListener<T> mOnItemClickListener;
    public OnItemLongClickListener<T> mOnItemLongClickListener;

    protected abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    public RVBaseAdapter(Context context, ArrayList<T> itemList) {
        mContext = context;
        mItemList = itemList;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    /**
     * Clears the loading state so the next scroll near the end can trigger a load again.
     */
    public void onSwipeRefresh() {
        isLoading = false;
        isMoreDataAvailable = true;
    }

    @Override
    public int getItemCount() {
        return mItemList != null ? mItemList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindView(holder, position);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Redraws every row, then ends the load so the scroll listener can fire again and the subclass
     * hook runs.
     */
    public void notifyRefreshDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
        onLoadMoreEnd();
    }

    /**
     * Passing false also runs the onLoadMoreEnd hook.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (!isLoading) {
            onLoadMoreEnd();
        }
    }

    /**
     * On an empty list the long press returns false, so it is not consumed; otherwise it returns
     * true even when no listener is set.
     */
    public void handleLongClick(View view, final RecyclerView.ViewHolder holder) {
        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mItemList.size() <= 0) {
                    return false;
                }
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition(), mItemList.get(holder.getLayoutPosition()));
                }
                return true;
            }
        });
    }

    /**
     * Uses the adapter position and checks its range, so a tap that reports NO_POSITION (-1), such
     * as during a row change, is ignored.
     */
    public void handleClick(View view, final RecyclerView.ViewHolder holder) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemList.size() <= 0) {
                    return;
                }
                if (mOnItemClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    if (pos >= 0 && pos < mItemList.size()) {
                        mOnItemClickListener.onItemClick(v, pos, mItemList.get(pos));
                    }
                }
            }
        });
    }

    /**
     * Works only when the layout manager is a LinearLayoutManager or a subclass; otherwise no
     * scroll listener is added and no load is ever requested.
     */
    public void addLoadMoreListener(final RecyclerView recyclerView, final OnLoadMoreListener onLoadMoreListener) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            totalItemCount = getItemCount();
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // No request is made while the list shows nothing, has no items or is already
                    // loading.
                    if (firstVisibleItem != RecyclerView.NO_POSITION && totalItemCount != 0 && !isLoading) {
                        if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                                onLoadMoreStart();
                            }
                            // The flag is set even when no listener was given, which blocks later
                            // triggers until it is cleared.
                            isLoading = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Hooks for subclasses, such as showing or hiding a progress row (ProgressViewHolder) around a
     * load.
     */
    protected void onLoadMoreEnd() {
    }

    protected void onLoadMoreStart() {
    }

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    public T getItem(int pos) {
        return (pos >= 0 && pos < mItemList.size()) ? mItemList.get(pos) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T object);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, T object);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private EmptyViewHolder(View view) {
            super(view);
        }
    }

    private class ErrorViewHolder extends RecyclerView.ViewHolder {

        private ErrorViewHolder(View view) {
            super(view);
        }
    }
}
