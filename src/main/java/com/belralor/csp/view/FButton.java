/*
 * An AppCompatButton with no state-list elevation animator and with all-caps turned off.
 * setEnabled also sets the alpha to 1 when enabled and 0.5 when disabled.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A flat button: no shadow, and dimmed while disabled.
 */
public class FButton extends AppCompatButton {

    public FButton(Context context) {
        this(context, null);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStateListAnimator(null);
        setAllCaps(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The alpha is set again on every call, so any alpha set elsewhere is replaced at the next
        // setEnabled.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
