/*
 * Sub-waybill row with scan, site-sign, selection and selectable flags. It is an expandable item
 * of type 0 at level 0 whose children are Commodity entries. It is Parcelable so the row and its
 * children can be passed as one object.
 */
package com.belralor.csp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * <p>类名：SubWaybill.java</p >
 * <p>包路径：com.belralor.csp.bean</p >
 */

public class SubWaybill extends AbstractExpandableItem<Commodity> implements MultiItemEntity, Parcelable {
    public String subWaybillNo;//子运单号
    public String storageLocationCode;//库位号
    public boolean isScan;//是否可以点击
    public boolean siteSignFlag;//是否列表当前网点运单
    public boolean selectFlag;//勾选状态
    public boolean siteSignedFlag;//是否可以选择  已签收和不属于当前网点不可以勾选

    /**
     * Public no-argument constructor for building rows directly; the protected one is used only by
     * CREATOR.
     */
    public SubWaybill() {
    }

    protected SubWaybill(Parcel in) {
        subWaybillNo = in.readString();
        storageLocationCode = in.readString();
        isScan = in.readByte() != 0;
        siteSignFlag = in.readByte() != 0;
        selectFlag = in.readByte() != 0;
        siteSignedFlag = in.readByte() != 0;
        // mSubItems is the superclass's child list, filled here straight from the parcel; only
        // these six fields and the children are restored, and nothing else the superclass keeps.
        mSubItems = in.createTypedArrayList(Commodity.CREATOR);
    }

    public static final Creator<SubWaybill> CREATOR = new Creator<SubWaybill>() {
        @Override
        public SubWaybill createFromParcel(Parcel in) {
            return new SubWaybill(in);
        }

        @Override
        public SubWaybill[] newArray(int size) {
            return new SubWaybill[size];
        }
    };

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(subWaybillNo);
        parcel.writeString(storageLocationCode);
        // Each flag goes in as one byte, 1 or 0, in the same order the constructor reads them
        // back.
        parcel.writeByte((byte) (isScan ? 1 : 0));
        parcel.writeByte((byte) (siteSignFlag ? 1 : 0));
        parcel.writeByte((byte) (selectFlag ? 1 : 0));
        parcel.writeByte((byte) (siteSignedFlag ? 1 : 0));
        parcel.writeTypedList(mSubItems);
    }
}
