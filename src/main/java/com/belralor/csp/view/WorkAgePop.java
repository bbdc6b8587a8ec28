/*
 * An attach-style popup that displays the hint string passed to its constructor in the tv_hint
 * view of the pop_work_age layout, setting it once when the popup is created.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.widget.TextView;

import com.belralor.csp.R;
import com.lxj.xpopup.core.AttachPopupView;

public class WorkAgePop extends AttachPopupView {
    private String serviceHint;

    public WorkAgePop(Context context, String serviceHint) {
        super(context);
        this.serviceHint = serviceHint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView textView = findViewById(R.id.tv_hint);
        textView.setText(serviceHint);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_work_age;
    }
}
