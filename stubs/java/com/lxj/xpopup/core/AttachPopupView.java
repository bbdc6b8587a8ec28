// Stand-in for XPopup (not served by any registry): a popup placed next to its anchor (atView), below it unless it is asked to go above or there is no room below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    protected PopupContainer attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new PopupContainer(context);
        addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected ViewGroup getPopupContentView() {
        return attachPopupContainer;
    }

    /** true when the content goes above the anchor. */
    protected boolean isShowUp(int anchorTop, int anchorBottom, int contentHeight) {
        if (popupInfo.popupPosition == PopupPosition.Top) return true;
        if (popupInfo.popupPosition == PopupPosition.Bottom) return false;
        return anchorBottom + contentHeight > getHeight() && anchorTop - contentHeight >= 0;
    }

    /** Left edge of the content in this view's coordinates. */
    protected int contentLeft(int anchorLeft, int anchorRight, int contentWidth) {
        int left = anchorLeft + popupInfo.offsetX;
        return Math.max(0, Math.min(left, getWidth() - contentWidth));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) return;
        int[] self = new int[2];
        getLocationOnScreen(self);
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int anchorLeft = at[0] - self[0];
        int anchorTop = at[1] - self[1];
        int anchorBottom = anchorTop + anchor.getHeight();
        View content = attachPopupContainer;
        int x = contentLeft(anchorLeft, anchorLeft + anchor.getWidth(), content.getMeasuredWidth());
        int y = isShowUp(anchorTop, anchorBottom, content.getMeasuredHeight())
                ? anchorTop - content.getMeasuredHeight() - popupInfo.offsetY
                : anchorBottom + popupInfo.offsetY;
        content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
    }
}
