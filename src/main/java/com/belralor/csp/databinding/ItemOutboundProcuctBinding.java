/*
 * Binds the item_outbound_procuct layout. bind looks up two TextViews and two further views by id
 * in a fixed order and wraps them with the root cast to LinearLayout, and inflate builds the tree
 * before calling bind. A missing id stops binding with a NullPointerException naming it.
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
import com.noober.background.view.BLView;

public final class ItemOutboundProcuctBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSName;

  /**
   * vJg is a plain View, while vJg2 must be a BLView; the declared types decide which classes the
   * layout may use under each id.
   */
  @NonNull
  public final View vJg;

  @NonNull
  public final BLView vJg2;

  private ItemOutboundProcuctBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvSName, @NonNull View vJg, @NonNull BLView vJg2) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvSName = tvSName;
    this.vJg = vJg;
    this.vJg2 = vJg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutboundProcuctBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the root and supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutboundProcuctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent here; the optional attach is done separately, so the
    // value returned is the new row.
    View root = inflater.inflate(R.layout.item_outbound_procuct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutboundProcuctBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The first null result ends the checks, so later ids are not looked up once one is missing.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_s_name;
      TextView tvSName = ViewBindings.findChildViewById(rootView, id);
      if (tvSName == null) {
        break missingId;
      }

      id = R.id.v_jg;
      View vJg = ViewBindings.findChildViewById(rootView, id);
      if (vJg == null) {
        break missingId;
      }

      // Checked last, so it is named in the message only when the other three ids were all found.
      id = R.id.v_jg2;
      BLView vJg2 = ViewBindings.findChildViewById(rootView, id);
      if (vJg2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemOutboundProcuctBinding((LinearLayout) rootView, tvCount, tvSName, vJg, vJg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
