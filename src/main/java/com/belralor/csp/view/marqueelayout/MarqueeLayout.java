/*
 * A ViewFlipper that shows an adapter's rows one at a time. Each change slides the old row up and
 * out while the new one rises from below. setAdapter hands this layout to the adapter and rebuilds
 * the rows through refresh(). Each refresh stops the scrolling, so start() has to be called again
 * to resume it.
 */
package com.belralor.csp.view.marqueelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows the adapter's rows one at a time, scrolling up to the next row every three seconds while
 * started.
 */
public class MarqueeLayout extends ViewFlipper {
    /**
     * The time between flips, in milliseconds.
     */
    private static final int INTERVAL = 3000;
    private MarqueeLayoutAdapter<?> adapter;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming row moves from one own height below up to its place, and the outgoing row
        // moves from its place to one own height above. Both take 500 ms.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(MarqueeLayoutAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter gets this layout before the first build, so it can trigger refresh() later.
        adapter.attach(this);
        refresh();
    }

    /**
     * Every refresh throws away all rows and builds them again from position 0 to getItemCount() -
     * 1, so the flipper goes back to the first row.
     */
    void refresh() {
        stopFlipping();
        removeAllViews();
        // With no adapter the layout is left empty and stopped.
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.createView(this, i));
        }
    }

    /**
     * One row or none has nothing to scroll to.
     */
    public void start() {
        if (getChildCount() > 1) startFlipping();
    }

    public void stop() {
        stopFlipping();
    }
}
