// Stand-in for XPopup (not served by any registry): a full-width popup that drops down from (or rises above) its anchor view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        attachPopupContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int contentLeft(int anchorLeft, int anchorRight, int contentWidth) {
        return 0;
    }
}
