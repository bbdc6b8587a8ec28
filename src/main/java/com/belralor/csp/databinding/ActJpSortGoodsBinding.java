/*
 * Binds act_jp_sort_goods, a LinearLayout root with a FrameLayout content area, an included title
 * bar and a SmartRefreshLayout, to typed fields. inflate builds the tree and passes its root to
 * bind. bind checks the three required ids in order, wraps the title bar in TitlebarBinding, and
 * constructs the instance only when all are found. The first missing id throws a
 * NullPointerException naming it.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActJpSortGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private ActJpSortGoodsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActJpSortGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJpSortGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root itself is returned; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.act_jp_sort_goods, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is attached before bind
      // runs, so it stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActJpSortGoodsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The included title bar's inner views are resolved by TitlebarBinding.bind, not checked in
      // this method.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all three ids were found; the cast requires a LinearLayout root.
      return new ActJpSortGoodsBinding((LinearLayout) rootView, flContent, binding_lyTitlebar,
          refreshLayout);
    }
    // For example, with fl_content present but ly_titlebar absent, the break leaves id =
    // R.id.ly_titlebar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
