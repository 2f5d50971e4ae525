// Stand-in for the recycler adapter helper library (obfuscated com.O000000o.O000000o.O000000o.O000000o, not served here):
// a RecyclerView adapter built from a row layout and a list, with child clicks and load-more.
package com.O000000o.O000000o.O000000o.O000000o;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class O00000Oo_2<T, K extends O00000o0_2> extends RecyclerView.Adapter<K> {

    /** Item click listener (set on the app's AdWrapperAdapter). */
    public interface O00000Oo_3 {
        void onItemClick(O00000Oo_2 adapter, View view, int position);
    }

    /** Child view click listener, for views registered with O00000o0_2.O000000o(int). */
    public interface O000000o_2 {
        void onItemChildClick(O00000Oo_2 adapter, View view, int position);
    }

    /** Load-more listener. */
    public interface O00000o_2 {
        void O000000o();
    }

    private final int layoutResId;
    private List<T> data;
    private O000000o_2 onItemChildClickListener;
    private O00000o_2 loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadMoreEnded;

    public O00000Oo_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item to its row. */
    protected abstract void O000000o(K helper, T item);

    /** Replaces the data (the given list is kept, not copied). */
    public void O000000o(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        notifyDataSetChanged();
    }

    /** The item at a position, or null outside the list. */
    public T O00000o0(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Sets the load-more listener, enables load-more and watches the list's scrolling. */
    public void O000000o(O00000o_2 listener, final RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadMoreEnded = false;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!loadMoreEnabled || loading || loadMoreEnded || data.isEmpty())
                    return;
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= data.size() - 1) {
                    loading = true;
                    // Not called during layout: the listener may change the data.
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.O000000o();
                        }
                    });
                }
            }
        });
    }

    /** Load-more finished: a later scroll to the end may load again. */
    public void O0000Oo0() {
        loading = false;
    }

    /** No more data: load-more stops until it is enabled again. */
    public void O0000OOo() {
        loading = false;
        loadMoreEnded = true;
    }

    /** Enables or disables load-more. */
    public void O00000o0(boolean enable) {
        loadMoreEnabled = enable;
        if (enable)
            loadMoreEnded = false;
        else
            loading = false;
    }

    /** Whether the empty view is used when the list is empty; this stand-in has none. */
    public void O000000o(boolean useEmpty) {
    }

    public void setOnItemChildClickListener(O000000o_2 listener) {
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
        K holder = (K) new O00000o0_2(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        O000000o(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
