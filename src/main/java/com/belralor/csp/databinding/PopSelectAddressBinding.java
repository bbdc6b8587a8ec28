/*
 * Gives typed access to the pop_select_address layout: a LinearLayout root holding an ImageView, a
 * nested LinearLayout, a RecyclerView and four TextViews. The inflate methods create the tree and
 * pass its root to bind, which also works on a tree inflated elsewhere. bind resolves the seven
 * children by id in a fixed order and returns a binding only when all are found. If one is
 * missing, it throws with that id's resource name.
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

public final class PopSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout inside the root. It is a separate view from rootView, found by its own id
   * ll_address.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDivision;

  @NonNull
  public final TextView tvProvision;

  @NonNull
  public final TextView tvStreet;

  /**
   * Private, so bind is the only way in, and each of the seven views is known to be non-null.
   */
  private PopSelectAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAddress, @NonNull RecyclerView rvAddress, @NonNull TextView tvCity,
      @NonNull TextView tvDivision, @NonNull TextView tvProvision, @NonNull TextView tvStreet) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAddress = llAddress;
    this.rvAddress = rvAddress;
    this.tvCity = tvCity;
    this.tvDivision = tvDivision;
    this.tvProvision = tvProvision;
    this.tvStreet = tvStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent; attaching, when
    // requested, is done on the next line.
    View root = inflater.inflate(R.layout.pop_select_address, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, in which case parent must be non-null or this
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go iv_close, ll_address, rv_address, tv_city, tv_division, tv_provision,
      // tv_street, and the first missing one is the one reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Fetched as a LinearLayout, so a view with this id of any other type throws a
      // ClassCastException on this assignment.
      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.rv_address;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_division;
      TextView tvDivision = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision == null) {
        break missingId;
      }

      id = R.id.tv_provision;
      TextView tvProvision = ViewBindings.findChildViewById(rootView, id);
      if (tvProvision == null) {
        break missingId;
      }

      id = R.id.tv_street;
      TextView tvStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvStreet == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new PopSelectAddressBinding((LinearLayout) rootView, ivClose, llAddress, rvAddress,
          tvCity, tvDivision, tvProvision, tvStreet);
    }
    // For example, with tv_city and tv_street both absent, the search stops at tv_city, and only
    // its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
