/*
 * Child row under AnZhuangDangAnBean01 groups; it wraps a TWDataInfo and reports item type 1 to
 * the multi-type adapter.
 */
package com.belralor.csp.bean;

import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnZhuangDangAnBean02 implements MultiItemEntity{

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
