/*
 * Binds the site_activity layout, whose root is a LinearLayout, into three fields: a BLTextView, a
 * RecyclerView and the title bar wrapped as a nested TitlebarBinding. inflate inflates the layout
 * and forwards the root to bind. bind finds btn_sumbit, ly_titlebar and recy_site in that order
 * and throws a NullPointerException naming the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class SiteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnSumbit;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView recySite;

  private SiteActivityBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnSumbit,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView recySite) {
    this.rootView = rootView;
    this.btnSumbit = btnSumbit;
    this.lyTitlebar = lyTitlebar;
    this.recySite = recySite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own view; attaching is left to
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.site_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteActivityBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_sumbit;
      BLTextView btnSumbit = ViewBindings.findChildViewById(rootView, id);
      if (btnSumbit == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found, before recy_site is checked, so an
      // exception from TitlebarBinding.bind takes precedence over a missing recy_site.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.recy_site;
      RecyclerView recySite = ViewBindings.findChildViewById(rootView, id);
      if (recySite == null) {
        break missingId;
      }

      return new SiteActivityBinding((LinearLayout) rootView, btnSumbit, binding_lyTitlebar,
          recySite);
    }
    // id holds whichever lookup broke out; a missing recy_site alone yields its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
