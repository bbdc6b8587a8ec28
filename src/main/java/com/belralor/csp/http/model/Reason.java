/*
 * Carries a reason's code, name, id and type, and implements Parcelable so instances can travel in
 * Android Parcels. writeToParcel and the Parcel constructor handle the four fields in the same
 * order: code, name, id, type. CREATOR rebuilds instances through that constructor.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hjq.http.annotation.HttpIgnore;

public class Reason implements Parcelable {

    public String itemReasonCode;
    public String itemReasonName;
    public long itemReasonId;
    public long itemReasonType;

    public Reason(){
    }

    public Reason(String itemReasonCode, String itemReasonName,long itemReasonId,long itemReasonType){
        this.itemReasonCode=itemReasonCode;
        this.itemReasonName=itemReasonName;
        this.itemReasonId=itemReasonId;
        this.itemReasonType=itemReasonType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering only one side would
     * misread every field after the change.
     */
    public Reason(Parcel in) {
        itemReasonCode = in.readString();
        itemReasonName = in.readString();
        itemReasonId = in.readLong();
        itemReasonType = in.readLong();
    }

    /**
     * Marked HttpIgnore so the HTTP layer leaves this static factory out.
     */
    @HttpIgnore
    public static final Creator<Reason> CREATOR = new Creator<Reason>() {
        @Override
        public Reason createFromParcel(Parcel in) {
            return new Reason(in);
        }

        @Override
        public Reason[] newArray(int size) {
            return new Reason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemReasonCode);
        dest.writeString(itemReasonName);
        dest.writeLong(itemReasonId);
        dest.writeLong(itemReasonType);
    }
}
