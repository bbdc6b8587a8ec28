/*
 * Binds the creat_a_activity layout to typed fields, so callers reach its views without repeated
 * lookups. A caller either inflates the layout through one of the two inflate overloads, which
 * both end in bind, or passes an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order and wraps the title bar child in its own TitlebarBinding.
 * It throws on the first id it cannot find, so a constructed binding holds every view.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class CreatAActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final BLLinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyBrank;

  @NonNull
  public final RecyclerView recycleImage;

  @NonNull
  public final BLTextView submitBtn;

  @NonNull
  public final TextView tvABrankType;

  @NonNull
  public final TextView tvAType;

  private CreatAActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull TitlebarBinding lyTitlebar, @NonNull BLLinearLayout mainLayout,
      @NonNull RecyclerView recyBrank, @NonNull RecyclerView recycleImage,
      @NonNull BLTextView submitBtn, @NonNull TextView tvABrankType, @NonNull TextView tvAType) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.lyTitlebar = lyTitlebar;
    this.mainLayout = mainLayout;
    this.recyBrank = recyBrank;
    this.recycleImage = recycleImage;
    this.submitBtn = submitBtn;
    this.tvABrankType = tvABrankType;
    this.tvAType = tvAType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatAActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatAActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because false is passed. Attachment
    // happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.creat_a_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatAActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    // Each step sets id before searching, so a break leaves the id of the view that failed. The
    // checks run top to bottom, and only the first absent view is reported.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Reached only after ly_titlebar was found, so the nested bind never receives a null view.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.main_layout;
      BLLinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recy_brank;
      RecyclerView recyBrank = ViewBindings.findChildViewById(rootView, id);
      if (recyBrank == null) {
        break missingId;
      }

      id = R.id.recycle_image;
      RecyclerView recycleImage = ViewBindings.findChildViewById(rootView, id);
      if (recycleImage == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      BLTextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_a_brank_type;
      TextView tvABrankType = ViewBindings.findChildViewById(rootView, id);
      if (tvABrankType == null) {
        break missingId;
      }

      id = R.id.tv_a_type;
      TextView tvAType = ViewBindings.findChildViewById(rootView, id);
      if (tvAType == null) {
        break missingId;
      }

      return new CreatAActivityBinding((LinearLayout) rootView, btnLayout, binding_lyTitlebar,
          mainLayout, recyBrank, recycleImage, submitBtn, tvABrankType, tvAType);
    }
    // Reached only by a break. It turns the numeric id into its package:type/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
