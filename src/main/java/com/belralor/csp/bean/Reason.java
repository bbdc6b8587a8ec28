/*
 * Reason entry in a multi-type list; its item type is the settable itemType field rather than a
 * constant, and it is 0 unless assigned.
 */
package com.belralor.csp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Reason implements MultiItemEntity {

    /**
     * reasonId : 5
     * reasonCode : 57
     * reasonName : 57
     * reasonType : 57
     */

    public int reasonId;
    public String reasonCode;
    public String reasonName;
    public int reasonType;
    public int itemType;

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
