/*
 * Image view that spins as a loading indicator while visible. setVisibility starts a fresh endless
 * rotation animator on VISIBLE and cancels it on any other visibility. Detaching from the window
 * also cancels it, so the animation stops once the view leaves the screen.
 */
package com.pelnolin.musiclake.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.pelnolin.musiclake.utils.LogUtils;

public class LoadingProgressBar extends AppCompatImageView {
    private ObjectAnimator animator;

    public LoadingProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {

            LogUtils.logEventWithValue("XX","setVisibility VISIBLE start ");
            // Each VISIBLE call starts a new spin: one turn from 0 to 360 degrees per 800 ms,
            // restarting forever and slowing toward the end of each turn. An earlier spin is
            // stopped first.
            if (animator != null) {
                animator.cancel();
            }
            // ObjectAnimator resolves the "Rotation" name to setRotation by reflection, so it
            // drives this view's own rotation.
            animator = ObjectAnimator.ofFloat(this, "Rotation", 0f, 360f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(800);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        } else {
            // INVISIBLE and GONE both stop the spin. The cancelled animator is kept until the next
            // VISIBLE replaces it.
            if (animator != null) {
                LogUtils.logEventWithValue("XX","setVisibility VISIBLE start GONE");
                animator.cancel();
            }
        }
    }
}
