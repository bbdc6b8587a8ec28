/*
 * Holds editable input rows of two kinds. Rows with "order" equal to 1 take waybill numbers and
 * can be added or removed. Other rows take a storage location code and are labelled by their
 * "target" key. Each row's EditText writes trimmed text back into its own TWDataInfo under
 * "orderNum" or "locationNum", so the caller collects the input by reading the data list. The
 * watcher kept in the EditText tag is detached at the start of each bind and reattached at the
 * end, so a recycled view never writes into the item it showed before.
 */
package com.belralor.csp.wd.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.belralor.csp.R;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 请输入调换前的库位编码adapter
 */
public class LocationExchangeAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    public LocationExchangeAdapter() {
        super(R.layout.item_location_exchange);
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        final EditText editText = helper.getView(R.id.et_input);
        final TextView tv_order_text = helper.getView(R.id.tv_order_text);
        // This must happen before any setText below; otherwise setting the new item's text would
        // fire the old watcher and overwrite the previous item's value.
        if (editText.getTag() != null && editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Scan-button clicks go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_scan);
        if (item.getInt("order") == 1) {
            helper.setText(R.id.tv_order_text, "子运单号/运单号:");
            helper.setVisible(R.id.iv_add,true);
            // Only the first order row gets the add icon; every later order row gets the remove
            // icon.
            if (helper.getLayoutPosition() == 0) {
                helper.setImageResource(R.id.iv_add, R.mipmap.icon_add);
            } else {
                helper.setImageResource(R.id.iv_add, R.mipmap.icon_reduce);
            }
            // An empty value clears any text left over from a recycled row, so the hint can show.
            if (TextUtils.isEmpty(item.getString("orderNum"))) {
                editText.setText("");
                editText.setHint("请输入子运单号/运单号");
            } else {
                editText.setText(item.getString("orderNum"));
            }
            tv_order_text.setWidth(ConvertUtils.dp2px(94));
            // The position is read when the click happens, not at bind time. Add inserts the new
            // order row just before the current last row: with rows [order, order, location], size
            // 3 gives index 2, so the new row lands before the location row. Any other row removes
            // itself.
            helper.getView(R.id.iv_add).setOnClickListener(v ->{
                Tracker.onClick(v);
                if (helper.getLayoutPosition() == 0) {
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.put("order",1);
                    addData(getData().size() - 1, twDataInfo);
                } else {
                    remove(helper.getLayoutPosition());
                }
            } );
        } else {
            // Rows with a "target" key hide the add icon completely. "target" equal to 1 labels
            // the row as the location after the exchange, and any other value labels it as the
            // location before the exchange.
            if (item.containsKey("target")) {
                helper.setGone(R.id.iv_add,false);
                tv_order_text.setWidth(ConvertUtils.dp2px(76));
                if (TextUtils.isEmpty(item.getString("locationNum"))) {
                    editText.setText("");
                    if(item.getInt("target")==1){
                        editText.setHint("请输入调换后的库位编码");
                        helper.setText(R.id.tv_order_text, "目标库位编码:");
                    }
                    else {
                        helper.setText(R.id.tv_order_text, "库位编码:");
                        editText.setHint("请输入调换前的库位编码");
                    }
                } else {
                    editText.setText(item.getString("locationNum"));
                    if(item.getInt("target")==1){
                        helper.setText(R.id.tv_order_text, "目标库位编码:");
                    }
                    else {
                        helper.setText(R.id.tv_order_text, "库位编码:");
                    }
                }
            } else {
                // Rows with neither order nor target keep the add icon's space but hide it, and
                // use the wider 94dp label.
                helper.setText(R.id.tv_order_text, "库位编码:");
                if (TextUtils.isEmpty(item.getString("locationNum"))) {
                    editText.setText("");
                    editText.setHint("请输入目标库位编码");
                } else {
                    editText.setText(item.getString("locationNum"));
                }
                tv_order_text.setWidth(ConvertUtils.dp2px(94));
                helper.setVisible(R.id.iv_add,false);
            }

        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the stored value is trimmed; the text shown in the field is left as typed.
                if (s == null) return;
                LogUtils.e(s.toString());
                // The key is chosen from the item's "order" value each time the text changes.
                if (item.getInt("order") == 1) {
                    item.put("orderNum", s.toString().trim());
                } else {
                    item.put("locationNum", s.toString().trim());
                }

            }
        };
        // The watcher is attached only after the text has been set, so filling the field during
        // bind does not write back into the item.
        editText.addTextChangedListener(textWatcher);
        // The tag is where the next bind finds this watcher to remove it.
        editText.setTag(textWatcher);
    }
}
