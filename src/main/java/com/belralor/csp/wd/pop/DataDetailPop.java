package com.belralor.csp.wd.pop;

import android.content.Context;

import com.belralor.csp.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

/**
 * Bubble attached to a dashboard figure, explaining how the figures are counted. Its text is in
 * the layout.
 */
public class DataDetailPop extends BubbleAttachPopupView {

    public DataDetailPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.data_detail_popup;
    }
}
