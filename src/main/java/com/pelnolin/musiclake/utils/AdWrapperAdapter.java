package com.pelnolin.musiclake.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Wraps a song adapter and shows ad views at their own positions among its rows (the rows of
 * HeaderFooterAdapter); clicks on song rows are forwarded with the song's position in the wrapped
 * adapter.
 */
public class AdWrapperAdapter extends HeaderFooterAdapter {

    private final BaseQuickAdapter adapter;
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    /** An ad view and the list position it is shown at. */
    public static class AdItem extends HeaderItem {
        public AdItem(View view, int position) {
            super(view, position);
        }
    }

    public AdWrapperAdapter(BaseQuickAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    public void addAdItem(int position, AdItem item) {
        addHeader(position, item);
        notifyDataSetChanged();
    }

    public void clearAdItems() {
        clearHeaders();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (headerAt(position) != null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (onItemClickListener != null && current != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(adapter, v, innerPosition(current));
        });
    }
}
