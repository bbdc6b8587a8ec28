/*
 * Centred popup showing two texts, install and distribution, taken from the constructor. Both text
 * views are made scrollable so long texts can be read when the layout limits their height, and the
 * close image dismisses the popup.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.core.CenterPopupView;

public class AuthorizePop  extends CenterPopupView {

    /**
     * Public, but read only in onCreate, so changes made after the popup is created are not shown.
     */
    public String install;
    public String distribution;
    private TextView tvInstall;
    private TextView tvInstallType;
    private TextView tvDistribution;
    private TextView tvDistributionType;

    public AuthorizePop(Context context,String install,String distribution) {
        super(context);
        this.install = install;
        this.distribution = distribution;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvInstall = findViewById(R.id.tv_install);
        tvInstallType = findViewById(R.id.tv_install_type);
        tvDistribution = findViewById(R.id.tv_distribution);
        tvDistributionType = findViewById(R.id.tv_distribution_type);

        tvInstall.setText(install);
        tvDistribution.setText(distribution);
        // ScrollingMovementMethod lets the text scroll by touch inside the TextView itself,
        // without an outer ScrollView.
        tvInstall.setMovementMethod(ScrollingMovementMethod. getInstance());
        tvDistribution.setMovementMethod(ScrollingMovementMethod. getInstance());
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            Tracker.onClick(view);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_authorize;
    }
}
