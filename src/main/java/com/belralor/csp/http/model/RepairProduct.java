/*
 * Describes one appliance in a repair: its identity, descriptions, cancel and history flags, and
 * its list of added services. Parcelable support comes from a paired Parcel constructor and
 * writeToParcel, which must keep the same field order. Cloneable support comes from a shallow
 * clone. The two HashMaps are runtime working state that is never written to the parcel, so an
 * unparceled copy starts with both maps empty.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belralor.csp.bean.AddedServicesChild;
import com.hjq.http.annotation.HttpIgnore;

import java.util.ArrayList;
import java.util.HashMap;

public class RepairProduct implements Parcelable, Cloneable {

    /**
     * 表明来自哪装填
     */
    public int placeFlag;

    /**
     * 修改增值服务信息用作处理runtime信息
     */
    @HttpIgnore
    public HashMap<Long, AddedServicesChild> oldServices = new HashMap<>();

    /**
     * Neither this map nor oldServices is parceled. An unparceled instance gets fresh empty maps
     * from the field initializers, which run before the Parcel constructor's body.
     */
    @HttpIgnore
    /**
     * 修改器具类型用作处理runtime信息
     */
    public HashMap<String, AddedServicesChild> hashMap = new HashMap<>();
    /**
     * 0非历史维修记录 1历史维修记录
     */
    public int historyFlag;
    /**
     * 器具品牌
     */
    public String brand;
    /**
     * 资产编号
     */
    public String assetNumber;
    /**
     * 购买时间
     */
    public String purchaseTime;
    /**
     * 故障说明描述
     */
    public String itemDescription;
    /**
     * 最多处理故障说明描述，填空类型
     */
    public String faultDescription;
    /**
     * 其他备注，填空类型
     */
    public String remark;
    /**
     * 器具类型
     */
    public String itemCode;
    /**
     * 器具sn
     */
    public String snCode;
    /**
     * 取消状态
     */
    public int cancelFlag;
    /**
     * 客服取消state
     */
    @HttpIgnore
    public int quotationCancelFlag;
    /**
     * 异常理由
     */
    public String exceptionReason;
    public String reasonCode;
    /**
     * 器具id
     * 新增器具 id == 0
     * 巡检器具 id >0 字段固定
     */
    public long id;
    /**
     * 增值服务
     */
    public ArrayList<AddedServicesChild> addedServices;

    public RepairProduct() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. This includes
     * quotationCancelFlag, which is parceled even though the HTTP layer ignores it. A null
     * addedServices list round-trips as null.
     */
    protected RepairProduct(Parcel in) {
        placeFlag = in.readInt();
        brand = in.readString();
        assetNumber = in.readString();
        purchaseTime = in.readString();
        itemDescription = in.readString();
        faultDescription = in.readString();
        remark = in.readString();
        itemCode = in.readString();
        snCode = in.readString();
        cancelFlag = in.readInt();
        quotationCancelFlag = in.readInt();
        exceptionReason = in.readString();
        reasonCode = in.readString();
        id = in.readLong();
        historyFlag = in.readInt();
        addedServices = in.createTypedArrayList(AddedServicesChild.CREATOR);
    }

    @HttpIgnore
    public static final Creator<RepairProduct> CREATOR = new Creator<RepairProduct>() {
        @Override
        public RepairProduct createFromParcel(Parcel in) {
            return new RepairProduct(in);
        }

        @Override
        public RepairProduct[] newArray(int size) {
            return new RepairProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: placeFlag goes first and addedServices last.
        dest.writeInt(placeFlag);
        dest.writeString(brand);
        dest.writeString(assetNumber);
        dest.writeString(purchaseTime);
        dest.writeString(itemDescription);
        dest.writeString(faultDescription);
        dest.writeString(remark);
        dest.writeString(itemCode);
        dest.writeString(snCode);
        dest.writeInt(cancelFlag);
        dest.writeInt(quotationCancelFlag);
        dest.writeString(exceptionReason);
        dest.writeString(reasonCode);
        dest.writeLong(id);
        dest.writeInt(historyFlag);
        dest.writeTypedList(addedServices);
    }

    /**
     * Prints brand under the label brandName and leaves out the codes, flags, id and added
     * services.
     */
    @Override
    public String toString() {
        return "RepairProduct{" +
                "placeFlag=" + placeFlag +
                ", brandName='" + brand + '\'' +
                ", assetNumber='" + assetNumber + '\'' +
                ", purchaseTime='" + purchaseTime + '\'' +
                ", itemDescription='" + itemDescription + '\'' +
                ", faultDescription='" + faultDescription + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    /**
     * Uses Object.clone, so the copy is shallow: addedServices and both maps are the same objects
     * as in the original, and a change through one shows in the other. Because the class
     * implements Cloneable, super.clone does not throw here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
