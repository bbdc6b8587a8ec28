package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.belralor.csp.R;
import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * The XPopup image viewer with a hint line over the pictures, e.g. the illustration of the sample
 * photo being shown. The hint can be changed while paging.
 */
public class CustomImageViewerPopup extends ImageViewerPopupView {
    private String hint;
    private TextView tvHint;

    public CustomImageViewerPopup(Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_image_viewer_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvHint = findViewById(R.id.tv_hint);
        setHint(hint);
    }

    /**
     * An empty hint hides the line.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (tvHint != null) {
            tvHint.setText(hint);
            tvHint.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
        }
    }
}
