/*
 * Checks four custom widgets on their own, each built straight from the application context
 * without an activity. It covers the depth page transformer's alpha, translation and scale for
 * positions in and out of range, and the divider decoration's item offsets in both orientations.
 * It also covers the local item view's attributes, song count and click reports, and the loading
 * bar's rotation while shown and while hidden.
 */
package com.pelnolin.musiclake.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void depthTransformerHasThreeRanges() {
        View page = new View(context);
        page.layout(0, 0, 200, 100);
        DepthPageTransformer transformer = new DepthPageTransformer();

        // At -0.5 the page fades to half, slides right by half its 200-pixel width (100) and
        // shrinks to 0.875.
        transformer.transformPage(page, -0.5f);
        assertEquals(0.5f, page.getAlpha(), 1e-6);
        assertEquals(100f, page.getTranslationX(), 1e-6);
        assertEquals(0.875f, page.getScaleX(), 1e-6);

        // A positive position inside the range leaves the page at full alpha, in place and at full
        // scale.
        transformer.transformPage(page, 0.5f);
        assertEquals(1f, page.getAlpha(), 1e-6);
        assertEquals(0f, page.getTranslationX(), 1e-6);
        assertEquals(1f, page.getScaleY(), 1e-6);

        // Positions more than one page away on either side hide the page entirely.
        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 1e-6);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 1e-6);
    }

    @Test
    public void dividerReservesItsSizeByOrientation() {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // A one-item adapter with a blank view is enough to give the decoration a real laid-out
        // child.
        parent.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
                return new RecyclerView.ViewHolder(new View(context)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // Measuring and laying out at 100 by 100 creates child 0, which getItemOffsets is given.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        View child = parent.getChildAt(0);
        Rect vertical = new Rect();
        DividerItemDecoration decoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        decoration.getItemOffsets(vertical, child, parent, new RecyclerView.State());
        // The expected size comes from the theme's listDivider drawable, so the test follows
        // whatever that drawable measures.
        Drawable listDivider = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider}).getDrawable(0);
        // A vertical list reserves the divider's height below each item.
        assertEquals(new Rect(0, 0, 0, listDivider.getIntrinsicHeight()), vertical);

        Rect horizontal = new Rect();
        decoration.setOrientation(LinearLayoutManager.HORIZONTAL);
        decoration.getItemOffsets(horizontal, child, parent, new RecyclerView.State());
        // In the horizontal orientation the divider's width is reserved on the right, and the left
        // offset is asserted as 20.
        assertEquals(new Rect(20, 0, listDivider.getIntrinsicWidth(), 0), horizontal);
    }

    @Test(expected = IllegalArgumentException.class)
    public void dividerRefusesOtherOrientations() {
        // Only LinearLayoutManager's vertical and horizontal values are accepted, and 5 is
        // neither.
        new DividerItemDecoration(context, 5);
    }

    @Test
    public void localItemViewShowsItsAttributesAndReportsItsPosition() {
        // The name and description attributes fill the two text views when the view is built.
        LocalItemView item = new LocalItemView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.name, "Favorite")
                .addAttribute(R.attr.description, "none yet")
                .build());
        TextView name = item.findViewById(R.id.tv_name);
        TextView desc = item.findViewById(R.id.tv_desc);
        assertEquals("Favorite", name.getText().toString());
        assertEquals("none yet", desc.getText().toString());

        int[] clicked = {-1, -1};
        // clicked[0] records the position reported from the play icon, clicked[1] from any other
        // view.
        item.setOnItemClickListener((v, position) -> clicked[v.getId() == R.id.iv_play ? 0 : 1] = position);
        // setSongCount(3, 2) replaces the description with the formatted count 3 and sets 2 as the
        // position reported on clicks.
        item.setSongCount(3, 2);
        assertEquals(context.getString(R.string.song_num, 3), desc.getText().toString());
        item.findViewById(R.id.iv_play).performClick();
        item.performClick();
        assertEquals(2, clicked[0]);
        assertEquals(2, clicked[1]);

        // The constructor without attributes still inflates the layout, so tv_desc exists and
        // takes the count.
        LocalItemView inCode = new LocalItemView(context);
        inCode.setSongCount(1, 0);
        assertEquals(context.getString(R.string.song_num, 1), ((TextView) inCode.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void progressBarSpinsOnlyWhileVisible() {
        LoadingProgressBar bar = new LoadingProgressBar(context, Robolectric.buildAttributeSet().build());
        bar.setVisibility(View.VISIBLE);
        // 300 ms of looper time while visible must advance the rotation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(bar.getRotation() > 0);

        bar.setVisibility(View.GONE);
        // Once hidden, the rotation captured here must not change over the next 300 ms.
        float stopped = bar.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(stopped, bar.getRotation(), 0f);
    }
}
