/*
 * Shows a centred popup with an optional title and a numeric progress bar. setTitle and
 * setProgress store the value and post a view update, so callers can chain them while the popup is
 * showing. The title set before creation is applied by the setup call in onCreate. After the first
 * display, title changes animate with a fade and a bounds change. Dismissal clears and hides the
 * title.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.TextView;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.belralor.csp.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ProgressPopupView extends CenterPopupView {
    private TextView tv_title;
    private NumberProgressBar progressBar;
    private CharSequence title;
    private int progress;
    /**
     * Skips the transition on the first setup, so the title does not animate when the popup opens.
     */
    private boolean first = true;

    public ProgressPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progress);

        // Elevation is applied only on API 21 and above, where View.setElevation exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getPopupImplView().setElevation(10f);
        // 未绑定自定义布局时设置背景
        if (bindLayoutId == 0) {
            // A dark translucent background with the popup's corner radius is drawn only when no
            // custom layout was bound, which bindLayoutId 0 indicates.
            getPopupImplView().setBackground(XPopupUtils.createDrawable(Color.parseColor("#CF000000"), popupInfo.borderRadius));
        }
        setup();
        setProgress();
    }

    /**
     * Returns early before the views exist; the call from onCreate then applies any stored title.
     */
    protected void setup() {
        if (tv_title == null)
            return;
        post(new Runnable() {
            @Override
            public void run() {
                if (!first) {
                    TransitionSet set = new TransitionSet()
                            .setDuration(getAnimationDuration())
                            .addTransition(new Fade())
                            .addTransition(new ChangeBounds());
                    TransitionManager.beginDelayedTransition(centerPopupContainer, set);
                }
                first = false;
                // A null or empty title hides the view instead of leaving a blank line.
                if (title == null || title.length() == 0) {
                    tv_title.setVisibility(GONE);
                } else {
                    tv_title.setVisibility(VISIBLE);
                    tv_title.setText(title);
                }
            }
        });
    }

    /**
     * Posts the update so it runs on the view's message queue after layout, using the latest
     * stored progress.
     */
    protected void setProgress() {
        post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }


    public ProgressPopupView setTitle(CharSequence charSequence) {
        title = charSequence;
        setup();
        return this;
    }

    /**
     * Returns this so calls can be chained, for example setTitle(...).setProgress(50).
     */
    public ProgressPopupView setProgress(int progress) {
        this.progress = progress;
        setProgress();
        return this;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Guards against a dismissal before onCreate has found the title view.
        if (tv_title == null)
            return;
        tv_title.setText("");
        tv_title.setVisibility(GONE);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_center_progress;
    }
}
