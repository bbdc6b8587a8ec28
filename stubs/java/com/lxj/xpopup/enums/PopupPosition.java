// Stand-in for XPopup (not served by any registry): where an attached popup sits against its anchor view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
