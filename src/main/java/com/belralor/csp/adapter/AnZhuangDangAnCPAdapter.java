/*
 * Binds one row per product from a TWDataInfo map, showing name and spec, installed and planned
 * quantities, an optional install method and an editable serial-number field. The field's watcher
 * writes typed text straight into the bound map under "itemsn", so getData() carries the entered
 * codes. isRepeat scans those codes to reject a duplicate scan. Taps on the scan and quantity
 * views go to the base adapter's child click listener.
 */
package com.belralor.csp.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.widget.EditText;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnZhuangDangAnCPAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    /**
     * When this is 1, rows with a non-zero installed quantity show the must-scan hint.
     */
    public int isNeed;  // 是否必须扫描条形码
    public ArrayMap<String, String> snMap = new ArrayMap<>();

    public AnZhuangDangAnCPAdapter() {
        super(R.layout.item_anzhuangdangan_view1);
    }


    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo info) {
        // 产品名称+规格
        helper.setText(R.id.tv_cpname, info.getString("itemname") + info.getString("itemspec"));
        // 实际
        helper.setText(R.id.tv_shiji, info.getString("installqty", "0"));
        // 应收
        helper.setText(R.id.tv_yingshou, info.getString("qty", "0"));
        // 扫描条码
        final EditText et_tiaoma = helper.getView(R.id.et_tiaoma);
        // Detaches the watcher left by a previous bind of this recycled view, so it stops writing
        // into the old row's map.
        if (et_tiaoma.getTag() != null && et_tiaoma.getTag() instanceof TextWatcher) {
            et_tiaoma.removeTextChangedListener((TextWatcher) et_tiaoma.getTag());
        }
        // Set before the new watcher is attached, so loading the stored value does not write back
        // into the map.
        et_tiaoma.setText(info.getString("itemsn"));

        //设置安装方式
        if(!TextUtils.isEmpty(info.getString("installmethod"))){
            // Shown only when installmethod is non-empty; otherwise the row is removed from the
            // layout.
            helper.setGone(R.id.ll_install_method, true);
            helper.setText(R.id.tv_install_method, info.getString("installmethod"));
        }else {
            helper.setGone(R.id.ll_install_method, false);
        }

        // 提示必须扫描条码
        if(isNeed == 1 && !info.getString("installqty","0").equals("0")){
            // Reached when isNeed is 1 and installqty is not "0". For example, "2" shows the hint,
            // while "0" or a missing value falls back to "0" and hides it.
            helper.setGone(R.id.tv_hint,true);
        }else{
            helper.setGone(R.id.tv_hint,false);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String code = s.toString();
                // The anonymous class captures this bind's info, so no position lookup is needed
                // to find the row.
                info.put("itemsn", code);
            }
        };
        et_tiaoma.addTextChangedListener(watcher);
        et_tiaoma.setTag(watcher);
        helper.addOnClickListener(R.id.tv_saoma, R.id.tv_shiji);
    }

    /**
     * 判断扫描的 sn 是否已扫描
     */
    public boolean isRepeat(String result) {
        // Compares result against every row's itemsn, including values typed into the fields. At
        // the first match it shows a toast and returns true; with no match or an empty list it
        // returns false.
        List<TWDataInfo> list = getData();
        for (TWDataInfo info : list) {
            if (info.getString("itemsn").equals(result)) {
                ToastUtils.showShort("sn码已重复");
                return true;
            }
        }
        return false;
    }
}
