// Stand-in for the recycler adapter helper library BaseRecyclerViewAdapterHelper (not served here):
// a RecyclerView adapter built from a row layout and a list, with child clicks and load-more.
package com.chad.library.adapter.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Item click listener (set on the app's AdWrapperAdapter). */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Child view click listener, for views registered with BaseViewHolder.addOnClickListener(int). */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Load-more listener. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private List<T> data;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadMoreEnded;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    /** Replaces the data (the given list is kept, not copied). */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        notifyDataSetChanged();
    }

    /** The item at a position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Sets the load-more listener, enables load-more and watches the list's scrolling. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, final RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadMoreEnded = false;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!loadMoreEnabled || loading || loadMoreEnded || data.isEmpty())
                    return;
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // Only a LinearLayoutManager or its subclasses trigger loading here; the library
                // loads when its load-more row is bound, whatever the layout manager.
                if (lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= data.size() - 1) {
                    loading = true;
                    // Not called during layout: the listener may change the data.
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
            }
        });
    }

    /** Load-more finished: a later scroll to the end may load again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more data: load-more stops until it is enabled again. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnded = true;
    }

    /** Enables or disables load-more. */
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        if (enable)
            loadMoreEnded = false;
        else
            loading = false;
    }

    /** Whether the empty view is used when the list is empty; this stand-in has none. */
    public void isUseEmpty(boolean useEmpty) {
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION)
            onItemChildClickListener.onItemChildClick(this, view, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Always a plain BaseViewHolder here; the library builds the holder class named by K.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
