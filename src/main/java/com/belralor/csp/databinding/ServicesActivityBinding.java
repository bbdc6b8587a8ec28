/*
 * Binds the services_activity layout, whose root is a LinearLayout, into typed fields, and exposes
 * the title bar as a nested TitlebarBinding. inflate inflates the layout and forwards the root to
 * bind. bind resolves six ids in declaration order and builds the title bar's binding as soon as
 * its container is found. It throws a NullPointerException naming the first id that is absent. The
 * private constructor only stores what bind found.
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
import com.noober.background.view.BLTextView;

public final class ServicesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnSumbit;

  @NonNull
  public final ImageView ivAgree;

  /**
   * Typed as a nested binding rather than a View, so the title bar's own children are reached
   * through it.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvTerms;

  private ServicesActivityBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnSumbit,
      @NonNull ImageView ivAgree, @NonNull TitlebarBinding lyTitlebar, @NonNull TextView tvChange,
      @NonNull TextView tvServiceName, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnSumbit = btnSumbit;
    this.ivAgree = ivAgree;
    this.lyTitlebar = lyTitlebar;
    this.tvChange = tvChange;
    this.tvServiceName = tvServiceName;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attachment, if asked, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.services_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesActivityBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_sumbit;
      BLTextView btnSumbit = ViewBindings.findChildViewById(rootView, id);
      if (btnSumbit == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      // The title bar is first found as a plain View, because its binding is built from that view.
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Built before the later lookups, so an exception from TitlebarBinding.bind leaves this
      // method before tv_change, tv_service_name and tv_terms are checked.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new ServicesActivityBinding((LinearLayout) rootView, btnSumbit, ivAgree,
          binding_lyTitlebar, tvChange, tvServiceName, tvTerms);
    }
    // Reached only through a break, with id still naming the failed lookup; a missing tv_terms
    // after five successful lookups reports tv_terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
