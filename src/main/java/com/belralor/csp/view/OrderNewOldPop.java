/*
 * A centered hint dialog that shows rich text content and an optional confirm button. setContent
 * and setPositiveListener must be called before the popup's view is created, because onCreate
 * reads both only once.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;

public class OrderNewOldPop extends CenterPopupView {

    private CharSequence content;
    private TextView tvContent;
    private Button positiveBtn;

    private View.OnClickListener positiveListener;

    public OrderNewOldPop(Context context, CharSequence content) {
        super(context);
        this.content = content;
    }

    public OrderNewOldPop(Context context) {
        super(context);
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_new_old_hint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tv_content);
        positiveBtn = findViewById(R.id.btn_positive);
        // LinkMovementMethod makes clickable spans in the content respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A null or empty content leaves the layout's default text.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        // The button is visible only if a listener was set before creation. A listener set later
        // is never attached.
        if (positiveListener != null) {
            positiveBtn.setOnClickListener(positiveListener);
            positiveBtn.setVisibility(VISIBLE);
        }else {
            positiveBtn.setVisibility(GONE);
        }
    }
}
