/*
 * Attach-style popup that shows the hint text passed to its constructor; onCreate copies it into
 * tv_hint, so a null or empty string leaves the text view empty.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.widget.TextView;

import com.belralor.csp.R;
import com.lxj.xpopup.core.AttachPopupView;

public class ApplyHintPop  extends AttachPopupView {

    private String serviceHint;

    public ApplyHintPop(Context context,String serviceHint) {
        super(context);
        this.serviceHint = serviceHint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView t=findViewById(R.id.tv_hint);
        t.setText(serviceHint);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_apply_hint;
    }
}
