/*
 * One product line with its planned, real, signed, rejected and short quantities, plus the reasons
 * for rejection and shortage. It is Parcelable so the whole line, reasons included, can move
 * between screens, and Cloneable so a screen can edit a copy. The Parcel constructor and
 * writeToParcel walk the fields in the same order and both end with id, which is declared last but
 * still travels.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product line of an order: planned and signed quantities by condition, and the reasons of a
 * rejection or shortage.
 */
public class Product implements Parcelable, Cloneable {
    public long itemId;
    public String itemCode;
    public String itemName;
    public String itemSpec;
    public String barcode;
    public String targetBrandName;
    public String targetCategoryName;
    /**
     * Every count is a double, so fractional quantities can be held.
     */
    public double planQty;
    public double realQty;
    public double goodSignQty;
    public double packingDmgSignQty;
    public double machineDmgSignQty;
    public double fittingShortSignQty;
    public double goodRejectQty;
    public double packingDmgRejectQty;
    public double machineDmgRejectQty;
    public double fittingShortRejectQty;
    public double performRejectQty;
    public double shortQty;
    public Reason rejectionRes;
    public Reason shortageRes;
    /**
     * Both flags are screen state, yet they still travel through the Parcel.
     */
    public boolean isModified;
    public boolean isSelect;

    public Product() {
    }

    protected Product(Parcel in) {
        itemId = in.readLong();
        itemCode = in.readString();
        itemName = in.readString();
        itemSpec = in.readString();
        barcode = in.readString();
        targetBrandName = in.readString();
        targetCategoryName = in.readString();
        planQty = in.readDouble();
        realQty = in.readDouble();
        goodSignQty = in.readDouble();
        packingDmgSignQty = in.readDouble();
        machineDmgSignQty = in.readDouble();
        fittingShortSignQty = in.readDouble();
        goodRejectQty = in.readDouble();
        packingDmgRejectQty = in.readDouble();
        machineDmgRejectQty = in.readDouble();
        fittingShortRejectQty = in.readDouble();
        performRejectQty = in.readDouble();
        shortQty = in.readDouble();
        // readParcelable needs Reason's class loader to find its CREATOR. A null reason written by
        // writeParcelable reads back as null.
        rejectionRes = in.readParcelable(Reason.class.getClassLoader());
        shortageRes = in.readParcelable(Reason.class.getClassLoader());
        // Booleans travel as one byte: 1 for true, 0 for false.
        isModified = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        // Read last because writeToParcel writes it last. Moving either line alone corrupts the
        // value.
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        dest.writeString(itemCode);
        dest.writeString(itemName);
        dest.writeString(itemSpec);
        dest.writeString(barcode);
        dest.writeString(targetBrandName);
        dest.writeString(targetCategoryName);
        dest.writeDouble(planQty);
        dest.writeDouble(realQty);
        dest.writeDouble(goodSignQty);
        dest.writeDouble(packingDmgSignQty);
        dest.writeDouble(machineDmgSignQty);
        dest.writeDouble(fittingShortSignQty);
        dest.writeDouble(goodRejectQty);
        dest.writeDouble(packingDmgRejectQty);
        dest.writeDouble(machineDmgRejectQty);
        dest.writeDouble(fittingShortRejectQty);
        dest.writeDouble(performRejectQty);
        dest.writeDouble(shortQty);
        // The caller's flags are passed on, so each Reason writes itself under the same rules.
        dest.writeParcelable(rejectionRes, flags);
        dest.writeParcelable(shortageRes, flags);
        // Written as bytes to match the readByte calls in the constructor.
        dest.writeByte((byte) (isModified ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A shallow copy: the reasons are shared with the source.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /** Id of the product record under review (the fgs approval list). */
    public long id;
}
