/*
 * Binds a layout whose LinearLayout root holds a search field, a RecyclerView, an image view, a
 * name view, a nested LinearLayout, a BLTextView and an included title bar. inflate creates the
 * tree and hands it to bind, which resolves seven children by id and constructs the holder only if
 * every lookup succeeds. Otherwise it throws NullPointerException naming the first missing id.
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
import com.noober.background.view.BLTextView;

public final class AddzhandianActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnOk;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final LinearLayout lyMoren;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * Only the RecyclerView itself is captured; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recySite;

  @NonNull
  public final TextView tvSelectName;

  private AddzhandianActivityBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnOk,
      @NonNull EditText etSearch, @NonNull ImageView imSelect, @NonNull LinearLayout lyMoren,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView recySite,
      @NonNull TextView tvSelectName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etSearch = etSearch;
    this.imSelect = imSelect;
    this.lyMoren = lyMoren;
    this.lyTitlebar = lyTitlebar;
    this.recySite = recySite;
    this.tvSelectName = tvSelectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddzhandianActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddzhandianActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflate time. The view is attached afterwards when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.addzhandian_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddzhandianActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that the break target knows which one failed. For
    // example, a layout lacking recy_site but having every earlier child throws naming recy_site.
    missingId: {
      id = R.id.btn_ok;
      BLTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im_select;
      ImageView imSelect = ViewBindings.findChildViewById(rootView, id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.ly_moren;
      // ly_moren is a nested LinearLayout found by id, separate from the root LinearLayout that is
      // cast below.
      LinearLayout lyMoren = ViewBindings.findChildViewById(rootView, id);
      if (lyMoren == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.recy_site;
      RecyclerView recySite = ViewBindings.findChildViewById(rootView, id);
      if (recySite == null) {
        break missingId;
      }

      id = R.id.tv_select_name;
      TextView tvSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check, so the holder can only wrap a layout
      // whose top view is a LinearLayout.
      return new AddzhandianActivityBinding((LinearLayout) rootView, btnOk, etSearch, imSelect,
          lyMoren, binding_lyTitlebar, recySite, tvSelectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
