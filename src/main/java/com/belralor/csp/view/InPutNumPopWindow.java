/*
 * Shows a centered popup with a single quantity field; the confirm button puts the trimmed text
 * under the key "qty" in a new TWDataInfo, passes it to the callback given to the constructor and
 * dismisses, while the close icon only dismisses.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.widget.EditText;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

@Deprecated
public class InPutNumPopWindow extends CenterPopupView {
    BaseActivity.PopSaoMaBack popCallBack;
    EditText et_input;
    Context context;

    public InPutNumPopWindow(Context context, BaseActivity.PopSaoMaBack popCallBack) {
        super(context);
        this.popCallBack = popCallBack;
        this.context=context;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Returns whatever the base class supplies, so the popup keeps the library's default
        // animation.
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_input = findViewById(R.id.et_input);
        findViewById(R.id.im_delect).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        findViewById(R.id.btn_sumber).setOnClickListener(v -> {
            Tracker.onClick(v);
            TWDataInfo twDataInfo = new TWDataInfo();
            // The text is passed after trimming with no further check, so an empty field reaches
            // the callback as an empty string.
            twDataInfo.put("qty", et_input.getText().toString().trim());
            popCallBack.onClick(twDataInfo);
            dismiss();
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_input_num_view;
    }
}
