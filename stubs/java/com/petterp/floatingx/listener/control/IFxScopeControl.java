// Stand-in for FloatingX 2.x (not served by any registry): shows and hides one floating view inside an activity or fragment.
package com.petterp.floatingx.listener.control;

import android.widget.FrameLayout;

public interface IFxScopeControl<T> {
    void show();

    void hide();

    boolean isShow();

    /** The frame that holds the floating view; null before the first show. */
    FrameLayout getManagerView();
}
