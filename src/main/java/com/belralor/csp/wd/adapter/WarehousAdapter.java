/*
 * Shows one list mixing two kinds of rows: type 0 rows are DanBean orders with names, phone and
 * three copyable numbers, and type 1 rows are ShopBean item lines with name, planned quantity and
 * an optional SN. The caller sets isJp and SetIsReturn before binding, and these decide which
 * status labels an order row shows. Tapping either kind of row reports the view and its position
 * to a WarehousActivity.MultiClickListener. The caller keeps the page counter here through
 * getFirstPageNo and getNextPageNo.
 */
package com.belralor.csp.wd.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belralor.csp.R;
import com.belralor.csp.bean.DanBean;
import com.belralor.csp.bean.ShopBean;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.wd.ui.WarehousActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WarehousAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * When true, order rows show the outwarehouseflag result instead of the type or delistflag
     * label, and item rows never show an SN.
     */
    public boolean isJp;
    int PageNo;
    /**
     * Only the value 1 matters: order rows then show delistflag and the showflag badge instead of
     * type.
     */
    int is_return;
    WarehousActivity.MultiClickListener clickListener;

    public void SetIsReturn(int i) {
        is_return = i;
    }

    public int getFirstPageNo() {
        // Resets the counter, so a refresh must call this before any getNextPageNo.
        PageNo = 1;
        return 1;
    }

    /**
     * Advances the shared counter and returns the new page, so getFirstPageNo followed by two
     * calls gives 2 and then 3.
     */
    public int getNextPageNo() {
        PageNo += 1;
        return PageNo;
    }

    public int getPageNo() {
        return PageNo;
    }


    /**
     * The view type numbers must match the item type each MultiItemEntity reports, or the casts in
     * convert will fail.
     */
    public WarehousAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_warehous);
        addItemType(1, R.layout.item_unusual02);
    }

    public void setClickListener(WarehousActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            DanBean danBean = (DanBean) item;
            helper.setText(R.id.tv_user_name, danBean.getInfo().getString("username"));
            helper.setText(R.id.tv_user_mobile, danBean.getInfo().getString("userphone"));
            helper.setText(R.id.tv_sn, danBean.getInfo().getString("customerorderno"));
            // Each long press reads the value again from danBean, copies it to the clipboard and
            // shows a toast, returning false so the press is not consumed.
            helper.getView(R.id.tv_sn).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, danBean.getInfo().getString("customerorderno"));
                    systemService.setPrimaryClip(clipData);
                    ToastUtils.showShort("已复制客户单号");
                    return false;
                }
            });
            helper.setText(R.id.tv_sn2, TwUtil.getRelationOrderNo(danBean.getInfo()));
            helper.getView(R.id.tv_sn2).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, TwUtil.getRelationOrderNo(danBean.getInfo()));
                    systemService.setPrimaryClip(clipData);
                    ToastUtils.showShort("已复制订单号");
                    return false;
                }
            });
            helper.setText(R.id.tv_warehousing_entry, danBean.getInfo().getString("warehouseno"));
            helper.getView(R.id.tv_warehousing_entry).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, danBean.getInfo().getString("warehouseno"));
                    systemService.setPrimaryClip(clipData);
                    ToastUtils.showShort("已复制入库单");
                    return false;
                }
            });
            if (!isJp) {
                if (is_return == 1) {
                    // An empty flag uses setVisible(false), which hides the label but keeps its
                    // space, while a filled flag shows it through setGone(true).
                    if (TextUtils.isEmpty(danBean.getInfo().getString("delistflag"))) {
                        helper.setVisible(R.id.tv_w_statue, false);
                    } else {
                        helper.setText(R.id.tv_w_statue, danBean.getInfo().getString("delistflag"));
                        helper.setGone(R.id.tv_w_statue, true);
                    }
                    // Tests only the lowest bit: showflag 3 gives 3 & 1 = 1 and shows tv_show,
                    // while 2 gives 0 and removes it.
                    if ((danBean.getInfo().getInt("showflag") & 1) == 1) {
                        helper.setGone(R.id.tv_show, true);
                    } else {
                        helper.setGone(R.id.tv_show, false);
                    }
                } else {
                    if (TextUtils.isEmpty(danBean.getInfo().getString("type"))) {
                        helper.setVisible(R.id.tv_w_statue, false);
                    } else {
                        helper.setText(R.id.tv_w_statue, danBean.getInfo().getString("type"));
                        helper.setGone(R.id.tv_w_statue, true);
                    }

                }
                // In this mode the outbound result labels never apply, so both are removed.
                helper.setGone(R.id.tv_fail, false);
                helper.setGone(R.id.tv_success, false);
            } else {
                helper.setGone(R.id.tv_w_statue, false);
                helper.setGone(R.id.tv_show, false);
                // An outwarehouseflag of 2 shows success, 1 shows fail, and any other value shows
                // neither.
                if (danBean.getInfo().getInt("outwarehouseflag") == 2) {
                    helper.setGone(R.id.tv_success, true);
                    helper.setGone(R.id.tv_fail, false);
                } else if (danBean.getInfo().getInt("outwarehouseflag") == 1) {
                    helper.setGone(R.id.tv_success, false);
                    helper.setGone(R.id.tv_fail, true);
                } else {
                    helper.setVisible(R.id.tv_success, false);
                    helper.setGone(R.id.tv_fail, false);
                }
            }
            // The position is read at bind time and captured by the listener.
            SetOnClick(helper.getView(R.id.ly_item), helper.getAdapterPosition());

        } else {
            ShopBean shopBean = (ShopBean) item;
            helper.setText(R.id.tv_s_name, shopBean.getInfo().getString("itemname"));
            helper.setText(R.id.tv_count, shopBean.getInfo().getString("planqty"));

            String temp = shopBean.getInfo().getString("sncode");
            // The SN line shows only outside isJp mode and only when sncode is non-empty, with the
            // text prefixed by "SN：".
            if (!isJp && !TextUtils.isEmpty(temp)) {
                helper.setGone(R.id.tv_sn, true);
                helper.setText(R.id.tv_sn, "SN：" + temp);
            } else {
                helper.setGone(R.id.tv_sn, false);
            }

            // The divider depends only on whether the is_last key exists, not on its value, so any
            // row that has the key gets v_jg2.
            if (!shopBean.getInfo().containsKey("is_last")) {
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
     * Each bind replaces the row's listener. Tracker.onClick runs first, and when no listener is
     * set the tap is only tracked.
     */
    void SetOnClick(View view, int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (clickListener != null) {
                    clickListener.onClick(v, position);
                }
            }
        });
    }
}
