// Stand-in for XPopup (not served by any registry): a popup whose content sits in the middle of the window, at most 80% of the screen wide unless maxWidth says otherwise.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {

    protected PopupContainer centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new PopupContainer(context);
        addView(centerPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected ViewGroup getPopupContentView() {
        return centerPopupContainer;
    }

    @Override
    protected int getMaxWidth() {
        int maxWidth = super.getMaxWidth();
        return maxWidth == 0 ? (int) (XPopupUtils.getScreenWidth(getContext()) * 0.8f) : maxWidth;
    }

    /** A layout bound from outside in place of getImplLayoutId(); this stand-in binds none, so it stays 0. */
    protected int bindLayoutId;
}
