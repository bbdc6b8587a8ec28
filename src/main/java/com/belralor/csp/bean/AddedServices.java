/*
 * Group row of the added-service list: a level-0 expandable item of type 0 holding a group name
 * and its AddedServicesChild rows, which report type 1.
 */
package com.belralor.csp.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AddedServices extends AbstractExpandableItem<AddedServicesChild> implements MultiItemEntity,Cloneable{

    public String classificationName;
    public ArrayList<AddedServicesChild> applyRecordDtoList;

    @Override
    public void setSubItems(List<AddedServicesChild> subItems) {
        super.setSubItems(subItems);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Returns the superclass clone; implementing Cloneable is what keeps Object.clone from
     * throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
