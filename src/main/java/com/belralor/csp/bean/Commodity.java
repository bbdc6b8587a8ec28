/*
 * Serves as one row of a multi-type list, reporting type 1, and as a Parcelable so it can be
 * passed in an Intent or Bundle. Its three strings travel in a fixed order: name, code, quantity.
 */
package com.belralor.csp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One goods line under a SubWaybill (item type 1 in the expandable list).
 */
public class Commodity implements MultiItemEntity, Parcelable {
    public String itemName;//商品名称
    public String itemCode;//商品编码
    public String totalQty;//数量

    public Commodity() {
    }

    /**
     * The read order must match writeToParcel.
     */
    protected Commodity(Parcel in) {
        itemName = in.readString();
        itemCode = in.readString();
        totalQty = in.readString();
    }

    /**
     * Parcel rebuilds instances through this public static field, which Android requires to be
     * named CREATOR; newArray gives an array of nulls.
     */
    public static final Creator<Commodity> CREATOR = new Creator<Commodity>() {
        @Override
        public Commodity createFromParcel(Parcel in) {
            return new Commodity(in);
        }

        @Override
        public Commodity[] newArray(int size) {
            return new Commodity[size];
        }
    };

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(itemName);
        parcel.writeString(itemCode);
        parcel.writeString(totalQty);
    }
}
