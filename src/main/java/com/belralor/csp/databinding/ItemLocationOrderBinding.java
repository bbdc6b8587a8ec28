/*
 * Gives typed, non-null access to the views of the item_location_order layout. Callers get an
 * instance through inflate, which builds the layout and may add it to a parent, or through bind,
 * which takes a root that is already built; both paths end in bind. bind looks up fifteen child
 * views by id in a fixed order and throws at the first one that is absent. It constructs the
 * binding only when every lookup succeeds, so each public field is set once and is never null
 * afterwards. The root must be a LinearLayout.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;

public final class ItemLocationOrderBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which ViewBinding requires; it is the same
     * object that was passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBagBox;

    /**
     * Each field's declared type must match the view class in the layout, because bind assigns the
     * found view to a local of this type and a different class fails there with
     * ClassCastException.
     */
    @NonNull
    public final BLLinearLayout llLocation;

    @NonNull
    public final TextView tvBagBox;

    @NonNull
    public final TextView tvCommodityName;

    @NonNull
    public final TextView tvCommodityTotal;

    @NonNull
    public final TextView tvCustomerAddress;

    @NonNull
    public final TextView tvCustomerName;

    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvStorageAreaCode;

    @NonNull
    public final TextView tvStorageAreaName;

    @NonNull
    public final TextView tvStorageLocationCode;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWaybillName;

    @NonNull
    public final TextView tvWaybillNum;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself checks nothing.
     */
    private ItemLocationOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBagBox,
            @NonNull BLLinearLayout llLocation, @NonNull TextView tvBagBox,
            @NonNull TextView tvCommodityName, @NonNull TextView tvCommodityTotal,
            @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
            @NonNull TextView tvOrderNum, @NonNull TextView tvPhone,
            @NonNull TextView tvStorageAreaCode, @NonNull TextView tvStorageAreaName,
            @NonNull TextView tvStorageLocationCode, @NonNull TextView tvTime,
            @NonNull TextView tvWaybillName, @NonNull TextView tvWaybillNum) {
        this.rootView = rootView;
        this.llBagBox = llBagBox;
        this.llLocation = llLocation;
        this.tvBagBox = tvBagBox;
        this.tvCommodityName = tvCommodityName;
        this.tvCommodityTotal = tvCommodityTotal;
        this.tvCustomerAddress = tvCustomerAddress;
        this.tvCustomerName = tvCustomerName;
        this.tvOrderNum = tvOrderNum;
        this.tvPhone = tvPhone;
        this.tvStorageAreaCode = tvStorageAreaCode;
        this.tvStorageAreaName = tvStorageAreaName;
        this.tvStorageLocationCode = tvStorageLocationCode;
        this.tvTime = tvTime;
        this.tvWaybillName = tvWaybillName;
        this.tvWaybillNum = tvWaybillNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no layout parameters from a container, and
     * nothing is attached.
     */
    @NonNull
    public static ItemLocationOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters suited to that
        // parent without attaching, so the same root can be handed straight to bind.
        View root = inflater.inflate(R.layout.item_location_order, parent, false);
        // When attachToParent is true, parent must be non-null, or addView below throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that matches the layout, not only one inflated here.
     */
    @NonNull
    public static ItemLocationOrderBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so the exception can name the missing view.
        int id;
        // A break skips the return and falls through to the throw below; the block ends in a
        // return, so no other path reaches that code.
        missingId: {
            // The order of these checks decides which id is reported: if both ll_location and
            // tv_phone were absent, ll_location is found missing first, and that is the name in
            // the message.
            id = R.id.ll_bag_box;
            LinearLayout llBagBox = ViewBindings.findChildViewById(rootView, id);
            if (llBagBox == null) {
                break missingId;
            }

            id = R.id.ll_location;
            BLLinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.tv_bag_box;
            TextView tvBagBox = ViewBindings.findChildViewById(rootView, id);
            if (tvBagBox == null) {
                break missingId;
            }

            id = R.id.tv_commodity_name;
            TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommodityName == null) {
                break missingId;
            }

            id = R.id.tv_commodity_total;
            TextView tvCommodityTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvCommodityTotal == null) {
                break missingId;
            }

            id = R.id.tv_customer_address;
            TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerAddress == null) {
                break missingId;
            }

            id = R.id.tv_customer_name;
            TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerName == null) {
                break missingId;
            }

            id = R.id.tv_order_num;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_storage_area_code;
            TextView tvStorageAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageAreaCode == null) {
                break missingId;
            }

            id = R.id.tv_storage_area_name;
            TextView tvStorageAreaName = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageAreaName == null) {
                break missingId;
            }

            id = R.id.tv_storage_location_code;
            TextView tvStorageLocationCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageLocationCode == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_waybill_name;
            TextView tvWaybillName = ViewBindings.findChildViewById(rootView, id);
            if (tvWaybillName == null) {
                break missingId;
            }

            id = R.id.tv_waybill_num;
            TextView tvWaybillNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWaybillNum == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; the cast runs only
            // after all fifteen lookups succeed.
            return new ItemLocationOrderBinding((LinearLayout) rootView, llBagBox, llLocation,
                    tvBagBox, tvCommodityName, tvCommodityTotal, tvCustomerAddress, tvCustomerName,
                    tvOrderNum, tvPhone, tvStorageAreaCode, tvStorageAreaName, tvStorageLocationCode,
                    tvTime, tvWaybillName, tvWaybillNum);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name, so the
        // message ends in something like id/tv_phone rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
