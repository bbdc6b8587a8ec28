/*
 * Binds one sign-detail row from a JpDetail: order number, total, signed and unsigned quantities,
 * last sign time, and a signing or signed badge. The QR-code area is shown or hidden by a global
 * configuration flag.
 */
package com.belralor.csp.wd.adapter;

import com.belralor.csp.R;
import com.belralor.csp.adapter.viewHolder.CustomViewHolder;
import com.belralor.csp.http.model.JpDetail;
import com.as.adt.service.TWService;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SignDetailListAdapter extends BaseQuickAdapter<JpDetail, CustomViewHolder> {


    public SignDetailListAdapter() {
        super(R.layout.item_sign_detail_list);
    }
    @Override
    protected void convert(CustomViewHolder helper, JpDetail item) {
        //常规列表
        helper.setText(R.id.tv_code, item.jpOrderNo);
        helper.setText(R.id.tv_allqty, "" + item.totalQty);
        helper.setText(R.id.tv_yiqian, "" + item.signQty);
        helper.setText(R.id.tv_weiqian, "" + item.unsignQty);
        helper.setText(R.id.tv_time, "最近一次签收时间: " + item.lastSignTime);
        // Any exception while reading the configuration is swallowed, and the QR-code area keeps
        // whatever visibility the view already had.
        try {
            helper.setGone(R.id.fl_qr_code, TWService.getInstance().getConfig().isJpSiteSignConfirmFlag);
        }catch (Exception e){

        }
        // signState 0 shows the signing badge; any other value shows the signed one.
        if(item.signState == 0){
            helper.setGone(R.id.tv_signing, true);
            helper.setGone(R.id.tv_signed, false);
        }else{
            helper.setGone(R.id.tv_signing, false);
            helper.setGone(R.id.tv_signed, true);
        }
        helper.addOnClickListener(R.id.fl_qr_code);
    }
}
