// Stand-in for the recycler adapter helper library (obfuscated com.O000000o.O000000o.O000000o.O000000o, not served here):
// the row view holder used by O00000Oo_2.
package com.O000000o.O000000o.O000000o.O000000o;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class O00000o0_2 extends RecyclerView.ViewHolder {

    O00000Oo_2 adapter;

    public O00000o0_2(View view) {
        super(view);
    }

    /** Sets a TextView's text. */
    public O00000o0_2 O000000o(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    /** Registers a child view whose clicks go to the adapter's child click listener. */
    public O00000o0_2 O000000o(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onChildClick(v, getAdapterPosition());
            }
        });
        return this;
    }
}
