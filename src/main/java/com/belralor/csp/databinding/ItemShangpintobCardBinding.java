/*
 * Inflates or takes the item_shangpintob_card layout and exposes two LinearLayouts and seven
 * TextViews as typed final fields. inflate builds the view tree and passes its root to bind. bind
 * searches for each child in declaration order and constructs the binding only after every lookup
 * succeeds. A missing child ends the search at once with a NullPointerException naming that
 * resource, so a returned instance never holds a null field. The object keeps references only and
 * adds no behavior to the views.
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

public final class ItemShangpintobCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llJsDs;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final TextView tvCz;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvJsDs;

  /**
   * tvLabelSqyq and tvSqYq are separate views with separate IDs and are looked up independently.
   */
  @NonNull
  public final TextView tvLabelSqyq;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSpname;

  @NonNull
  public final TextView tvSqYq;

  private ItemShangpintobCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJsDs, @NonNull LinearLayout llReason, @NonNull TextView tvCz,
      @NonNull TextView tvEdit, @NonNull TextView tvJsDs, @NonNull TextView tvLabelSqyq,
      @NonNull TextView tvReason, @NonNull TextView tvSpname, @NonNull TextView tvSqYq) {
    this.rootView = rootView;
    this.llJsDs = llJsDs;
    this.llReason = llReason;
    this.tvCz = tvCz;
    this.tvEdit = tvEdit;
    this.tvJsDs = tvJsDs;
    this.tvLabelSqyq = tvLabelSqyq;
    this.tvReason = tvReason;
    this.tvSpname = tvSpname;
    this.tvSqYq = tvSqYq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShangpintobCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangpintobCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, because the inflater would
    // otherwise return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_shangpintob_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangpintobCardBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so the failure path below can name the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.ll_js_ds;
      LinearLayout llJsDs = ViewBindings.findChildViewById(rootView, id);
      if (llJsDs == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.tv_cz;
      TextView tvCz = ViewBindings.findChildViewById(rootView, id);
      if (tvCz == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_js_ds;
      TextView tvJsDs = ViewBindings.findChildViewById(rootView, id);
      if (tvJsDs == null) {
        break missingId;
      }

      id = R.id.tv_label_sqyq;
      TextView tvLabelSqyq = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSqyq == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_spname;
      TextView tvSpname = ViewBindings.findChildViewById(rootView, id);
      if (tvSpname == null) {
        break missingId;
      }

      id = R.id.tv_sq_yq;
      TextView tvSqYq = ViewBindings.findChildViewById(rootView, id);
      if (tvSqYq == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemShangpintobCardBinding((LinearLayout) rootView, llJsDs, llReason, tvCz,
          tvEdit, tvJsDs, tvLabelSqyq, tvReason, tvSpname, tvSqYq);
    }
    // Example: with ll_js_ds and ll_reason present but tv_cz missing, the break leaves id at
    // R.id.tv_cz and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
