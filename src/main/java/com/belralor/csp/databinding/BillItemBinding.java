/*
 * Has the same shape as the bill_item2 binding but inflates R.layout.bill_item. The one-argument
 * inflate delegates with no parent, and the three-argument inflate builds the tree and calls bind.
 * bind resolves tv_bill_name, tv_bill_statue, tv_money, tv_order and tv_time_bill in that order
 * before it constructs the instance. A missing view stops the lookups at that point and surfaces
 * as a NullPointerException rather than a null field, so every public field of a returned instance
 * is set.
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

public final class BillItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBillName;

  @NonNull
  public final TextView tvBillStatue;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTimeBill;

  private BillItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBillName,
      @NonNull TextView tvBillStatue, @NonNull TextView tvMoney, @NonNull TextView tvOrder,
      @NonNull TextView tvTimeBill) {
    this.rootView = rootView;
    this.tvBillName = tvBillName;
    this.tvBillStatue = tvBillStatue;
    this.tvMoney = tvMoney;
    this.tvOrder = tvOrder;
    this.tvTimeBill = tvTimeBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes get no container to produce parameters, so
    // whoever later adds getRoot() to a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false so the returned view is the layout root; a true
    // flag then adds it to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label is the only way to reach the throw below: the lookups run top to bottom and the
    // first null ends them, so later ids are never searched.
    missingId: {
      id = R.id.tv_bill_name;
      TextView tvBillName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillName == null) {
        break missingId;
      }

      id = R.id.tv_bill_statue;
      TextView tvBillStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvBillStatue == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_time_bill;
      TextView tvTimeBill = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBill == null) {
        break missingId;
      }

      return new BillItemBinding((LinearLayout) rootView, tvBillName, tvBillStatue, tvMoney,
          tvOrder, tvTimeBill);
    }
    // Reports only the first missing view. For example, "com.belralor.csp:id/tv_money" means
    // tv_bill_name and tv_bill_statue were found but tv_money was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
