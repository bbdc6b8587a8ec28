/*
 * Bottom sheet offering three map buttons and a cancel button. Each map button passes the stored
 * coordinates to a ThirdPartyMapsGuide helper, then closes the sheet; two of them also pass the
 * stored address. The constructor only stores values. The listeners are bound in onCreate, which
 * the popup library calls when it builds the view, so the fields must be set before the sheet is
 * shown.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.util.ThirdPartyMapsGuide;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

public class SelectMapPopWindow extends BottomPopupView {
    /**
     * Kept alongside getContext() and handed to each map helper exactly as the caller supplied it.
     */
    Context context;
    String ScenicAddress;
    double Longitude;
    double Latitude;



    public SelectMapPopWindow(Context context, String ScenicAddress, double Longitude, double Latitude) {
        super(context);
        this.ScenicAddress = ScenicAddress;
        this.Longitude = Longitude;
        this.Latitude = Latitude;
        this.context = context;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_gaode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // This button passes an empty string in place of ScenicAddress, so this helper
                // receives only the longitude and latitude.
                ThirdPartyMapsGuide.goToGaoDeMap(context, "", Longitude,Latitude);
                dismiss();
            }
        });
        findViewById(R.id.btn_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                ThirdPartyMapsGuide.goToBaiduActivity(context, ScenicAddress, Longitude, Latitude);
                dismiss();
            }
        });
        findViewById(R.id.btn_tengxun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                ThirdPartyMapsGuide.goToTencentMap(context, ScenicAddress, Longitude, Latitude);
                dismiss();
            }
        });

        // Cancel only reports the click and closes; no map helper is called.
        findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
    }
        @Override
        protected int getImplLayoutId () {
            return R.layout.pop_select_map_view;
        }

}
