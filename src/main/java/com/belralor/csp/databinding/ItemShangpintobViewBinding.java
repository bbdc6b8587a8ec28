/*
 * Holds the item_shangpintob_view layout's LinearLayout root together with seven required
 * children, one LinearLayout and six TextViews, resolved by id. Creation flows from inflate to
 * bind. bind checks the children one at a time and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find. Instances hold only final view
 * references and keep no other state.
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

public final class ItemShangpintobViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final TextView tvCz;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvJsDs;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSpname;

  @NonNull
  public final TextView tvSqYq;

  /**
   * Parameter order matches the lookup order in bind, which is the only caller.
   */
  private ItemShangpintobViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReason, @NonNull TextView tvCz, @NonNull TextView tvEdit,
      @NonNull TextView tvJsDs, @NonNull TextView tvReason, @NonNull TextView tvSpname,
      @NonNull TextView tvSqYq) {
    this.rootView = rootView;
    this.llReason = llReason;
    this.tvCz = tvCz;
    this.tvEdit = tvEdit;
    this.tvJsDs = tvJsDs;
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
  public static ItemShangpintobViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller can add the returned root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangpintobViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shangpintob_view, parent, false);
    // Attaching happens only after inflation, so the returned binding still wraps the item root.
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangpintobViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their subtrees, so the
      // root's own id is never matched here.
      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, R.id.ll_reason);
      if (llReason == null) {
        break missingId;
      }
      id = R.id.tv_cz;
      TextView tvCz = ViewBindings.findChildViewById(rootView, R.id.tv_cz);
      if (tvCz == null) {
        break missingId;
      }
      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }
      id = R.id.tv_js_ds;
      TextView tvJsDs = ViewBindings.findChildViewById(rootView, R.id.tv_js_ds);
      if (tvJsDs == null) {
        break missingId;
      }
      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, R.id.tv_reason);
      if (tvReason == null) {
        break missingId;
      }
      id = R.id.tv_spname;
      TextView tvSpname = ViewBindings.findChildViewById(rootView, R.id.tv_spname);
      if (tvSpname == null) {
        break missingId;
      }
      id = R.id.tv_sq_yq;
      TextView tvSqYq = ViewBindings.findChildViewById(rootView, R.id.tv_sq_yq);
      if (tvSqYq == null) {
        break missingId;
      }
      return new ItemShangpintobViewBinding((LinearLayout) rootView, llReason, tvCz, tvEdit,
          tvJsDs, tvReason, tvSpname, tvSqYq);
    }
    // The resource name is looked up only on failure, so the success path costs nothing beyond the
    // searches. The message reads Missing required view with ID: followed by a name ending in, for
    // example, id/tv_cz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
