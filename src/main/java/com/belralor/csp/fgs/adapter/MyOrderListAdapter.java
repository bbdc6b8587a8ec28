/*
 * Binds one order card per record, filling text fields from keyed values and nesting a second list
 * of the order's work items inside each card. The screen calls getFirstPageNo to restart paging
 * and getNextPageNo to request more pages. A tap on the card or on a nested item reaches the
 * listener set by setClickListener, and both pass the parent order record, so the receiver cannot
 * tell which nested item was tapped.
 */
package com.belralor.csp.fgs.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.fgs.ui.MyOrderListActivity;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyOrderListAdapter extends BaseQuickAdapter<TWDataInfo,BaseViewHolder> {
    RequestOptions options;
    /**
     * Receives taps from both the card and the nested items; while it is null, taps are ignored.
     */
    private MyOrderListActivity.MultiClickListener clickListener;

    public MyOrderListAdapter() {
        super(R.layout.item_myorderlist_view);
    }

    /**
     * Stays 0 until getFirstPageNo resets it to 1. getNextPageNo pre-increments, so calls after
     * the first page return 2, 3 and so on.
     */
    int PageNo;
    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }


    public void setClickListener(MyOrderListActivity.MultiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getNextPageNo() {
        return ++PageNo;
    }

    public int getPageNo() {
        return PageNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        helper.setText(R.id.tv_time,item.getString("servicetime"));
        helper.setText(R.id.tv_gongchengshi,item.getString("name"));
        helper.setText(R.id.tv_name,item.getString("receivername"));
        helper.setText(R.id.tv_address,item.getString("receiverdetailaddr"));
        // Appends the currency unit text to the raw expected amount, so "120" is shown followed by
        // the R.string.yuan text.
        helper.setText(R.id.tv_yuji,item.getString("expectamount")+mContext.getResources().getString(R.string.yuan));
        helper.setText(R.id.tv_order_no, TwUtil.getRelationOrderNo(item));
        // The key is lower-cased before the lookup, so the value is read under "servernamecn".
        helper.setText(R.id.tv_network_name,item.getString("serverNameCn".toLowerCase()));

        // each sub item keeps a reference to its parent order
        ArrayList<TWDataInfo> cspworkitemdtolist = (ArrayList<TWDataInfo>)item.get("cspworkitemdtolist");
        if(cspworkitemdtolist != null) {
            for (TWDataInfo twDataInfo:cspworkitemdtolist){
                twDataInfo.put("g_info",item);
            }
        }
        RecyclerView recyclerView  = helper.getView(R.id.rv_sp);
        // A new layout manager and nested adapter are built on every bind, so a recycled card
        // drops the nested adapter it held before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MyOrderListSpAdapter adapter = new MyOrderListSpAdapter();
        recyclerView.setAdapter(adapter);
        // The g_info entries stored just above let the child-click handler below find the order
        // from the clicked work item alone.
        adapter.setNewData(cspworkitemdtolist);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter shadows the outer one; position indexes the nested
                // work-item list.
                TWDataInfo data = (TWDataInfo)adapter.getItem(position);
                TWDataInfo gData = (TWDataInfo) data.get("g_info");
                if(clickListener != null) {
                    clickListener.onClick(view,gData);
                }
            }
        });
        // Label, colour and background all come from worktype, so the three stay consistent for
        // each code.
        helper.setText(R.id.tv_stat,TwUtil.getBusinessType(mContext,item.getInt("worktype"),true)); //查看状态
        helper.setTextColor(R.id.tv_stat,TwUtil.getColorForBusinessType(item.getInt("worktype")));
        helper.setBackgroundRes(R.id.tv_stat,TwUtil.getResForBusinessType(item.getInt("worktype")));
        // With appointmentflag 2, the time row is shown and tv_weiyue is hidden; with any other
        // value, the time row is hidden and tv_weiyue is shown; ly_finish is hidden in both cases.
        if(item.getInt("appointmentflag") == 2){
            helper.setVisible(R.id.ly_time,true);
            helper.setGone(R.id.tv_weiyue,false);
            helper.setGone(R.id.ly_finish,false);
        }
        else {
            helper.setGone(R.id.ly_time,false);
            helper.setVisible(R.id.tv_weiyue,true);
            helper.setGone(R.id.ly_finish,false);
        }

        LinearLayout linearLayout = helper.getView(R.id.ly_order_item);
        // The order is stored as a tag under the view's id, so the click handler reads the record
        // that is bound to the view at the moment of the tap.
        linearLayout.setTag(R.id.ly_order_item,item);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tap to the app-log tracker before forwarding it.
                Tracker.onClick(v);
                 if(clickListener != null) {
                     TWDataInfo data = (TWDataInfo) v.getTag(R.id.ly_order_item);
                     clickListener.onClick(v,data);
                 }
            }
        });
    }
}
