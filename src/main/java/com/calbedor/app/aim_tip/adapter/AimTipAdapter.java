package com.calbedor.app.aim_tip.adapter;

import android.content.Context;

import com.calbedor.app.aim_tip.bean.AimData;

/**
 * Supplies the text shown for each permission in the tip dialog.
 */
public interface AimTipAdapter {

    /**
     * @return the title and purpose to show for this permission, or null to show nothing for it
     */
    AimData getDescriptionForPermission(String permission, Context context);
}
