/*
 * Holds one order's storage-location record: company and area codes, site, storage area and
 * location, order and waybill numbers, package counts, receiver details, binding status, and the
 * site and location values after adjustment. It is Parcelable through its protected Parcel
 * constructor and writeToParcel, which handle all 28 fields in one fixed order. No other
 * constructor is declared, so outside this package and its subclasses CREATOR is the way to build
 * an instance, from a Parcel.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StorageLocationOrder implements Parcelable {
    /**
     * The four numeric codes are ints and are parceled first, before all the strings.
     */
    public int id;
    public int largeAreaCode;
    public int companyCode;
    /**
     * 分中心代码
     */
    public int subCenterCode;
    /**
     * 库房代码
     */
    public String siteCode;
    /**
     * 库房名称
     */
    public String siteName;
    /**
     * 库区代码
     */
    public String storageAreaCode;
    /**
     * 库区名称
     */
    public String storageAreaName;
    /**
     * 库位代码
     */
    public String storageLocationCode;
    /**
     * CSP订单号，绑定后会把PDA订单号绑定到此字段
     */
    public String originalOrderNo;
    /**
     * Parceled, as is originalOrderNo.
     */
    public String orderNo;
    /**
     * 	关联单号
     */
    public String customerOrderNo;
    public String waybillNo;
    public String subWaybillNo;
    public String itemName;
    /**
     * Package counts are ints, written between itemName and receiverName in the parcel.
     */
    public int totalPackageQty;
    public int subPackageQty;
    public String receiverName;
    public String receiverMobile;
    public String receiverDetailAddr;
    public String appointmentDate;
    /**
     * 关联状态：1-已关联 ， 0-未关联
     */
    public String bindStatus;
    /**
     * 库房调整后，返回最新值
     */
    public String siteCodeAfter;
    /**
     * This field and the next two follow siteCodeAfter in the parcel, keeping declaration order.
     */
    public String storageAreaCodeAfter;
    public String storageAreaNameAfter;
    public String storageLocationCodeAfter;
    public String updateUserCode;
    public String updateTime;

    /**
     * Reads every field in the same order writeToParcel writes them, which is also declaration
     * order. A new field must go in at the same position in both methods, or every later field is
     * read from the wrong slot.
     */
    protected StorageLocationOrder(Parcel in) {
        id = in.readInt();
        largeAreaCode = in.readInt();
        companyCode = in.readInt();
        subCenterCode = in.readInt();
        siteCode = in.readString();
        siteName = in.readString();
        storageAreaCode = in.readString();
        storageAreaName = in.readString();
        storageLocationCode = in.readString();
        originalOrderNo = in.readString();
        orderNo = in.readString();
        customerOrderNo = in.readString();
        waybillNo = in.readString();
        subWaybillNo = in.readString();
        itemName = in.readString();
        totalPackageQty = in.readInt();
        subPackageQty = in.readInt();
        receiverName = in.readString();
        receiverMobile = in.readString();
        receiverDetailAddr = in.readString();
        appointmentDate = in.readString();
        bindStatus = in.readString();
        siteCodeAfter = in.readString();
        storageAreaCodeAfter = in.readString();
        storageAreaNameAfter = in.readString();
        storageLocationCodeAfter = in.readString();
        updateUserCode = in.readString();
        updateTime = in.readString();
    }

    /**
     * newArray returns an array of the given size that holds only nulls.
     */
    public static final Creator<StorageLocationOrder> CREATOR = new Creator<StorageLocationOrder>() {
        @Override
        public StorageLocationOrder createFromParcel(Parcel in) {
            return new StorageLocationOrder(in);
        }

        @Override
        public StorageLocationOrder[] newArray(int size) {
            return new StorageLocationOrder[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    /**
     * Field order here is the wire format read by the Parcel constructor. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(largeAreaCode);
        dest.writeInt(companyCode);
        dest.writeInt(subCenterCode);
        dest.writeString(siteCode);
        dest.writeString(siteName);
        dest.writeString(storageAreaCode);
        dest.writeString(storageAreaName);
        dest.writeString(storageLocationCode);
        dest.writeString(originalOrderNo);
        dest.writeString(orderNo);
        dest.writeString(customerOrderNo);
        dest.writeString(waybillNo);
        dest.writeString(subWaybillNo);
        dest.writeString(itemName);
        dest.writeInt(totalPackageQty);
        dest.writeInt(subPackageQty);
        dest.writeString(receiverName);
        dest.writeString(receiverMobile);
        dest.writeString(receiverDetailAddr);
        dest.writeString(appointmentDate);
        dest.writeString(bindStatus);
        dest.writeString(siteCodeAfter);
        dest.writeString(storageAreaCodeAfter);
        dest.writeString(storageAreaNameAfter);
        dest.writeString(storageLocationCodeAfter);
        dest.writeString(updateUserCode);
        dest.writeString(updateTime);
    }
}
