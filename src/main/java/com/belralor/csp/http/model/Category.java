/*
 * Category code and name that can be passed between Android components as a Parcelable.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品类
 */
public class Category implements Parcelable {
    public String categoryCode;
    public String categoryName;

    public Category() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, code then name; changing one order without
     * the other swaps the two values.
     */
    protected Category(Parcel in) {
        categoryCode = in.readString();
        categoryName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryCode);
        dest.writeString(categoryName);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * The platform uses CREATOR to rebuild Category instances and arrays when it reads a Parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
