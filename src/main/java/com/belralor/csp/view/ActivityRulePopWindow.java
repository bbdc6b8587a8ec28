package com.belralor.csp.view;

import android.content.Context;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centered popup showing the invitation activity rules from its layout; the close icon dismisses
 * it.
 */
public class ActivityRulePopWindow extends CenterPopupView {

    public ActivityRulePopWindow(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_activity_rule;
    }
}
