/*
 * Level-0 expandable group row of type 0 whose children are ShopBean rows of type 1; it only wraps
 * a TWDataInfo set through setInfo.
 */
package com.belralor.csp.bean;

import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

//线路列表一级目录
public class DanBean extends AbstractExpandableItem<ShopBean> implements MultiItemEntity {
    /**
     * Package-private and null until setInfo is called.
     */
    TWDataInfo info;


    public TWDataInfo getInfo() {
        return info;
    }

    public void setInfo(TWDataInfo info) {
        this.info = info;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
