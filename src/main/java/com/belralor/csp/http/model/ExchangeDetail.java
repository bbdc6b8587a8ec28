/*
 * Carries the target area and location of a parcel move, a count and the moved orders, and lets
 * Android pass it between components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR is what Android calls to rebuild an
 * instance.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Result of moving parcels to another storage location.
 */
public class ExchangeDetail implements Parcelable {
    public String storageAreaCodeAfter;
    public String storageAreaNameAfter;
    public String storageLocationCodeAfter;
    public int totalCount;
    public List<StorageLocationOrder> orderStorageLocationList;

    public ExchangeDetail() {
    }

    protected ExchangeDetail(Parcel in) {
        storageAreaCodeAfter = in.readString();
        storageAreaNameAfter = in.readString();
        storageLocationCodeAfter = in.readString();
        totalCount = in.readInt();
        // createTypedArrayList pairs with writeTypedList, so a null list written there reads back
        // as null.
        orderStorageLocationList = in.createTypedArrayList(StorageLocationOrder.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storageAreaCodeAfter);
        dest.writeString(storageAreaNameAfter);
        dest.writeString(storageLocationCodeAfter);
        dest.writeInt(totalCount);
        dest.writeTypedList(orderStorageLocationList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExchangeDetail> CREATOR = new Creator<ExchangeDetail>() {
        @Override
        public ExchangeDetail createFromParcel(Parcel in) {
            return new ExchangeDetail(in);
        }

        @Override
        public ExchangeDetail[] newArray(int size) {
            return new ExchangeDetail[size];
        }
    };
}
