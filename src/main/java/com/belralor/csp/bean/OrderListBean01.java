/*
 * Level-0 expandable row of the order list whose children are OrderListBean02; isHead picks its
 * item type, 0 for a head row, which is the default, and 2 otherwise.
 */
package com.belralor.csp.bean;

import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

//订单列表一级目录
public class OrderListBean01 extends AbstractExpandableItem<OrderListBean02> implements MultiItemEntity {

    public boolean isHead = true;
    /**
     * Points at another row of this type; nothing in this class sets it.
     */
    public OrderListBean01 header;

    TWDataInfo info;

    public TWDataInfo getInfo() {
        return info;
    }

    public void setInfo(TWDataInfo info) {
        this.info = info;
    }

    @Override
    public int getItemType() {
        return isHead ? 0 : 2;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
