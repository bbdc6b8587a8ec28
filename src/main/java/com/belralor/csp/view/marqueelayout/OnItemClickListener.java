package com.belralor.csp.view.marqueelayout;

import android.view.View;

/**
 * Tap on a scrolling item; position indexes the list last given to the adapter.
 */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
