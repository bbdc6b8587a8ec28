/*
 * Binds a shared title-bar layout inside an activity and lets callers show optional right-side
 * controls. Each init overload finds the bar container, copies the activity title into it, wires
 * the back button and applies ImmersionBar status-bar styling. If the activity's layout has no bar
 * container, init returns false and sets nothing up. Only the AppCompatActivity overload captures
 * the optional text and image views, so the showOther methods do nothing after the other overloads
 * unless an earlier call on the same instance set those views. showButtonBack needs a successful
 * init first, because mBtnBack is assigned only there.
 */
package com.belralor.csp.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;

public class TitleBar {
    /**
     * Back button container, assigned by whichever init overload finds the bar, and null before
     * that.
     */
    RelativeLayout mBtnBack;
    /**
     * Optional right-side text and image views, assigned only by the AppCompatActivity overload.
     */
    TextView otherTxtView;
    ImageView otherImgView;

    /**
     * Assigned only by the BaseActivity overload, so that its click listener can reach back().
     */
    BaseActivity mActivity;

    public boolean init(BaseActivity activity, boolean showLogo) {
        mActivity = activity;
        View barView = activity.findViewById(R.id.ly_titlebar);
        // A layout without the bar returns false before any field or listener is touched.
        if (barView == null) return false;

        String title = activity.getTitle() != null ? activity.getTitle().toString() : "";
        TextView tvTitle = barView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        mBtnBack = barView.findViewById(R.id.iv_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Routes the tap through BaseActivity.back instead of the system back handling.
                mActivity.back();
            }
        });

        // titleBar(R.id.main_titlebar) lets ImmersionBar offset that view by the status-bar
        // height, and dark font keeps status icons readable on a light bar.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(R.id.main_titlebar)
                .init();

        return true;
    }
    /**
     * The activity is final because the anonymous click listener captures it directly instead of
     * going through mActivity.
     */
    public boolean init(final TwActivity activity, boolean showLogo) {
        View barView = activity.findViewById(R.id.ly_titlebar);
        if (barView == null) return false;

        String title = activity.getTitle() != null ? activity.getTitle().toString() : "";
        TextView tvTitle = barView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        mBtnBack = barView.findViewById(R.id.iv_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                activity.back();
            }
        });

        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(R.id.main_titlebar)
                .init();

        return true;
    }
    public boolean init(final AppCompatActivity activity, boolean showLogo) {
        View barView = activity.findViewById(R.id.ly_titlebar);
        if (barView == null) return false;

        String title = activity.getTitle() != null ? activity.getTitle().toString() : "";
        TextView tvTitle = barView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        mBtnBack = barView.findViewById(R.id.iv_back);
        otherTxtView = barView.findViewById(R.id.tv_other);
        otherImgView = barView.findViewById(R.id.iv_other);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // A plain AppCompatActivity has no back(), so the tap falls back to the standard
                // back handling.
                activity.onBackPressed();
            }
        });

        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .titleBar(R.id.main_titlebar)
                .init();

        return true;
    }

    public void showButtonBack(boolean show) {
        // INVISIBLE keeps the button's space, so the title does not shift when the button is
        // hidden.
        mBtnBack.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
    public void showOtherTxtView(String txt,String txtColor, View.OnClickListener listener) {
        if (otherTxtView != null) {
            otherTxtView.setVisibility(View.VISIBLE);
            otherTxtView.setText(txt);
            // A null color keeps the current text color, and an unparsable one is caught in the
            // block below, leaving the color unchanged.
            if (txtColor!=null) {
                try {
                    otherTxtView.setTextColor(Color.parseColor(txtColor));
                }catch (Exception err){}
            }
            // A null listener leaves any listener set by an earlier call in place.
            if (listener != null) {
                otherTxtView.setOnClickListener(listener);
            }
        }
    }
    public void showOtherImgView(int resId,View.OnClickListener listener) {
        if (otherImgView != null) {
            otherImgView.setVisibility(View.VISIBLE);
            otherImgView.setImageResource(resId);
            if (listener != null) {
                otherImgView.setOnClickListener(listener);
            }
        }
    }

}
