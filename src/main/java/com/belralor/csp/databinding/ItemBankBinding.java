/*
 * Wraps the item_bank layout: a LinearLayout root holding two TextViews and a BLLinearLayout, each
 * found by ID. The inflate overloads create the view tree and pass its root to bind. bind returns
 * the holder only when all three children exist. Otherwise it throws NullPointerException naming
 * the first absent ID, checked in the order bank_card_no, bank_name, card_layout.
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

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankCardNo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final BLLinearLayout cardLayout;

  private ItemBankBinding(@NonNull LinearLayout rootView, @NonNull TextView bankCardNo,
      @NonNull TextView bankName, @NonNull BLLinearLayout cardLayout) {
    this.rootView = rootView;
    this.bankCardNo = bankCardNo;
    this.bankName = bankName;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root; attaching happens only through
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If bank_card_no and bank_name are found but card_layout is not, the break leaves id at
    // R.id.card_layout, and that name ends up in the message.
    missingId: {
      id = R.id.bank_card_no;
      TextView bankCardNo = ViewBindings.findChildViewById(rootView, id);
      if (bankCardNo == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.card_layout;
      BLLinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBankBinding((LinearLayout) rootView, bankCardNo, bankName, cardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
