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
}
