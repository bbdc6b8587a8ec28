/*
 * Binds a small layout with a LinearLayout root: an EditText, an ImageView, two LinearLayouts and
 * two TextViews. Either inflate overload or a direct call to bind leads to the same checks. bind
 * returns a binding only when all six IDs resolve, and otherwise throws NullPointerException
 * naming the first missing one in lookup order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

/**
 * A view binding class for the view "wd_search_view.xml".
 */
@SuppressWarnings({"unused", "UnnecessaryInitializer", "FieldCanBeLocal", "CanBeFinal"})
public final class WdSearchViewBinding implements ViewBinding {
  // Exposed only through getRoot, which returns it as a LinearLayout.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSaoma;

  @NonNull
  public final LinearLayout lyScanIm;

  @NonNull
  public final LinearLayout lyScreen;

  @NonNull
  public final TextView tvScreenName;

  @NonNull
  public final TextView tvSearch;

  private WdSearchViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imSaoma, @NonNull LinearLayout lyScanIm, @NonNull LinearLayout lyScreen,
      @NonNull TextView tvScreenName, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imSaoma = imSaoma;
    this.lyScanIm = lyScanIm;
    this.lyScreen = lyScreen;
    this.tvScreenName = tvScreenName;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WdSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left unattached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WdSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so inflate returns the new root, not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.wd_search_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WdSearchViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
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

      id = R.id.ly_screen;
      LinearLayout lyScreen = ViewBindings.findChildViewById(rootView, id);
      if (lyScreen == null) {
        break missingId;
      }

      id = R.id.tv_screen_name;
      TextView tvScreenName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenName == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all six
      // lookups succeeded.
      return new WdSearchViewBinding((LinearLayout) rootView, etSearch, imSaoma, lyScanIm,
          lyScreen, tvScreenName, tvSearch);
    }
    // The resource name, such as "com.belralor.csp:id/et_search", identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so callers need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
