/*
 * Binds the gaipaishenhe_view layout: an EditText, an ImageView, a title LinearLayout, a plain
 * title-bar View, a SmartRefreshLayout, a RecyclerView and a TextView, all under a LinearLayout
 * root. Both inflate methods end in bind. bind finds the seven ids in order and builds the object
 * only if all of them exist; otherwise it throws with the name of the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class GaipaishenheViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to LinearLayout only once all seven children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * Kept as a raw View with no nested binding built for it, so only View members are available
   * here.
   */
  @NonNull
  public final View mainTitlebar;

  /**
   * Comes from the com.scwang.smartrefresh library. The view under refreshLayout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvOther;

  private GaipaishenheViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull LinearLayout lyTitle, @NonNull View mainTitlebar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrder,
      @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.lyTitle = lyTitle;
    this.mainTitlebar = mainTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GaipaishenheViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; addView below does the attaching.
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static GaipaishenheViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gaipaishenhe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaipaishenheViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // If et_search is missing, the block ends at once with id equal to R.id.et_search, and later
    // ids such as rv_order are never checked in that call.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.main_titlebar;
      View mainTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (mainTitlebar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast to LinearLayout
      // happens here.
      return new GaipaishenheViewBinding((LinearLayout) rootView, etSearch, ivBack, lyTitle,
          mainTitlebar, refreshLayout, rvOrder, tvOther);
    }
    // Turns the failing id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
