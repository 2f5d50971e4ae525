/*
 * Callbacks reporting an item's swipe, its move from one holder and position to a target's, and
 * its drop.
 */
package com.renrolin.callback;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchListener {

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int position);

    void onItemMoved(RecyclerView.ViewHolder viewHolder, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

    void onItemDropped(RecyclerView.ViewHolder viewHolder, int pos);
}
