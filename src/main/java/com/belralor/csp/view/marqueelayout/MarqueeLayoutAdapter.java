/*
 * Holds the entries of a scrolling row list and builds one inflated, click-wired view per entry
 * for the MarqueeLayout it is attached to. Subclasses supply the item layout and fill each view.
 * setData replaces the entries and then asks the attached layout to refresh, so attach must have
 * run for a change to show at once.
 */
package com.belralor.csp.view.marqueelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of a MarqueeLayout: one item layout filled per entry by initView. setData
 * rebuilds the rows of the layout the adapter is attached to.
 */
public abstract class MarqueeLayoutAdapter<T> {
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private MarqueeLayout marqueeLayout;

    public abstract int getItemLayoutId();

    protected abstract void initView(View view, int position, T item);

    /**
     * A null list empties the rows rather than failing. Without an attached layout the new entries
     * are only stored until the layout next reads them.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        if (marqueeLayout != null) marqueeLayout.refresh();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getItemCount() {
        return data.size();
    }

    void attach(MarqueeLayout layout) {
        this.marqueeLayout = layout;
    }

    View createView(ViewGroup parent, int position) {
        // With attachToRoot false, the parent only supplies layout parameters; the caller still
        // has to add the returned view.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, data.get(position));
        // The listener field is read at click time, so a listener set after the view was built
        // still gets the tap. The position is the index captured when this view was made.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onClick(v, position);
        });
        return view;
    }
}
