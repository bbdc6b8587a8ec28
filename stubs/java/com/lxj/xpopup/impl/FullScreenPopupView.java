// Stand-in for XPopup (not served by any registry): a popup whose content fills the whole window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupContainer;

public class FullScreenPopupView extends BasePopupView {

    protected PopupContainer fullPopupContainer;

    public FullScreenPopupView(Context context) {
        super(context);
        fullPopupContainer = new PopupContainer(context);
        addView(fullPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected ViewGroup getPopupContentView() {
        return fullPopupContainer;
    }
}
