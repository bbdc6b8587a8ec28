/*
 * Renders a mixed list of two entity kinds, each with its own layout: type 0 entries are
 * ListBean01 rows and type 1 entries are ListBean02 rows. Both kinds unwrap a TWDataInfo, fill
 * their views, and route clicks on ly_item through SetOnClick to the MultiClickListener set by the
 * screen. The adapter also keeps the same page counter as the other list adapters, which
 * getFirstPageNo starts at 1.
 */
package com.belralor.csp.fgs.adapter;

import android.text.TextUtils;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.bean.ListBean01;
import com.belralor.csp.bean.ListBean02;
import com.belralor.csp.fgs.ui.FGSYiChangFanKuiListActivity;
import com.belralor.csp.util.GlideRoundTransform;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FGSYiChangFanKuiListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    
    int PageNo;
    
    public int getFirstPageNo() {
        this.PageNo = 1;
        return PageNo;
    }
    
    public int getNextPageNo() {
        PageNo = PageNo + 1;
        return PageNo;
    }
    
    public int getPageNo() {
        return PageNo;
    }
    
    RequestOptions options;
    private FGSYiChangFanKuiListActivity.MultiClickListener clickListener;
    
    /**
     * The item type numbers registered here must match getItemType of the entities, because
     * convert casts by type: a type 0 entity that is not a ListBean01 would throw
     * ClassCastException.
     */
    public FGSYiChangFanKuiListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_fgs_yichangfankuilist_view1);
        addItemType(1, R.layout.item_fgs_yichangfankuilist_view2);
        // Configures Glide to skip the memory cache, show list_img_photo while loading and on
        // error, and round corners with GlideRoundTransform(4).
        options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 缓存处理后的图片
            .dontAnimate()
            .skipMemoryCache(true)
            .placeholder(R.drawable.list_img_photo)
            .error(R.drawable.list_img_photo)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(new GlideRoundTransform(4));
    }
    
    public void setClickListener(FGSYiChangFanKuiListActivity.MultiClickListener clickListener){
        this.clickListener=clickListener;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity data) {
        if (helper.getItemViewType() == 0) {
            TWDataInfo info = ((ListBean01) data).getInfo();
            helper.setText(R.id.tv_order_no, getCodeStr(info));
            helper.setText(R.id.tv_yuanyin, info.getString("exceptionreason"));
            helper.setText(R.id.tv_zhandian, info.getString("sitename"));
            helper.setText(R.id.tv_time, info.getString("applydate"));
            helper.setText(R.id.tv_stat, TwUtil.getBusinessType(mContext, info.getInt("worktype"), false));
            helper.setTextColor(R.id.tv_stat, TwUtil.getColorForBusinessType(info.getInt("worktype")));
            helper.setBackgroundRes(R.id.tv_stat, TwUtil.getResForBusinessType(info.getInt("worktype")));
            // An exchangegoodsflag of 1 takes priority over worktype for the reason title.
            // Otherwise only worktype 40 uses juqian_yuanyin2, while 10, 20, 30 and any other
            // value use juqian_yuanyin1.
            if(info.getInt("exchangegoodsflag") == 1){
                helper.setText(R.id.tv_yuanyin_title, "换货失败原因");
            }
            else if(info.getInt("worktype") == 10){
                helper.setText(R.id.tv_yuanyin_title, mContext.getResources().getString(R.string.juqian_yuanyin1));
            }else if(info.getInt("worktype") == 20){
                helper.setText(R.id.tv_yuanyin_title, mContext.getResources().getString(R.string.juqian_yuanyin1));
            }else if(info.getInt("worktype") == 30){
                helper.setText(R.id.tv_yuanyin_title, mContext.getResources().getString(R.string.juqian_yuanyin1));
            }else if(info.getInt("worktype") == 40){
                helper.setText(R.id.tv_yuanyin_title, mContext.getResources().getString(R.string.juqian_yuanyin2));
            }else{
                helper.setText(R.id.tv_yuanyin_title, mContext.getResources().getString(R.string.juqian_yuanyin1));
            }
            SetOnClick(helper.getView(R.id.ly_item), helper.getAdapterPosition());
        } else {
            TWDataInfo info = ((ListBean02) data).getInfo();
            helper.setText(R.id.tv_s_name, info.getString("itemname"));
            // The setGone flag means visible. Rows without an is_last key show v_jg and hide
            // v_jg2; rows with the key, whatever its value, show v_jg2 instead.
            if (!info.containsKey("is_last")) {
                helper.setGone(R.id.v_jg, true);
                helper.setGone(R.id.v_jg2, false);
            } else {
                helper.setGone(R.id.v_jg, false);
                helper.setGone(R.id.v_jg2, true);
            }
            SetOnClick(helper.getView(R.id.ly_item), helper.getAdapterPosition());
        }
    }
    
    /**
     * A new listener replaces the old one on every bind and captures the position at bind time.
     * Each click is passed to Tracker first, and if no MultiClickListener has been set it goes no
     * further.
     */
    void SetOnClick(View view, int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (clickListener != null) {
                    clickListener.onClick(view, position);
                }
            }
        });
    }
    
    /**
     * Shows the number from TwUtil.getRelationOrderNo, or an empty string when that result is null
     * or empty.
     */
    private String getCodeStr(TWDataInfo info) {
        String id = TwUtil.getRelationOrderNo(info);
        String code = info.getString("workno");
        if (TextUtils.isEmpty(id)) {
            return "";
        } else {
            return id;
        }
    }
}
