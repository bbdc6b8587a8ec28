/*
 * Binds my_info_activity: a LinearLayout root holding a CircleImageView, nine TextViews and an
 * included title bar. bind finds each child by id in a fixed order. For ly_titlebar, it finds the
 * included view and hands it to TitlebarBinding.bind, so the field holds a nested binding. Any
 * missing id ends the search with an exception naming that id. inflate only builds the tree and
 * calls bind.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MyInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare a CircleImageView for iv_image, otherwise the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivImage;

  /**
   * Holds a binding for the included layout rather than a View. The title bar's own views are
   * reached through this object.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvCardId;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWh;

  @NonNull
  public final TextView tvWorkStart;

  /**
   * The constructor is private, so every instance comes from bind with all eleven children already
   * checked.
   */
  private MyInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivImage, @NonNull TitlebarBinding lyTitlebar,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressInfo, @NonNull TextView tvCardId,
      @NonNull TextView tvExit, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvWh, @NonNull TextView tvWorkStart) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lyTitlebar = lyTitlebar;
    this.tvAddress = tvAddress;
    this.tvAddressInfo = tvAddressInfo;
    this.tvCardId = tvCardId;
    this.tvExit = tvExit;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvWh = tvWh;
    this.tvWorkStart = tvWorkStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is done here with addView, so bind gets the inflated root, not the
    // parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.my_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves it naming the first absent view. For example,
    // if tv_gender is missing, the lookups for tv_name through tv_work_start never run.
    missingId: {
      id = R.id.iv_image;
      CircleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Looked up as a plain View, because only its presence is checked here. Typed access comes
      // from the nested binding built next.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The nested bind runs before tv_address is searched, so any exception it raises appears
      // before any later id in this method is checked.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_card_id;
      TextView tvCardId = ViewBindings.findChildViewById(rootView, id);
      if (tvCardId == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_wh;
      TextView tvWh = ViewBindings.findChildViewById(rootView, id);
      if (tvWh == null) {
        break missingId;
      }

      id = R.id.tv_work_start;
      TextView tvWorkStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStart == null) {
        break missingId;
      }

      // The constructor stores the nested binding, not the raw lyTitlebar view. The root is cast
      // only after every lookup has succeeded.
      return new MyInfoActivityBinding((LinearLayout) rootView, ivImage, binding_lyTitlebar,
          tvAddress, tvAddressInfo, tvCardId, tvExit, tvGender, tvName, tvPhone, tvWh, tvWorkStart);
    }
    // The message uses the full resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
