package com.pelnolin.musiclake.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.TreeMap;

/**
 * Wraps a song adapter and shows ad views at their own positions among its rows; clicks on song
 * rows are forwarded with the song's position in the wrapped adapter.
 */
public class AdWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AD = Integer.MIN_VALUE + 1;

    private final com.O000000o.O000000o.O000000o.O000000o.O00000Oo_2 adapter;
    private final TreeMap<Integer, AdItem> adItems = new TreeMap<>();
    private com.O000000o.O000000o.O000000o.O000000o.O00000Oo_2.O00000Oo_3 onItemClickListener;

    /** An ad view and the list position it is shown at. */
    public static class AdItem {
        final View view;
        final int position;

        public AdItem(View view, int position) {
            this.view = view;
            this.position = position;
        }
    }

    public AdWrapperAdapter(com.O000000o.O000000o.O000000o.O000000o.O00000Oo_2 adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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

    public void addAdItem(int position, AdItem item) {
        adItems.put(position, item);
        notifyDataSetChanged();
    }

    public void clearAdItems() {
        adItems.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(com.O000000o.O000000o.O000000o.O000000o.O00000Oo_2.O00000Oo_3 listener) {
        onItemClickListener = listener;
    }

    /** Song rows plus the ads whose position falls inside the list (or right after its end). */
    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        for (int position : adItems.keySet()) {
            if (position <= count) count++;
        }
        return count;
    }

    private int songPosition(int position) {
        return position - adItems.headMap(position).size();
    }

    @Override
    public int getItemViewType(int position) {
        if (adItems.containsKey(position)) return TYPE_AD;
        return adapter.getItemViewType(songPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) return adapter.onCreateViewHolder(parent, viewType);
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View view = adItems.get(position).view;
            if (view.getParent() != frame) {
                frame.removeAllViews();
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                frame.addView(view);
            }
            return;
        }
        adapter.onBindViewHolder(holder, songPosition(position));
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (onItemClickListener != null && current != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(adapter, v, songPosition(current));
        });
    }
}
