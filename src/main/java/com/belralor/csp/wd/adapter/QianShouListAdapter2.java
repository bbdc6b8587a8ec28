/*
 * Backs a paged list of order rows held as TWDataInfo maps, showing each row's order number,
 * total, signed and unsigned quantities and a coloured business-mode label. Selection is kept in
 * each item's is_select key (1 selected, 0 not), so it stays with the data while views are
 * recycled. SetSelect makes a single choice, SelectAll sets every row, and GetSelect and
 * CheckSelectAll read the choice back.
 */
package com.belralor.csp.wd.adapter;

import android.graphics.Color;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QianShouListAdapter2 extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {
    /**
     * Zero until getFirstPageNo resets it to 1; each getNextPageNo then adds 1, so a loading
     * sequence returns 1, 2, 3.
     */
    int PageNo;

    public int getFirstPageNo() {
        PageNo = 1;
        return PageNo;
    }

    public int getNextPageNo() {
        PageNo = PageNo + 1;
        return PageNo;
    }
    public QianShouListAdapter2() {
        super(R.layout.item_qianshoulist_view2);
    }
    public int getPageNo(){
        return PageNo;
    }
    public ArrayList<TWDataInfo> GetSelect() {
        ArrayList<TWDataInfo> datas = new ArrayList<TWDataInfo>();
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            if (item.getInt("is_select") == 1) {
                datas.add(item);
            }
        }
        return datas;
    }
    public void SetSelect(int pos) {
        int i = 0;
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            item = new TWDataInfo();
            item = mData.get(i);
            // Single selection: the row at pos gets 1 and every other row gets 0, so pos 2 in a
            // list of four leaves only index 2 selected.
            if (pos == i) {
                item.put("is_select", 1);
            } else {
                item.put("is_select", 0);
            }
            i++;
        }
    }
    public boolean CheckSelectAll() {
        // Starts true, so an empty list counts as all selected; the loop stops at the first 0 it
        // finds.
        boolean is_select = true;
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            if (item.getInt("is_select") == 0) {
                is_select = false;
                break;
            }
        }
        return is_select;
    }
    public void SelectAll(int is_select) {
        List<TWDataInfo> items = mData;
        for (TWDataInfo item : items) {
            item.put("is_select", is_select);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        //常规列表
        helper.setText(R.id.tv_code, item.getString("jporderno"));
        helper.setText(R.id.tv_allqty, item.getString("totalnum", "0"));
        helper.setText(R.id.tv_yiqian, item.getString("receivednum", "0"));
        helper.setText(R.id.tv_weiqian, item.getString("unreceivednum", "0"));
        helper.setText(R.id.tv_mode, item.getString("businessmode", ""));
        // parseColor throws IllegalArgumentException on text it cannot read, so colortype must
        // hold a colour string like the #3FA5F3 default.
        helper.setTextColor(R.id.tv_mode, Color.parseColor(item.getString("colortype", "#3FA5F3")));
        helper.addOnClickListener(R.id.ly_item);
    }
}
