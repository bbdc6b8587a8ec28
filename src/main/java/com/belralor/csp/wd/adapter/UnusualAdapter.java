/*
 * Drives a two-level list of exception records. Type 0 rows are DanBean waybill entries showing
 * the number, business type and exception reason, and type 1 rows are ShopBean product names. Both
 * row types send taps through SetOnClick to the activity's MultiClickListener with the adapter
 * position. A page counter supports paged loading: getFirstPageNo resets it to 1 and getNextPageNo
 * adds 1.
 */
package com.belralor.csp.wd.adapter;

import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.bean.DanBean;
import com.belralor.csp.bean.ShopBean;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.ui.UnusualActivity;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class UnusualAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    int PageNo;
    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    public int getNextPageNo() {
        PageNo = PageNo + 1;
        return PageNo;
    }
    public int getPageNo(){
        return PageNo;
    }
    /**
     * View types 0 and 1 must match the item types the entities report, because convert casts to
     * DanBean or ShopBean by view type.
     */
    public UnusualAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_unusual01);
        addItemType(1, R.layout.item_unusual02);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            DanBean bean = (DanBean) item;
            //有分运单号显示分运单号 无则显示关联订单号
            if (!bean.getInfo().getString("waybillno").equals("")) {
                helper.setText(R.id.tv_sn, bean.getInfo().getString("waybillno"));
            } else {
                helper.setText(R.id.tv_sn, TwUtil.getRelationOrderNo(bean.getInfo()));
            }

            // worktype drives the label text, colour and background, all looked up through TwUtil.
            helper.setText(R.id.tv_type, TwUtil.getBusinessType(mContext, bean.getInfo().getInt("worktype"), true));
            helper.setTextColor(R.id.tv_type, TwUtil.getColorForBusinessType(bean.getInfo().getInt("worktype")));
            helper.setBackgroundRes(R.id.tv_type, TwUtil.getResForBusinessType(bean.getInfo().getInt("worktype")));
            helper.setText(R.id.tv_note, bean.getInfo().getString("exceptionreason"));
            SetOnClick(helper.getView(R.id.ly_item), helper.getAdapterPosition());

        } else {
            ShopBean bean = (ShopBean) item;
            helper.setText(R.id.tv_s_name, bean.getInfo().getString("itemname"));
            // Items without an is_last key show the v_jg divider; any item that has the key,
            // whatever its value, shows v_jg2 instead.
            if (!bean.getInfo().containsKey("is_last")) {
                helper.setGone(R.id.v_jg, true);
                helper.setGone(R.id.v_jg2, false);
            } else {
                helper.setGone(R.id.v_jg, false);
                helper.setGone(R.id.v_jg2, true);
            }
            SetOnClick(helper.getView(R.id.tv_s_name), helper.getAdapterPosition());
        }
    }

    //添加自己的OnClickListener
    void SetOnClick(View view, int position) {
        // position is captured at bind time, so the listener gets the row's position as of its
        // last bind. With no listener set, the tap is only reported to the tracker.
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

    private UnusualActivity.MultiClickListener clickListener;

    public void setClickListener(UnusualActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
