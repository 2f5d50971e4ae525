/*
 * Verifies how HeaderFooterAdapter merges positioned header items into a wrapped adapter. Headers
 * take their requested slots, and one asked for beyond the end is placed last. The wrapped rows
 * keep their own view types, shifted past the headers, and clearing the headers restores the plain
 * mapping.
 */
package com.pelnolin.musiclake.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    @Test
    public void headersSitAtTheirPositionsAndPastTheEndAtTheEnd() {
        // Three rows whose view type is their own position, so the mapping shows through.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(rows);
        View ad = new View(RuntimeEnvironment.getApplication());
        adapter.addHeader(1, new HeaderFooterAdapter.HeaderItem(ad, 1));
        // Position 10 is past the five items, so this header goes to the end.
        adapter.addHeader(10, new HeaderFooterAdapter.HeaderItem(ad, 10));

        // Three rows plus two headers: position 1 is the first header, positions 0, 2 and 3 map to
        // rows 0, 1 and 2, and position 4 is the second header.
        assertEquals(5, adapter.getItemCount());
        int header = adapter.getItemViewType(1);
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(2, adapter.getItemViewType(3));
        assertEquals(header, adapter.getItemViewType(4));
        // The header type must differ from row 0's type 0, or a header and that row could not be
        // told apart.
        assertNotEquals(0, header);

        adapter.clearHeaders();
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(1));
    }
}
