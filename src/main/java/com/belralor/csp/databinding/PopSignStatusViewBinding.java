/*
 * Binds the pop_sign_status_view layout to its LinearLayout root, one ImageView and three
 * TextViews. Either inflate overload creates the tree and calls bind, and bind can also be used
 * alone on an existing tree. It checks the four ids in order and constructs the binding only when
 * every one is found.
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

public final class PopSignStatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvSigned;

  @NonNull
  public final TextView tvSigning;

  private PopSignStatusViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDelect,
      @NonNull TextView tvAll, @NonNull TextView tvSigned, @NonNull TextView tvSigning) {
    this.rootView = rootView;
    this.imDelect = imDelect;
    this.tvAll = tvAll;
    this.tvSigned = tvSigned;
    this.tvSigning = tvSigning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSignStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSignStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes only the root's layout parameters. Attaching is done next and
    // requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.pop_sign_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSignStatusViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits with id set to the failed lookup. If im_delect and tv_all resolve but
    // tv_signed does not, tv_signed is reported and tv_signing is never checked.
    missingId: {
      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_signed;
      TextView tvSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvSigned == null) {
        break missingId;
      }

      id = R.id.tv_signing;
      TextView tvSigning = ViewBindings.findChildViewById(rootView, id);
      if (tvSigning == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the bound root is a LinearLayout.
      return new PopSignStatusViewBinding((LinearLayout) rootView, imDelect, tvAll, tvSigned,
          tvSigning);
    }
    // getResourceName expands the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
