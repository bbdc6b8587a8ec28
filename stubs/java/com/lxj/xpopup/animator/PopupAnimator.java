// Stand-in for XPopup (not served by any registry): the show/dismiss animation of a popup's content.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration;

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void animateShow();

    public abstract void animateDismiss();
}
