/*
 * Binds the notify_info_view layout: an included title bar, a RecyclerView, a TextView and a
 * WebView under a LinearLayout root. inflate creates the layout and passes its root to bind. bind
 * looks up the four ids in order, wrapping the title bar in a TitlebarBinding as soon as it is
 * found. The private constructor runs only when all four are present; a missing one ends bind with
 * a NullPointerException naming it.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class NotifyInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the nested binding for the included title bar, built by TitlebarBinding.bind from
   * the found view.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle1;

  /**
   * The WebView is found like any other child; no settings are applied to it here.
   */
  @NonNull
  public final WebView wv;

  private NotifyInfoViewBinding(@NonNull LinearLayout rootView, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView rv, @NonNull TextView tvTitle1, @NonNull WebView wv) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.rv = rv;
    this.tvTitle1 = tvTitle1;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout's root, which bind
    // needs; it is added to parent only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.notify_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyInfoViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // Each lookup records its id first, so breaking out of the block leaves id on the first view
    // that is missing.
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // This is bound before rv, tv_title1 and wv are searched, so an exception from
      // TitlebarBinding.bind comes before any later lookup.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException even
      // though every child was found.
      return new NotifyInfoViewBinding((LinearLayout) rootView, binding_lyTitlebar, rv, tvTitle1,
          wv);
    }
    // For example, with ly_titlebar, rv and tv_title1 present but wv absent, id is R.id.wv and the
    // message ends with a name of the form package:id/wv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
