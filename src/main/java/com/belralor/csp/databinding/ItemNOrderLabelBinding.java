/*
 * Binds the item_n_order_label layout, whose root is a LinearLayout, to seven typed child fields.
 * inflate creates the layout and passes its root to bind. bind looks up each child by id in field
 * order and throws a NullPointerException naming the first absent id; otherwise it builds the
 * binding through the private constructor. No field aliases the root; only getRoot exposes it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.ui.compose.OrderItemUI4j;

public final class ItemNOrderLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's OrderItemUI4j view. The view with id compose_appoint_remark must be of that
   * class, or its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final OrderItemUI4j composeAppointRemark;

  @NonNull
  public final ImageView ivMessageNext;

  @NonNull
  public final LinearLayout llDeliveryRequirements;

  @NonNull
  public final LinearLayout llDisclaimers;

  @NonNull
  public final TextView tvDeliveryRequirements;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvDisclaimers;

  private ItemNOrderLabelBinding(@NonNull LinearLayout rootView,
      @NonNull OrderItemUI4j composeAppointRemark, @NonNull ImageView ivMessageNext,
      @NonNull LinearLayout llDeliveryRequirements, @NonNull LinearLayout llDisclaimers,
      @NonNull TextView tvDeliveryRequirements, @NonNull TextView tvDeliveryTitle,
      @NonNull TextView tvDisclaimers) {
    this.rootView = rootView;
    this.composeAppointRemark = composeAppointRemark;
    this.ivMessageNext = ivMessageNext;
    this.llDeliveryRequirements = llDeliveryRequirements;
    this.llDisclaimers = llDisclaimers;
    this.tvDeliveryRequirements = tvDeliveryRequirements;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvDisclaimers = tvDisclaimers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNOrderLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNOrderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root rather than the parent. A given parent only
    // supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.item_n_order_label, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNOrderLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id holding the id just tried, and the code after the block
    // reports it. The return is the only other exit.
    missingId: {
      id = R.id.compose_appoint_remark;
      OrderItemUI4j composeAppointRemark = ViewBindings.findChildViewById(rootView, id);
      if (composeAppointRemark == null) {
        break missingId;
      }

      id = R.id.iv_message_next;
      ImageView ivMessageNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageNext == null) {
        break missingId;
      }

      id = R.id.ll_delivery_requirements;
      LinearLayout llDeliveryRequirements = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryRequirements == null) {
        break missingId;
      }

      id = R.id.ll_disclaimers;
      LinearLayout llDisclaimers = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimers == null) {
        break missingId;
      }

      id = R.id.tv_delivery_requirements;
      TextView tvDeliveryRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryRequirements == null) {
        break missingId;
      }

      id = R.id.tv_delivery_title;
      TextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tv_disclaimers;
      TextView tvDisclaimers = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimers == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups. A root of another type
      // therefore throws ClassCastException only once every child has been found.
      return new ItemNOrderLabelBinding((LinearLayout) rootView, composeAppointRemark, ivMessageNext,
          llDeliveryRequirements, llDisclaimers, tvDeliveryRequirements, tvDeliveryTitle,
          tvDisclaimers);
    }
    // For example, if tv_disclaimers is absent, this reads the full resource name of that id and
    // appends it to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
