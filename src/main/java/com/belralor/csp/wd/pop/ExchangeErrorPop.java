/*
 * Shows an error message in a centered popup with a close icon that dismisses it. The message text
 * is given to the constructor and can scroll when long.
 */
package com.belralor.csp.wd.pop;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;

public class ExchangeErrorPop extends CenterPopupView {

    private String content;
    private TextView tvHintError;

    public ExchangeErrorPop(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The tap is passed to Tracker before the popup closes.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        tvHintError = findViewById(R.id.tv_hint_error);
        tvHintError.setText(content);
        // Without a movement method, text beyond the view's height could not be scrolled into
        // view.
        tvHintError.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_exchange_error;
    }
}
