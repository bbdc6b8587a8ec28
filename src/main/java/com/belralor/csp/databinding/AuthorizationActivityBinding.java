/*
 * Binds the authorization_activity layout to typed references: a title bar binding, two
 * RecyclerViews, a SmartRefreshLayout, a BLTextView and several plain views. Either inflate
 * overload inflates the layout and passes the tree to bind, which checks fourteen ids in a fixed
 * order and throws on the first one absent. Only after every lookup succeeds does bind call the
 * private constructor, so all public fields are non-null once a binding exists.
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
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AuthorizationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delLayout;

  @NonNull
  public final ImageView ivTotalImage;

  @NonNull
  public final LinearLayout layoutA01;

  @NonNull
  public final LinearLayout layoutA02;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView recycleAut01;

  @NonNull
  public final RecyclerView recycleAut02;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView selectT01;

  @NonNull
  public final TextView selectT02;

  /**
   * Typed as the library's BLTextView, so the view declared under tv_del in the layout must be
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final BLTextView tvDel;

  @NonNull
  public final TextView tvQx;

  /**
   * Declared as plain View, so any view type under v_v01 satisfies the lookup; callers get no
   * narrower type.
   */
  @NonNull
  public final View vV01;

  @NonNull
  public final View vV02;

  private AuthorizationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delLayout, @NonNull ImageView ivTotalImage,
      @NonNull LinearLayout layoutA01, @NonNull LinearLayout layoutA02,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView recycleAut01,
      @NonNull RecyclerView recycleAut02, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView selectT01, @NonNull TextView selectT02, @NonNull BLTextView tvDel,
      @NonNull TextView tvQx, @NonNull View vV01, @NonNull View vV02) {
    this.rootView = rootView;
    this.delLayout = delLayout;
    this.ivTotalImage = ivTotalImage;
    this.layoutA01 = layoutA01;
    this.layoutA02 = layoutA02;
    this.lyTitlebar = lyTitlebar;
    this.recycleAut01 = recycleAut01;
    this.recycleAut02 = recycleAut02;
    this.refreshLayout = refreshLayout;
    this.selectT01 = selectT01;
    this.selectT02 = selectT02;
    this.tvDel = tvDel;
    this.tvQx = tvQx;
    this.vV01 = vV01;
    this.vV02 = vV02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root and must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.authorization_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id left at the failing id. If, say,
    // recycle_aut02 were absent, the five lookups before it succeed, and the message names
    // recycle_aut02.
    missingId: {
      id = R.id.del_layout;
      LinearLayout delLayout = ViewBindings.findChildViewById(rootView, id);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.iv_total_image;
      ImageView ivTotalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalImage == null) {
        break missingId;
      }

      id = R.id.layout_a01;
      LinearLayout layoutA01 = ViewBindings.findChildViewById(rootView, id);
      if (layoutA01 == null) {
        break missingId;
      }

      id = R.id.layout_a02;
      LinearLayout layoutA02 = ViewBindings.findChildViewById(rootView, id);
      if (layoutA02 == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Reached only with a non-null ly_titlebar view; the nested binding is built before the
      // lookups that follow it.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.recycle_aut01;
      RecyclerView recycleAut01 = ViewBindings.findChildViewById(rootView, id);
      if (recycleAut01 == null) {
        break missingId;
      }

      id = R.id.recycle_aut02;
      RecyclerView recycleAut02 = ViewBindings.findChildViewById(rootView, id);
      if (recycleAut02 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refreshLayout id is camel-cased, unlike the others, and must match the layout exactly
      // for this lookup to find it.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.select_t01;
      TextView selectT01 = ViewBindings.findChildViewById(rootView, id);
      if (selectT01 == null) {
        break missingId;
      }

      id = R.id.select_t02;
      TextView selectT02 = ViewBindings.findChildViewById(rootView, id);
      if (selectT02 == null) {
        break missingId;
      }

      id = R.id.tv_del;
      BLTextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      TextView tvQx = ViewBindings.findChildViewById(rootView, id);
      if (tvQx == null) {
        break missingId;
      }

      id = R.id.v_v01;
      View vV01 = ViewBindings.findChildViewById(rootView, id);
      if (vV01 == null) {
        break missingId;
      }

      id = R.id.v_v02;
      View vV02 = ViewBindings.findChildViewById(rootView, id);
      if (vV02 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException
      // here despite all children being present.
      return new AuthorizationActivityBinding((LinearLayout) rootView, delLayout, ivTotalImage,
          layoutA01, layoutA02, binding_lyTitlebar, recycleAut01, recycleAut02, refreshLayout,
          selectT01, selectT02, tvDel, tvQx, vV01, vV02);
    }
    // Converts the failing numeric id into its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
