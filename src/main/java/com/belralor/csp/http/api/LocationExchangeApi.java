/*
 * Parameters for a paged storage-location exchange list, also Parcelable so the request can move
 * between Android components. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order.
 */
package com.belralor.csp.http.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.as.adt.service.TWService;

import java.util.List;

/**
 * @Description 调库单列表
 */
public class LocationExchangeApi extends NewApi implements Parcelable {
    public String token = TWService.getInstance().getToken();
    //运单号list
    public List<String> waybillNos;
    public int pageCount = 10;
    public int pageNum = 1;
    //调换后库位编号
    public String storageLocationCodeAfter;
    //调换前库位编号
    public String storageLocationCodeBefore;


    public LocationExchangeApi() {
    }


    /**
     * Reads in exactly the order writeToParcel writes them: waybill list, page count, page number,
     * after and before codes, token, url; reordering either side shifts every later value.
     */
    protected LocationExchangeApi(Parcel in) {
        waybillNos = in.createStringArrayList();
        pageCount = in.readInt();
        pageNum = in.readInt();
        storageLocationCodeAfter = in.readString();
        storageLocationCodeBefore = in.readString();
        // Runs after the field initializer, so the restored request keeps the token it was written
        // with, not the current one.
        token = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(waybillNos);
        dest.writeInt(pageCount);
        dest.writeInt(pageNum);
        dest.writeString(storageLocationCodeAfter);
        dest.writeString(storageLocationCodeBefore);
        dest.writeString(token);
        dest.writeString(url);
    }

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<LocationExchangeApi> CREATOR = new Creator<LocationExchangeApi>() {
        @Override
        public LocationExchangeApi createFromParcel(Parcel in) {
            return new LocationExchangeApi(in);
        }

        @Override
        public LocationExchangeApi[] newArray(int size) {
            return new LocationExchangeApi[size];
        }
    };

}
