// Stand-in for XPopup (not served by any registry): an attached popup drawn as a rounded bubble beside its anchor.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.util.XPopupUtils;

public class BubbleAttachPopupView extends AttachPopupView {

    public BubbleAttachPopupView(Context context) {
        super(context);
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(Color.WHITE, XPopupUtils.dp2px(context, 6)));
    }

    /** Arrow width in px. */
    public BubbleAttachPopupView setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
        return this;
    }

    /** Arrow height in px: room kept for the arrow above and below the content. */
    public BubbleAttachPopupView setArrowHeight(int arrowHeight) {
        attachPopupContainer.setPadding(0, arrowHeight, 0, arrowHeight);
        return this;
    }

    /** Corner radius of the bubble in px. */
    public BubbleAttachPopupView setArrowRadius(int arrowRadius) {
        bubbleRadius = arrowRadius;
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(bubbleBgColor, bubbleRadius));
        return this;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(bubbleBgColor, bubbleRadius));
        return this;
    }

    protected int arrowWidth;
    protected int bubbleBgColor = Color.WHITE;
    protected float bubbleRadius = XPopupUtils.dp2px(getContext(), 6);
}
