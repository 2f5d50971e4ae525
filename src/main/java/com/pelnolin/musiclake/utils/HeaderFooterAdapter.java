package com.pelnolin.musiclake.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.TreeMap;

/**
 * Wraps a RecyclerView.Adapter and shows header views (ad rows) at given positions among the
 * wrapped adapter's rows. A header whose position lies past the end shows at the end. Data
 * changes of the wrapped adapter are passed on as a full change.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    /** A header view and the list position it is meant for. */
    public static class HeaderItem {
        public final View view;
        public final int position;

        public HeaderItem(View view, int position) {
            this.view = view;
            this.position = position;
        }
    }

    private final RecyclerView.Adapter inner;
    private final TreeMap<Integer, HeaderItem> headers = new TreeMap<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeader(int position, HeaderItem item) {
        headers.put(position, item);
    }

    public void clearHeaders() {
        headers.clear();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + headers.size();
    }

    /** The header shown at this list position, or null when the row belongs to the wrapped adapter. */
    protected HeaderItem headerAt(int position) {
        int index = 0;
        for (Map.Entry<Integer, HeaderItem> entry : headers.entrySet()) {
            if (Math.min(entry.getKey(), inner.getItemCount() + index) == position) {
                return entry.getValue();
            }
            index++;
        }
        return null;
    }

    /** The wrapped adapter's position for a list position that holds no header. */
    protected int innerPosition(int position) {
        int index = 0;
        for (int key : headers.keySet()) {
            if (Math.min(key, inner.getItemCount() + index) < position) {
                index++;
            }
        }
        return position - index;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerAt(position) != null) {
            return TYPE_HEADER;
        }
        return inner.getItemViewType(innerPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeaderItem header = headerAt(position);
        if (header == null) {
            inner.onBindViewHolder(holder, innerPosition(position));
            return;
        }
        // A header view lives in one row's frame at a time; it moves into the frame bound now.
        FrameLayout frame = (FrameLayout) holder.itemView;
        if (header.view.getParent() != frame) {
            frame.removeAllViews();
            if (header.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.view.getParent()).removeView(header.view);
            }
            frame.addView(header.view);
        }
    }
}
