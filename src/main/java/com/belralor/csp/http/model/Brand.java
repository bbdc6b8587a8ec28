/*
 * Brand code and name that can be passed between Android components as a Parcelable.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌
 */
public class Brand implements Parcelable {
    public String brandCode;
    public String brandName;

    public Brand() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, code then name; changing one order without
     * the other swaps the two values.
     */
    protected Brand(Parcel in) {
        brandCode = in.readString();
        brandName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandCode);
        dest.writeString(brandName);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * The platform uses CREATOR to rebuild instances and arrays when it reads a Parcel.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
