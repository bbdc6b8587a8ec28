/*
 * Gives typed, non-null access to the views of the item_look_repair_info layout, whose root is a
 * RelativeLayout. inflate builds the layout, adds it to a parent only on request, and passes the
 * root to bind. bind searches for twenty-one child views by id, one after another, and leaves at
 * the first failure with an exception that names the missing id. The binding is created only when
 * every view is found, so code holding an instance can use any field without a null check.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemLookRepairInfoBinding implements ViewBinding {
    /**
     * The view returned by getRoot; it is the object given to bind, cast to RelativeLayout, and
     * callers add or remove this view, not any child.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llAddService;

    @NonNull
    public final LinearLayout llCode;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llHistoryRepair;

    /**
     * Typed as ChildClickableLinearLayout, so the layout must declare that class for ll_service; a
     * plain LinearLayout there would fail the assignment in bind.
     */
    @NonNull
    public final ChildClickableLinearLayout llService;

    /**
     * bind only finds this list; nothing in this class sets an adapter or layout manager, so that
     * stays with the code that uses the binding.
     */
    @NonNull
    public final RecyclerView rvService;

    /**
     * tvAddFile and tvLookFile are BLTextView while the other text fields are TextView; each
     * declared type has to agree with the layout for bind to succeed.
     */
    @NonNull
    public final BLTextView tvAddFile;

    @NonNull
    public final TextView tvAssetNumber;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvFaultDescribe;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final BLTextView tvLookFile;

    @NonNull
    public final TextView tvPlace;

    @NonNull
    public final TextView tvProductBrand;

    @NonNull
    public final TextView tvProductDescribe;

    @NonNull
    public final TextView tvPurchaseDate;

    @NonNull
    public final TextView tvScan;

    @NonNull
    public final TextView tvServiceName;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvTotalMoney;

    /**
     * Reachable only from bind, after every lookup has returned non-null; it stores the references
     * as given and adds no checks.
     */
    private ItemLookRepairInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llAddService, @NonNull LinearLayout llCode,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llHistoryRepair,
            @NonNull ChildClickableLinearLayout llService, @NonNull RecyclerView rvService,
            @NonNull BLTextView tvAddFile, @NonNull TextView tvAssetNumber, @NonNull TextView tvCount,
            @NonNull TextView tvDetail, @NonNull TextView tvFaultDescribe, @NonNull TextView tvHint,
            @NonNull BLTextView tvLookFile, @NonNull TextView tvPlace,
            @NonNull TextView tvProductBrand, @NonNull TextView tvProductDescribe,
            @NonNull TextView tvPurchaseDate, @NonNull TextView tvScan,
            @NonNull TextView tvServiceName, @NonNull TextView tvSn,
            @NonNull TextView tvTotalMoney) {
        this.rootView = rootView;
        this.llAddService = llAddService;
        this.llCode = llCode;
        this.llContent = llContent;
        this.llHistoryRepair = llHistoryRepair;
        this.llService = llService;
        this.rvService = rvService;
        this.tvAddFile = tvAddFile;
        this.tvAssetNumber = tvAssetNumber;
        this.tvCount = tvCount;
        this.tvDetail = tvDetail;
        this.tvFaultDescribe = tvFaultDescribe;
        this.tvHint = tvHint;
        this.tvLookFile = tvLookFile;
        this.tvPlace = tvPlace;
        this.tvProductBrand = tvProductBrand;
        this.tvProductDescribe = tvProductDescribe;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvScan = tvScan;
        this.tvServiceName = tvServiceName;
        this.tvSn = tvSn;
        this.tvTotalMoney = tvTotalMoney;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no layout parameters are taken from a container and the root
     * is returned detached.
     */
    @NonNull
    public static ItemLookRepairInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLookRepairInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout parameters; false
        // keeps it from attaching, and the explicit addView below does that when asked.
        View root = inflater.inflate(R.layout.item_look_repair_info, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root whose tree matches the layout. Before each search the target id is stored
     * in id, so after a break it still holds the id that failed.
     */
    @NonNull
    public static ItemLookRepairInfoBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so the exception can name the missing view.
        int id;
        // Leaving this block by break is the only way to reach the exception below, since its last
        // statement returns the binding.
        missingId: {
            // Lookups run in field order; with both ll_code and tv_sn absent, the search stops at
            // ll_code and the message names only that id.
            id = R.id.ll_add_service;
            LinearLayout llAddService = ViewBindings.findChildViewById(rootView, id);
            if (llAddService == null) {
                break missingId;
            }

            id = R.id.ll_code;
            LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
            if (llCode == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_history_repair;
            LinearLayout llHistoryRepair = ViewBindings.findChildViewById(rootView, id);
            if (llHistoryRepair == null) {
                break missingId;
            }

            id = R.id.ll_service;
            ChildClickableLinearLayout llService = ViewBindings.findChildViewById(rootView, id);
            if (llService == null) {
                break missingId;
            }

            id = R.id.rv_service;
            RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
            if (rvService == null) {
                break missingId;
            }

            id = R.id.tv_add_file;
            BLTextView tvAddFile = ViewBindings.findChildViewById(rootView, id);
            if (tvAddFile == null) {
                break missingId;
            }

            id = R.id.tv_asset_number;
            TextView tvAssetNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetNumber == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_fault_describe;
            TextView tvFaultDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvFaultDescribe == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_look_file;
            BLTextView tvLookFile = ViewBindings.findChildViewById(rootView, id);
            if (tvLookFile == null) {
                break missingId;
            }

            id = R.id.tv_place;
            TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvPlace == null) {
                break missingId;
            }

            id = R.id.tv_product_brand;
            TextView tvProductBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvProductBrand == null) {
                break missingId;
            }

            id = R.id.tv_product_describe;
            TextView tvProductDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvProductDescribe == null) {
                break missingId;
            }

            id = R.id.tv_purchase_date;
            TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseDate == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = ViewBindings.findChildViewById(rootView, id);
            if (tvScan == null) {
                break missingId;
            }

            id = R.id.tv_service_name;
            TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceName == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            id = R.id.tv_total_money;
            TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMoney == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs after all twenty-one lookups succeed and throws
            // ClassCastException if the layout's root is of another class.
            return new ItemLookRepairInfoBinding((RelativeLayout) rootView, llAddService, llCode,
                    llContent, llHistoryRepair, llService, rvService, tvAddFile, tvAssetNumber,
                    tvCount, tvDetail, tvFaultDescribe, tvHint, tvLookFile, tvPlace, tvProductBrand,
                    tvProductDescribe, tvPurchaseDate, tvScan, tvServiceName, tvSn, tvTotalMoney);
        }
        // getResourceName gives the readable package:type/entry name for the failing id, so the
        // message points to the exact entry in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, although nothing was dereferenced;
        // the id appears in the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
