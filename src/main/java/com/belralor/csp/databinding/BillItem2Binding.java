/*
 * Connects the bill_item2 layout to typed fields: inflate builds the view tree from
 * R.layout.bill_item2, can add it to a parent, and passes it to bind. bind looks up the five
 * TextViews by id in a fixed order. If all five are found, it wraps them with the LinearLayout
 * root in a new instance; otherwise it throws and names the first id it could not find. After
 * construction the instance only holds final references, and getRoot returns the root.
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

public final class BillItem2Binding implements ViewBinding {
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

  private BillItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvBillName,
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
  public static BillItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes get parameters for that parent, but
    // attaching stays false because LayoutInflater would otherwise return the parent instead of
    // the inflated root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bill_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillItem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block past the return, with id still set to the
    // missing view, so the code after the block runs only on failure.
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

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here even when all five children were found.
      return new BillItem2Binding((LinearLayout) rootView, tvBillName, tvBillStatue, tvMoney,
          tvOrder, tvTimeBill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
