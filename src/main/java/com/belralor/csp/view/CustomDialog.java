/*
 * Shows a dialog built from any layout resource and forwards taps on chosen views to one listener.
 * The constructor stores the layout, the ids to watch, the animation and gravity, and applies the
 * two cancel flags at once. onCreate then inflates the layout, places and sizes the window, and
 * makes this dialog the click listener of each listed view. onClick passes each tap to the
 * listener in place at the moment of the tap, so the listener may be set before or after show().
 */
package com.belralor.csp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;

/**
 * A dialog built from any layout: the views whose ids are listed report their taps to the item
 * click listener, which decides whether to dismiss.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private final int layoutResID;
    private final int[] listenedItems;
    private final int animationStyle;
    private final int gravity;
    private OnDialogItemClickListener listener;

    /**
     * @param animationStyle window animation style, 0 for none
     * @param gravity        where the window sits, e.g. Gravity.CENTER
     */
    public CustomDialog(Context context, int layoutResID, int[] listenedItems, int animationStyle,
                        boolean cancelable, boolean canceledOnTouchOutside, int gravity) {
        // The dialog always uses the app's R.style.CustomDialog theme; callers can't pass their
        // own.
        super(context, R.style.CustomDialog);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.animationStyle = animationStyle;
        this.gravity = gravity;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the id loop below, because findViewById only finds
        // views in the content that is already set.
        setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            // Zero keeps the animations the theme gives the window.
            if (animationStyle != 0) window.setWindowAnimations(animationStyle);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is four fifths of the screen width in pixels, using integer maths: a 1080
            // px wide screen gives 864 px.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(params);
        }
        // Each listed id must exist in the layout, because the result of findViewById is used
        // without a null check.
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public interface OnDialogItemClickListener {
        void OnDialogItemClick(CustomDialog dialog, View view);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        // With no listener, a tap is only passed to Tracker. The dialog never dismisses itself
        // here, so the listener has to call dismiss() when it wants to.
        if (listener != null) listener.OnDialogItemClick(this, view);
    }
}
