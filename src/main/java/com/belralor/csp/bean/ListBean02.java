/*
 * Child row of ListBean01 groups, always reporting item type 1, that wraps one TWDataInfo set
 * through setInfo.
 */
package com.belralor.csp.bean;

import com.as.adt.data.TWDataInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

//线路二级目录
public class ListBean02 implements MultiItemEntity {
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
