/*
 * Base RecyclerView adapter that takes each row's view type from the item's layoutId(), builds a
 * progress row itself and hands every other type to the subclass's onCreateView and onBindView.
 * Paging works through two flags: binding the last position fires one load-more request, isLoading
 * then blocks repeats until notifyRefreshDataChanged clears it, and setMoreDataAvailable(false)
 * stops further requests. handleClick wires a row view to the item and name click listeners, which
 * receive the row's current position and item. The adapter keeps the caller's list reference, so
 * callers change that list and then call notifyRefreshDataChanged.
 */
package dk.brimerel.ui.pagination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dk.brimerel.R;
import dk.brimerel.ui.utilities.Constants;

import java.util.ArrayList;

public abstract class GenericAdapter<T extends ViewModel> extends RecyclerView.Adapter {

    protected abstract RecyclerView.ViewHolder onCreateView(Context context, ViewGroup parent, int viewType);

    protected abstract void onBindView(RecyclerView.ViewHolder vh, int position);

    private ArrayList<? extends T> itemList;
    public Context context;
    /**
     * isLoading guards against duplicate page requests, and isMoreDataAvailable starts true so the
     * first end-of-list bind can request a page.
     */
    private boolean isLoading = false, isMoreDataAvailable = true;
    private OnLoadMoreListener loadMoreListener;
    public OnItemClickListener<T> onItemClickListener;
    public OnNameClickListener<T> onNameClickListener;

    public GenericAdapter(Context ctx, ArrayList<? extends T> dataList) {
        context = ctx;
        itemList = dataList;
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's layoutId() doubles as the view type, so an item whose layoutId equals
        // Constants.Layouts.progressLayout gets the progress row from onCreateViewHolder.
        return itemList.get(position).layoutId();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnNameClickListener(OnNameClickListener onNameClickListener) {
        this.onNameClickListener = onNameClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The progress row is inflated with the parent's context, and its holder needs no binding
        // data.
        if (viewType == Constants.Layouts.progressLayout) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item, parent, false);
            return new ProgressViewHolder(v);
        }else {
            return onCreateView(context, parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 20 items, binding position 19 meets 19 >= 19 and fires onLoadMore once; later binds
        // of that row are ignored while isLoading stays true.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Subclasses also bind the progress row here, so onBindView must handle that view type.
        onBindView(holder, position);
    }

    public Context getContext() {
        return context;
    }

    public void notifyRefreshDataChanged() {
        // isLoading is cleared only after the notify, so the next bind of the new last row can
        // request the following page.
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        // Passing false stops all further load-more calls until it is set back to true.
        isMoreDataAvailable = moreDataAvailable;
    }

    protected void handleClick(View view, final RecyclerView.ViewHolder holder) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against clicks that arrive after the list has been emptied.
                if (itemList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    // The position is read at click time, so it matches the current layout rather
                    // than the position at bind time; both listeners can fire for one click.
                    onItemClickListener.onItemClick(view, holder.getLayoutPosition(), itemList.get(holder.getLayoutPosition()));
                }
                if (onNameClickListener != null) {
                    onNameClickListener.onNameClick(view, holder.getLayoutPosition(), itemList.get(holder.getLayoutPosition()));
                }
            }
        });
    }

    /**
     * Holder for the progress row built in onCreateViewHolder.
     */
    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressViewHolder(View v) {
            super(v);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        private EmptyViewHolder(View v) {
            super(v);
        }
    }

    private class ErrorViewHolder extends RecyclerView.ViewHolder {
        private ErrorViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Invoked from onBindViewHolder when the last row is bound and more data is available.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T model);
    }

    public interface OnNameClickListener<T> {
        void onNameClick(View view, int position, T model);
    }
}
