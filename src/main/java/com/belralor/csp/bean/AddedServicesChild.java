/*
 * One added-service line under an AddedServices group, shown as item type 1 and passed between
 * screens as a Parcelable. The Parcel constructor and writeToParcel must handle the same fields in
 * the same order. A field added at different positions on the two sides shifts every value read
 * after it.
 */
package com.belralor.csp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belralor.csp.http.model.UploadList;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.http.annotation.HttpIgnore;

import java.util.List;

public class AddedServicesChild implements MultiItemEntity, Parcelable {

    public Long addedServiceId;
    public String addedServiceCode;
    public String addedServiceName;
    public String orderNo;
    public double receivedUnitPrice = 0D;      //确认单价

    public double receivedRate = 1D;
    public String addedServiceUnit;    //单位
    public int modifyFlag;
    public int deleteFlag;
    public double totalPrice = 0D; //总金额
    public double qty; // 数量
    public List<UploadList> attachment;  //附件
    public double quotationAddedServiceQty; //报价单数量
    @HttpIgnore
    public List<MediaBean> uploadList;


    protected AddedServicesChild(Parcel in) {
        // A leading byte marks whether the nullable id follows: for 42 the writer emits 1 then 42
        // and both are read back; for null it emits only 0, so no long is read.
        if (in.readByte() == 0) {
            addedServiceId = null;
        } else {
            addedServiceId = in.readLong();
        }
        addedServiceCode = in.readString();
        addedServiceName = in.readString();
        orderNo = in.readString();
        receivedUnitPrice = in.readDouble();
        receivedRate = in.readDouble();
        addedServiceUnit = in.readString();
        totalPrice = in.readDouble();
        qty = in.readDouble();
        quotationAddedServiceQty = in.readDouble();
        modifyFlag = in.readInt();
        deleteFlag = in.readInt();
        // Lists are rebuilt with their element CREATORs to match writeTypedList; a null list
        // written there comes back as null.
        attachment = in.createTypedArrayList(UploadList.CREATOR);
        uploadList = in.createTypedArrayList(MediaBean.CREATOR);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (addedServiceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(addedServiceId);
        }
        dest.writeString(addedServiceCode);
        dest.writeString(addedServiceName);
        dest.writeString(orderNo);
        dest.writeDouble(receivedUnitPrice);
        dest.writeDouble(receivedRate);
        dest.writeString(addedServiceUnit);
        dest.writeDouble(totalPrice);
        dest.writeDouble(qty);
        dest.writeDouble(quotationAddedServiceQty);
        dest.writeInt(modifyFlag);
        dest.writeInt(deleteFlag);
        dest.writeTypedList(attachment);
        dest.writeTypedList(uploadList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Also excluded from request parameters, so the static creator is never sent as a field.
     */
    @HttpIgnore
    public static final Creator<AddedServicesChild> CREATOR = new Creator<AddedServicesChild>() {
        @Override
        public AddedServicesChild createFromParcel(Parcel in) {
            return new AddedServicesChild(in);
        }

        @Override
        public AddedServicesChild[] newArray(int size) {
            return new AddedServicesChild[size];
        }
    };
}
