/*
 * An order and its product lines, passed between Android components as a Parcelable. The Parcel
 * constructor must read customerOrderNo, orderNo and products in the order writeToParcel writes
 * them.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An order on a bill of lading, with its products.
 */
public class OrderForm implements Parcelable {
    public String customerOrderNo;
    public String orderNo;
    public List<Product> products;

    public OrderForm() {
    }

    protected OrderForm(Parcel in) {
        customerOrderNo = in.readString();
        orderNo = in.readString();
        // Products are rebuilt through Product.CREATOR, so every Product field travels along, and
        // a null list comes back null.
        products = in.createTypedArrayList(Product.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerOrderNo);
        dest.writeString(orderNo);
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderForm> CREATOR = new Creator<OrderForm>() {
        @Override
        public OrderForm createFromParcel(Parcel in) {
            return new OrderForm(in);
        }

        @Override
        public OrderForm[] newArray(int size) {
            return new OrderForm[size];
        }
    };
}
