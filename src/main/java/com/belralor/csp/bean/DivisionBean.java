/*
 * Node of a picker tree: PickerView displays getText, which is name, while children and parent
 * link the levels; the getters return the fields as they are, null when unset.
 */
package com.belralor.csp.bean;

import java.util.List;

import top.defaults.view.PickerView;

/**
 * <p>类名：DivisionBean.java</p >
 * <p>包路径：com.belralor.csp.bean</p >
 */
public class DivisionBean implements PickerView.PickerItem {

    public String name;
    public String code;

    @Override
    public String getText() {
        return name;
    }


    public String getName() {
        return name;
    }

    public List<DivisionBean> children;
    public DivisionBean parent;

    public List<DivisionBean> getChildren() {
        return children;
    }

    public DivisionBean getParent() {
        return parent;
    }
}
