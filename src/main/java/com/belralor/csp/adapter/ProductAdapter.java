/*
 * Lists products with their name and spec, actual and planned quantities, and an editable barcode.
 * As the user types, the barcode text is copied back into the bound Product. Because rows are
 * recycled, each barcode EditText carries two tags: its current TextWatcher in the plain tag, and
 * its adapter position under the key R.id.et_tiaoma.
 */
package com.belralor.csp.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ProductAdapter extends BaseQuickAdapter<Product, CustomViewHolder> {

    private int workType;
    public int businessType;

    public ProductAdapter(int workType) {
        super(R.layout.item_anzhuangdangan_view1);
        this.workType = workType;
    }

    @Override
    protected void convert(CustomViewHolder helper, Product item) {
        helper.setText(R.id.tv_cpname, item.itemName + (TextUtils.isEmpty(item.itemSpec) ? "" : item.itemSpec));
        helper.setText(R.id.tv_shiji, item.realQty, "0");
        helper.setText(R.id.tv_yingshou, item.planQty, "1");
        // The code area is shown only when workType equals the EVC_MAINTAIN type.
        helper.setGone(R.id.ll_code, workType != WorkTypeEnum.EVC_MAINTAIN.getType());
        EditText et_tiaoma = helper.getView(R.id.et_tiaoma);
        // The previous watcher must be detached before setText; otherwise, filling in this row's
        // barcode would be written into the item the view showed before.
        Object oldWatcher = et_tiaoma.getTag();
        if (oldWatcher instanceof TextWatcher) {
            et_tiaoma.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.et_tiaoma, item.barcode, "");
        et_tiaoma.setTag(R.id.et_tiaoma, helper.getAdapterPosition());
        helper.setText(R.id.tv_count_name, "实际/应" + TwUtil.getBusinessType(mContext, businessType, false) + "数量");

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

                String content = s.toString();
                // The position is read when the edit happens, so the watcher always writes into
                // the item the view is bound to now.
                int position = (int) et_tiaoma.getTag(R.id.et_tiaoma);
                Product model = getData().get(position);
                model.barcode = content;
            }
        };
        et_tiaoma.addTextChangedListener(watcher);
        et_tiaoma.setTag(watcher);
        // Taps on the actual-quantity text and on the scan button reach the child-click listener.
        helper.addOnClickListener(R.id.tv_shiji, R.id.tv_saoma);
    }

}
