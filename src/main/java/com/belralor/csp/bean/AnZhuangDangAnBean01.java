/*
 * Group row for an expandable multi-type list: it wraps a TWDataInfo, reports item type 0 at level
 * 0, and holds AnZhuangDangAnBean02 children through AbstractExpandableItem.
 */
package com.belralor.csp.bean;

import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnZhuangDangAnBean01 extends AbstractExpandableItem<AnZhuangDangAnBean02> implements MultiItemEntity {

    TWDataInfo info;

    public TWDataInfo getInfo() {
        return info;
    }

    public void setInfo(TWDataInfo info) {
        this.info = info;
    }

    @Override
    public int getItemType() {
        // Type 0 differs from the child's type 1, so the adapter can tell group rows from child
        // rows.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

}
