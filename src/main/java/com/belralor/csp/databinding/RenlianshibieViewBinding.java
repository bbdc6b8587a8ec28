/*
 * Binds the renlianshibie_view layout. inflate builds the tree and adds it to a parent if asked,
 * and bind looks up four required children in a fixed order. bind reports the first missing child
 * by resource name and otherwise builds the binding through the private constructor. The title bar
 * is wrapped in its own TitlebarBinding.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class RenlianshibieViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView imgPicture;

  /**
   * A nested binding rather than a View, built in bind from the view found at ly_titlebar.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvTips;

  private RenlianshibieViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull ImageView imgPicture, @NonNull TitlebarBinding lyTitlebar,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.imgPicture = imgPicture;
    this.lyTitlebar = lyTitlebar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenlianshibieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenlianshibieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind always sees this layout's root. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.renlianshibie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenlianshibieViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.img_picture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Runs before tv_tips is looked up, so anything TitlebarBinding.bind throws leaves this
      // method before that check.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it is applied only after all
      // four lookups succeed.
      return new RenlianshibieViewBinding((LinearLayout) rootView, btnSumber, imgPicture,
          binding_lyTitlebar, tvTips);
    }
    // Example: with every view except tv_tips present, id is R.id.tv_tips at this point, and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
