/*
 * Text-setting helpers for list rows: each overload finds the TextView by id, passes the value and
 * a fallback through TwUtil.checkText, sets the result and returns this for chaining.
 */
package com.belralor.csp.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.belralor.csp.util.TwUtil;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * <p>类名：CustomViewHolder.java</p >
 * <p>包路径：com.belralor.csp.adapter.viewHolder</p >
 */

public class CustomViewHolder extends BaseViewHolder {


    public CustomViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, Object text) {
        TextView view = getView(viewId);
        view.setText(TwUtil.checkText(text, ""));
        return this;
    }

    /**
     * A String argument binds here rather than to the Object overload or the library's
     * CharSequence one, because String is the most specific match.
     */
    public BaseViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(TwUtil.checkText(text, ""));
        return this;
    }


    public BaseViewHolder setText(int viewId, Object text, String defValue) {
        TextView view = getView(viewId);
        view.setText(TwUtil.checkText(text, defValue));

        return this;
    }
}
