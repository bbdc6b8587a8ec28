/*
 * Reserves a strip after every list item except the last and paints a divider into it.
 * getItemOffsets adds thickness() below each item (vertical) or to its right (horizontal). onDraw
 * then draws the drawable into exactly that strip, so both methods must agree on the thickness and
 * on which adapter position is last. The drawable starts as the theme's listDivider, and
 * setDrawable can replace it.
 */
package com.belralor.csp.view.rv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between list items (none after the last). inset is kept free at both ends of each
 * line; size is the line thickness, 0 meaning the drawable's own size or 1 px.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int inset;
    private final int size;
    private Drawable divider;
    private final Rect bounds = new Rect();

    public LineItemDecoration(Context context, int orientation, int inset, int size) {
        this.orientation = orientation;
        this.inset = inset;
        this.size = size;
        // If the theme has no listDivider, divider stays null; onDraw then draws nothing while the
        // offsets are still reserved.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    /**
     * Example: with size 4, the result is 4 whatever the drawable is. With size 0, a vertical list
     * and a drawable whose intrinsic height is -1, the result falls back to 1 px.
     */
    private int thickness() {
        if (size > 0) return size;
        if (divider == null) return 1;
        int intrinsic = orientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return intrinsic > 0 ? intrinsic : 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int count = parent.getChildCount();
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == last) continue;
            // These bounds include decorations and margins, so their bottom or right edge is the
            // outer edge of the reserved strip. Adding the child's translation keeps the line
            // moving with the item during animations.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == RecyclerView.VERTICAL) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // The line spans the parent inside its padding, less inset at each end. Example:
                // width 1080, no padding and inset 32 draw from 32 to 1048, in the last
                // thickness() pixels above bottom.
                divider.setBounds(parent.getPaddingLeft() + inset, bottom - thickness(),
                        parent.getWidth() - parent.getPaddingRight() - inset, bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - thickness(), parent.getPaddingTop() + inset,
                        right, parent.getHeight() - parent.getPaddingBottom() - inset);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        // The last adapter position gets an empty rect, which matches onDraw skipping it.
        if (parent.getChildAdapterPosition(view) == last) {
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }
}
