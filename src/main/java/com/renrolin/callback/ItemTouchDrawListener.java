/*
 * Callbacks for a touched RecyclerView item: selected, cleared and released, each with its holder
 * and position, plus a draw call with canvas and offsets.
 */
package com.renrolin.callback;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface ItemTouchDrawListener {

    void onItemSelected(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemClear(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemReleased(RecyclerView.ViewHolder viewHolder, int pos);

    void onChildDraw(Canvas c,RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
