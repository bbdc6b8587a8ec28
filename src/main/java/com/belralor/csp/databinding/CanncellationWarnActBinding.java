/*
 * Binds canncellation_warn_act: a LinearLayout root with btn_agree, the nested title bar under
 * ly_titlebar and tv_cancellation. inflate creates the tree and calls bind, which checks those
 * three ids in that order and wraps ly_titlebar in a TitlebarBinding. It then returns a new
 * instance holding them, or throws a NullPointerException naming the first id that was not found.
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

public final class CanncellationWarnActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  /**
   * A nested binding built in bind from the view with id ly_titlebar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvCancellation;

  private CanncellationWarnActBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TitlebarBinding lyTitlebar, @NonNull TextView tvCancellation) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.lyTitlebar = lyTitlebar;
    this.tvCancellation = tvCancellation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CanncellationWarnActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CanncellationWarnActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.canncellation_warn_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CanncellationWarnActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Built before tv_cancellation is searched, so an exception from the nested bind takes
      // precedence over a missing tv_cancellation.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      return new CanncellationWarnActBinding((LinearLayout) rootView, btnAgree, binding_lyTitlebar,
          tvCancellation);
    }
    // For example, with btn_agree and ly_titlebar present but tv_cancellation absent, the message
    // ends in id/tv_cancellation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
