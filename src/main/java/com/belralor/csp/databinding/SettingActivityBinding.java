/*
 * Binds the setting_activity layout, whose root is a ConstraintLayout, into public fields: a
 * nested TitlebarBinding for the title bar, five TextViews and one BLTextView. inflate inflates
 * the layout and passes its root to bind. bind checks the seven ids in a fixed order, wraps the
 * title bar first, and throws a NullPointerException naming the first missing id. Instances only
 * hold the references found.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvModifyPwd;

  @NonNull
  public final TextView tvS01;

  @NonNull
  public final TextView tvS02;

  /**
   * The only field typed as BLTextView; bind assigns its lookup to that type, so a tv_s04 view of
   * another class fails with ClassCastException at that assignment.
   */
  @NonNull
  public final BLTextView tvS04;

  @NonNull
  public final TextView tvVersion;

  private SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull TextView tvCancellation,
      @NonNull TextView tvModifyPwd, @NonNull TextView tvS01, @NonNull TextView tvS02,
      @NonNull BLTextView tvS04, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.tvCancellation = tvCancellation;
    this.tvModifyPwd = tvModifyPwd;
    this.tvS01 = tvS01;
    this.tvS02 = tvS02;
    this.tvS04 = tvS04;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // The title bar is checked first: if ly_titlebar is missing, id is R.id.ly_titlebar at the
    // break and none of the text views are checked.
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Wrapping happens before tv_cancellation is looked up, so any exception from
      // TitlebarBinding.bind propagates in place of a missing-view error for later ids.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_modify_pwd;
      TextView tvModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPwd == null) {
        break missingId;
      }

      id = R.id.tv_s01;
      TextView tvS01 = ViewBindings.findChildViewById(rootView, id);
      if (tvS01 == null) {
        break missingId;
      }

      id = R.id.tv_s02;
      TextView tvS02 = ViewBindings.findChildViewById(rootView, id);
      if (tvS02 == null) {
        break missingId;
      }

      id = R.id.tv_s04;
      BLTextView tvS04 = ViewBindings.findChildViewById(rootView, id);
      if (tvS04 == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is then cast to ConstraintLayout.
      return new SettingActivityBinding((ConstraintLayout) rootView, binding_lyTitlebar,
          tvCancellation, tvModifyPwd, tvS01, tvS02, tvS04, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
