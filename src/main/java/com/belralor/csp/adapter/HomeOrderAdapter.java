/*
 * Binds home-screen notice cards: each TWDataInfo supplies the task text and an avatar URL that
 * Glide loads as a circle. The card background cycles through four drawables by adapter position.
 * Taps on the card go to the base adapter's item-child click listener.
 */
package com.belralor.csp.adapter;

import android.widget.ImageView;

import com.belralor.csp.R;
import com.belralor.csp.util.GlideCircleTransform;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeOrderAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * Uses the pattern yyyy-MM-dd HH:mm:ss in the default locale; it is read only by formatTime.
     */
    private final SimpleDateFormat mSdf;
    /**
     * Shared by every avatar load: the profile picture as placeholder and on error, no memory
     * caching, a disk cache of the transformed resource only, and a circular crop.
     */
    RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .skipMemoryCache(true)
            .placeholder(R.drawable.pic_profile)
            .error(R.drawable.pic_profile)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideCircleTransform());

    public HomeOrderAdapter() {
        super(R.layout.item_home_toast_view);
        mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.toast_content, item.getString("taskinfo"));
        Glide.with(mContext).load(item.getString("headimgs")).apply(options).into((ImageView) helper.getView(R.id.toast_icon));

        // Position modulo 4 picks the background: 0 gives bg4, 1 gives bg3, 2 gives bg2 and 3
        // gives bg, so position 5 gets bg3.
        int index = helper.getAdapterPosition() % 4;
        if (index == 0) {
            helper.setBackgroundRes(R.id.ly_home_toat, R.drawable.home_toast_bg4);
        } else if (index == 1) {
            helper.setBackgroundRes(R.id.ly_home_toat, R.drawable.home_toast_bg3);
        } else if (index == 2) {
            helper.setBackgroundRes(R.id.ly_home_toat, R.drawable.home_toast_bg2);
        } else {
            helper.setBackgroundRes(R.id.ly_home_toat, R.drawable.home_toast_bg);
        }

        helper.addOnClickListener(R.id.ly_home_toat);
    }

    /**
     * Treats releaseTime as epoch milliseconds. A non-numeric or null string is caught, its stack
     * trace printed, and "" returned.
     */
    private String formatTime(String releaseTime) {
        try {
            return mSdf.format(new Date(Long.parseLong(releaseTime)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
