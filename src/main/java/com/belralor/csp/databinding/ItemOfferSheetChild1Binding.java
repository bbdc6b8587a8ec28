/*
 * Binds the item_offer_sheet_child_1 layout, giving typed access to a tvMoney text view and a
 * nested RecyclerView under a LinearLayout root. Callers inflate or bind; both reach bind, which
 * checks rv_child then tv_money and builds the binding only if neither is absent.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemOfferSheetChild1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private, so instances exist only after bind has found every child, which keeps the public
   * fields non-null.
   */
  private ItemOfferSheetChild1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChild, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.rvChild = rvChild;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferSheetChild1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferSheetChild1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout reuses the R.id.rv_child constant that item_offer_sheet also uses; lookups are
    // scoped to this root, so the two layouts do not collide.
    View root = inflater.inflate(R.layout.item_offer_sheet_child_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferSheetChild1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new ItemOfferSheetChild1Binding((LinearLayout) rootView, rvChild, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first absent child, for example the tv_money
    // entry when only that view is not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
