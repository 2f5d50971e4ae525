// Stand-in for the recycler adapter helper library (obfuscated com.O000000o.O000000o.O000000o.O000000o, not served here):
// the row view holder used by O00000Oo_2.
package com.O000000o.O000000o.O000000o.O000000o;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class O00000o0_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    O00000Oo_2 adapter;

    public O00000o0_2(View view) {
        super(view);
    }

    /** The child view with this id (looked up once). */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** Sets a TextView's text. */
    public O00000o0_2 O000000o(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** Registers a child view whose clicks go to the adapter's child click listener. */
    public O00000o0_2 O000000o(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null)
                    adapter.onChildClick(v, getAdapterPosition());
            }
        });
        return this;
    }
}
