/*
 * Binds the pop_charging_pile_charge layout: a LinearLayout root holding a close ImageView, three
 * LinearLayout sections, three RecyclerViews and two TextViews, all required. inflate creates the
 * tree, with layout params from parent when one is given, and hands the root to bind. bind
 * searches the root's children for each id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first absent id. The binding keeps no other state, so
 * binding the same tree twice yields two objects holding the same views.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopChargingPileChargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llExtraFee;

    @NonNull
    public final LinearLayout llIncreaseFee;

    @NonNull
    public final LinearLayout llPackage;

    @NonNull
    public final RecyclerView rvExtraFee;

    @NonNull
    public final RecyclerView rvIncreaseFee;

    @NonNull
    public final RecyclerView rvInfo;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTitle;

    /**
     * Every argument is stored as given; nullness is ensured only by the checks in bind, its
     * single caller.
     */
    private PopChargingPileChargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                         @NonNull LinearLayout llExtraFee, @NonNull LinearLayout llIncreaseFee,
                                         @NonNull LinearLayout llPackage, @NonNull RecyclerView rvExtraFee,
                                         @NonNull RecyclerView rvIncreaseFee, @NonNull RecyclerView rvInfo,
                                         @NonNull TextView tvMoney, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llExtraFee = llExtraFee;
        this.llIncreaseFee = llIncreaseFee;
        this.llPackage = llPackage;
        this.rvExtraFee = rvExtraFee;
        this.rvIncreaseFee = rvIncreaseFee;
        this.rvInfo = rvInfo;
        this.tvMoney = tvMoney;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopChargingPileChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so only the tree is built and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopChargingPileChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // If attachToParent is true, a null parent fails at addView; with false, attaching is left
        // to the caller.
        View root = inflater.inflate(R.layout.pop_charging_pile_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopChargingPileChargeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is written before each lookup so the shared error path below knows which one failed.
        // Nine lookups follow, and their order decides which id gets reported when several are
        // absent.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_extra_fee;
            LinearLayout llExtraFee = ViewBindings.findChildViewById(rootView, id);
            if (llExtraFee == null) {
                break missingId;
            }

            id = R.id.ll_increase_fee;
            LinearLayout llIncreaseFee = ViewBindings.findChildViewById(rootView, id);
            if (llIncreaseFee == null) {
                break missingId;
            }

            id = R.id.ll_package;
            LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
            if (llPackage == null) {
                break missingId;
            }

            // Example: if the layout lacked rv_extra_fee and rv_info, the block breaks here with
            // id equal to R.id.rv_extra_fee, and rv_info is never looked up.
            id = R.id.rv_extra_fee;
            RecyclerView rvExtraFee = ViewBindings.findChildViewById(rootView, id);
            if (rvExtraFee == null) {
                break missingId;
            }

            id = R.id.rv_increase_fee;
            RecyclerView rvIncreaseFee = ViewBindings.findChildViewById(rootView, id);
            if (rvIncreaseFee == null) {
                break missingId;
            }

            id = R.id.rv_info;
            RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvInfo == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast after all nine lookups, so when both apply, the missing-child error
            // comes before the wrong-root-type error.
            return new PopChargingPileChargeBinding((LinearLayout) rootView, ivClose, llExtraFee, llIncreaseFee,
                    llPackage, rvExtraFee, rvIncreaseFee, rvInfo, tvMoney, tvTitle);
        }
        // getResourceName turns the numeric id into the "package:type/name" form, so the message
        // ends in, for example, ":id/rv_extra_fee". This runs only after a break, so the success
        // path never touches resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
