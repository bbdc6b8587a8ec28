// Stand-in for XPopup (not served by any registry): called for the text confirmed in an input popup.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
