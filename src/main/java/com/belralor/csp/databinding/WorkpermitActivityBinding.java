/*
 * Binds the views of the workpermit_activity layout: three image views, four text views and an
 * included title bar wrapped in its own TitlebarBinding. The inflate overloads build the view tree
 * and pass its root to bind. bind finds each child by id in declaration order and calls the
 * private constructor only when every one is present. A missing child stops the search and raises
 * an exception naming that id, so a partly filled binding is never returned.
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

public final class WorkpermitActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imGuanzhu1;

  @NonNull
  public final ImageView imGuanzhu2;

  @NonNull
  public final ImageView imMy;

  /**
   * Holds the nested binding built from the included title bar, not the bare view.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZhiwu;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private WorkpermitActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imGuanzhu1, @NonNull ImageView imGuanzhu2, @NonNull ImageView imMy,
      @NonNull TitlebarBinding lyTitlebar, @NonNull TextView tvCode, @NonNull TextView tvDanwei,
      @NonNull TextView tvName, @NonNull TextView tvZhiwu) {
    this.rootView = rootView;
    this.imGuanzhu1 = imGuanzhu1;
    this.imGuanzhu2 = imGuanzhu2;
    this.imMy = imMy;
    this.lyTitlebar = lyTitlebar;
    this.tvCode = tvCode;
    this.tvDanwei = tvDanwei;
    this.tvName = tvName;
    this.tvZhiwu = tvZhiwu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkpermitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkpermitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root while still using parent for layout
    // params. The explicit addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.workpermit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkpermitActivityBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to that view's id, skipping
    // the return.
    missingId: {
      id = R.id.im_guanzhu1;
      ImageView imGuanzhu1 = ViewBindings.findChildViewById(rootView, id);
      if (imGuanzhu1 == null) {
        break missingId;
      }

      id = R.id.im_guanzhu2;
      ImageView imGuanzhu2 = ViewBindings.findChildViewById(rootView, id);
      if (imGuanzhu2 == null) {
        break missingId;
      }

      id = R.id.im_my;
      ImageView imMy = ViewBindings.findChildViewById(rootView, id);
      if (imMy == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar is bound before the remaining lookups, so if a later lookup fails, this
      // nested binding is simply dropped.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_danwei;
      TextView tvDanwei = ViewBindings.findChildViewById(rootView, id);
      if (tvDanwei == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zhiwu;
      TextView tvZhiwu = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiwu == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new WorkpermitActivityBinding((LinearLayout) rootView, imGuanzhu1, imGuanzhu2, imMy,
          binding_lyTitlebar, tvCode, tvDanwei, tvName, tvZhiwu);
    }
    // Converts the id that failed into its resource name; for instance, a missing tv_danwei leaves
    // id equal to R.id.tv_danwei.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
