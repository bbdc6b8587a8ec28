/*
 * Gives typed access to the views of the unusual_activity layout: an EditText, an ImageView, a
 * LinearLayout, a TextView, a refresh layout, a RecyclerView and an included title bar. Both
 * inflate overloads end in bind, which resolves all seven children in a fixed order and refuses to
 * build a binding if any is missing. The title bar is wrapped by TitlebarBinding.bind, so its own
 * five views are checked too before this binding exists.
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

public final class UnusualActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSaoma;

  @NonNull
  public final LinearLayout lyScanIm;

  /**
   * Nested binding for the included title bar; its views are reached through this field, not
   * through fields of this class.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final RecyclerView unusalRecy;

  private UnusualActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imSaoma, @NonNull LinearLayout lyScanIm,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvSearch, @NonNull RecyclerView unusalRecy) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imSaoma = imSaoma;
    this.lyScanIm = lyScanIm;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.tvSearch = tvSearch;
    this.unusalRecy = unusalRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnusualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnusualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.unusual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnusualActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves the block it holds the first missing
    // view's id and the remaining lookups are skipped.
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
      // Fetched as a plain View because only the nested binding is stored; TitlebarBinding.bind
      // casts it to LinearLayout.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // A missing child inside the title bar makes this nested call throw with that child's id,
      // before refreshLayout is even looked up.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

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

      id = R.id.unusal_recy;
      // Bound as a RecyclerView from id unusal_recy; the id must match this spelling in the
      // layout.
      RecyclerView unusalRecy = ViewBindings.findChildViewById(rootView, id);
      if (unusalRecy == null) {
        break missingId;
      }

      // The root cast requires unusual_activity's top element to be a LinearLayout.
      return new UnusualActivityBinding((LinearLayout) rootView, etSearch, imSaoma, lyScanIm,
          binding_lyTitlebar, refreshLayout, tvSearch, unusalRecy);
    }
    // If refreshLayout is absent, for example, the first four lookups pass, the break happens at
    // the fifth step and the message ends with <package>:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
