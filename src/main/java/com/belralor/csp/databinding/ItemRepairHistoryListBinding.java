/*
 * Holds the seven TextViews of an item_repair_history_list row under a LinearLayout root. The
 * inflate overloads inflate the layout, optionally add it to a parent, and call bind. bind looks
 * up tv_fault_description, tv_order_no, tv_process_description, tv_repair_engineer,
 * tv_repair_time, tv_services and tv_user in that order. It returns only after all seven are
 * found; otherwise it throws naming the first absent id. bind can also wrap a row view inflated by
 * other means, provided it has the same ids.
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

/**
 * A view binding for the item_repair_history_list.xml layout file.
 */
public final class ItemRepairHistoryListBinding implements ViewBinding {

  // The root view of the layout. Cannot be null.
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven fields are TextViews set once by the private constructor; their order there matches
   * the lookup order in bind.
   */
  @NonNull
  public final TextView tvFaultDescription;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvProcessDescription;

  @NonNull
  public final TextView tvRepairEngineer;

  @NonNull
  public final TextView tvRepairTime;

  @NonNull
  public final TextView tvServices;

  @NonNull
  public final TextView tvUser;

  private ItemRepairHistoryListBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvFaultDescription,
      @NonNull TextView tvOrderNo,
      @NonNull TextView tvProcessDescription,
      @NonNull TextView tvRepairEngineer,
      @NonNull TextView tvRepairTime,
      @NonNull TextView tvServices,
      @NonNull TextView tvUser
  ) {
    this.rootView = rootView;
    this.tvFaultDescription = tvFaultDescription;
    this.tvOrderNo = tvOrderNo;
    this.tvProcessDescription = tvProcessDescription;
    this.tvRepairEngineer = tvRepairEngineer;
    this.tvRepairTime = tvRepairTime;
    this.tvServices = tvServices;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone row: no parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairHistoryListBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing false lets parent supply layout params without the inflater attaching; attachment,
    // if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_repair_history_list, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairHistoryListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and the break leaves id on the one that failed. For
    // example, a missing tv_repair_time gives a message ending in tv_repair_time, while
    // tv_services and tv_user go unchecked.
    missingId: {
      id = R.id.tv_fault_description;
      TextView tvFaultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDescription == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_process_description;
      TextView tvProcessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessDescription == null) {
        break missingId;
      }

      id = R.id.tv_repair_engineer;
      TextView tvRepairEngineer = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairEngineer == null) {
        break missingId;
      }

      id = R.id.tv_repair_time;
      TextView tvRepairTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairTime == null) {
        break missingId;
      }

      id = R.id.tv_services;
      TextView tvServices = ViewBindings.findChildViewById(rootView, id);
      if (tvServices == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout.
      return new ItemRepairHistoryListBinding((LinearLayout) rootView, tvFaultDescription,
          tvOrderNo, tvProcessDescription, tvRepairEngineer, tvRepairTime, tvServices, tvUser);
    }
    // getResourceName yields a "package:type/entry" name, e.g. "com.belralor.csp:id/tv_user" when the
    // last lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
