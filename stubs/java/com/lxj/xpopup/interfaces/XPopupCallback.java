// Stand-in for XPopup (not served by any registry): the stages of a popup's life, reported to the code that shows it.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** true when the callback has handled the back key itself. */
    boolean onBackPressed(BasePopupView popupView);
}
