/*
 * Holds direct references to the views of the product review screen, so callers reach them without
 * repeated lookups. Either inflate method builds the layout and hands its root to bind. bind finds
 * each required child by id and wraps the included title bar in its own TitlebarBinding. It builds
 * the holder only when every view is found, and otherwise throws with the name of the first
 * missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActProductToExamineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvToExamine;

  @NonNull
  public final BLTextView tvReject;

  @NonNull
  public final BLTextView tvToExamine;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is present.
   */
  private ActProductToExamineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llSelect, @NonNull TitlebarBinding lyTitlebar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvToExamine,
      @NonNull BLTextView tvReject, @NonNull BLTextView tvToExamine) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvToExamine = rvToExamine;
    this.tvReject = tvReject;
    this.tvToExamine = tvToExamine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProductToExamineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductToExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, because attaching inside
    // inflate would return the parent rather than the new root and bind would then search the
    // wrong view. A true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.act_product_to_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductToExamineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id set to the first view
    // not found. For example, if ll_select is absent, the checks stop there and the error names
    // ll_select.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar is an included layout, so its root view is bound with its own binding class,
      // and that binding is kept instead of the raw view.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_to_examine;
      RecyclerView rvToExamine = ViewBindings.findChildViewById(rootView, id);
      if (rvToExamine == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      BLTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_to_examine;
      BLTextView tvToExamine = ViewBindings.findChildViewById(rootView, id);
      if (tvToExamine == null) {
        break missingId;
      }

      // The layout root itself must be a LinearLayout, or this cast fails.
      return new ActProductToExamineBinding((LinearLayout) rootView, ivSelect, llSelect,
          binding_lyTitlebar, refreshLayout, rvToExamine, tvReject, tvToExamine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
