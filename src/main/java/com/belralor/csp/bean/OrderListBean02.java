/*
 * Child row of OrderListBean01, always item type 1, wrapping one TWDataInfo given through setInfo.
 */
package com.belralor.csp.bean;

import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

//订单二级目录
public class OrderListBean02 implements MultiItemEntity {
    TWDataInfo info;


    public TWDataInfo getInfo() {
        return info;
    }

    public void setInfo(TWDataInfo info) {
        this.info = info;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
