package com.belralor.csp.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration decided per position: each item gets the offsets (in px) of the Decoration
 * that getItemOffsets returns for it, and the Decoration paints that gap.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The decoration of the item at this adapter position; null leaves the item as it is.
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            Decoration decoration = getItemOffsets(position);
            if (decoration != null) {
                decoration.drawItemOffsets(c, child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
        }
    }

    /**
     * The gaps around one item, in px.
     */
    public abstract static class Decoration {
        public int left, right, top, bottom;

        /**
         * Paints the gaps around the item whose bounds are given.
         */
        public abstract void drawItemOffsets(Canvas c, int itemLeft, int itemTop, int itemRight, int itemBottom);
    }

    /**
     * Gaps filled with one colour (transparent by default).
     */
    public static class ColorDecoration extends Decoration {
        public int decorationColor = Color.TRANSPARENT;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void drawItemOffsets(Canvas c, int itemLeft, int itemTop, int itemRight, int itemBottom) {
            paint.setColor(decorationColor);
            if (left > 0) c.drawRect(itemLeft - left, itemTop - top, itemLeft, itemBottom + bottom, paint);
            if (right > 0) c.drawRect(itemRight, itemTop - top, itemRight + right, itemBottom + bottom, paint);
            if (top > 0) c.drawRect(itemLeft, itemTop - top, itemRight, itemTop, paint);
            if (bottom > 0) c.drawRect(itemLeft, itemBottom, itemRight, itemBottom + bottom, paint);
        }
    }
}
