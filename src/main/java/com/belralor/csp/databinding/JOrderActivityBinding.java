/*
 * Holds typed references to the order screen's views: a search box and button, scan controls, the
 * included title bar, the order list and its refresh container. The inflate methods build the
 * layout and pass its root to bind. bind can also be called on a view that already holds this
 * layout. bind finds each child once and throws if any is absent, so the public fields are never
 * null.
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

public final class JOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSaoma;

  @NonNull
  public final LinearLayout lyScanIm;

  /**
   * The included title bar is exposed as its own binding, so its child views are reached through
   * this object rather than through fields here.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView orderRecy;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSearch;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private JOrderActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imSaoma, @NonNull LinearLayout lyScanIm, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView orderRecy, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imSaoma = imSaoma;
    this.lyScanIm = lyScanIm;
    this.lyTitlebar = lyTitlebar;
    this.orderRecy = orderRecy;
    this.refreshLayout = refreshLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root, which is what bind must search; true
    // would return the parent instead. The parent is still passed so the root gets its layout
    // parameters. A caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.j_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JOrderActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the error path, with id still naming the lookup that
    // failed. Lookups stop at the first miss: with et_search present and im_saoma absent, im_saoma
    // is reported and later ids are never checked.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im_saoma;
      ImageView imSaoma = ViewBindings.findChildViewById(rootView, id);
      if (imSaoma == null) {
        break missingId;
      }

      id = R.id.ly_scan_im;
      LinearLayout lyScanIm = ViewBindings.findChildViewById(rootView, id);
      if (lyScanIm == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar's children are resolved from the included view found just above.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.order_recy;
      RecyclerView orderRecy = ViewBindings.findChildViewById(rootView, id);
      if (orderRecy == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new JOrderActivityBinding((LinearLayout) rootView, etSearch, imSaoma, lyScanIm,
          binding_lyTitlebar, orderRecy, refreshLayout, tvSearch);
    }
    // getResourceName gives a package:type/entry name such as one ending in id/im_saoma.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
