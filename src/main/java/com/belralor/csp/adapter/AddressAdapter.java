/*
 * Lists District names and shows the check icon only on the row whose layout position equals pos,
 * so the default -1 marks none.
 */
package com.belralor.csp.adapter;

import com.belralor.csp.R;
import com.belralor.csp.http.model.District;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddressAdapter extends BaseQuickAdapter<District, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_address);
    }
    int pos = -1;

    /**
     * Does not redraw; rows must be refreshed for the icon to move.
     */
    public void setPos(int pos){
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, District item) {
        helper.setText(R.id.tv_name, item.name);
        if (helper.getLayoutPosition() == pos) {
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setVisible(R.id.iv_select, false);
        }

    }
}
