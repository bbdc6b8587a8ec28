/*
 * Binds the rucang_info_view layout, whose LinearLayout root holds a title bar, an image
 * RecyclerView, two text views, an EditText and a Button. inflate creates the tree and passes it
 * to bind. bind finds each child by id in declared order, wraps the title bar in TitlebarBinding,
 * and builds the instance only when every lookup succeeds; otherwise it throws, naming the first
 * absent id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

/**
 * The fields are final and filled once by the private constructor from bind's checked lookups.
 */
public final class RucangInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etMeno;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvRucangType;

  @NonNull
  public final TextView tvRucangZonge;

  private RucangInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etMeno, @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvImage,
      @NonNull TextView tvRucangType, @NonNull TextView tvRucangZonge) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etMeno = etMeno;
    this.lyTitlebar = lyTitlebar;
    this.rvImage = rvImage;
    this.tvRucangType = tvRucangType;
    this.tvRucangZonge = tvRucangZonge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RucangInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RucangInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater set the root's layout params for
    // that container, while attaching stays under the attachToParent flag; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rucang_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RucangInfoViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id on the first view not
    // found; for example, with btn_sumber and et_meno present but ly_titlebar absent, id is
    // R.id.ly_titlebar.
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.et_meno;
      EditText etMeno = ViewBindings.findChildViewById(rootView, id);
      if (etMeno == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar is bound as its own binding before the remaining lookups run.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_rucang_type;
      TextView tvRucangType = ViewBindings.findChildViewById(rootView, id);
      if (tvRucangType == null) {
        break missingId;
      }

      id = R.id.tv_rucang_zonge;
      TextView tvRucangZonge = ViewBindings.findChildViewById(rootView, id);
      if (tvRucangZonge == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new RucangInfoViewBinding((LinearLayout) rootView, btnSumber, etMeno, binding_lyTitlebar,
          rvImage, tvRucangType, tvRucangZonge);
    }
    // The message carries the resource name, not the raw integer, so the missing view is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
