/*
 * Holds typed references to the views of the work_info_activity layout, so callers reach them
 * without repeated id lookups. Callers either use one of the inflate overloads, which both end in
 * bind, or pass an existing root straight to bind. bind looks up each required child by id in a
 * fixed order and builds an instance only when every one is found. The included title bar is
 * wrapped in its own TitlebarBinding. All fields are final and set once in the private
 * constructor, so an instance keeps pointing at the view tree it was bound to.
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
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.noober.background.view.BLTextView;

public final class WorkInfoActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAppraisalFormPhoto;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ChildClickableLinearLayout llPackPhoto;

  /**
   * A nested binding for the included title bar rather than a raw view, so the title bar's own
   * children are reached through this object.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView recyShop;

  @NonNull
  public final TextView tvAppraisalFormName;

  @NonNull
  public final TextView tvAppraisalFormPhoto;

  @NonNull
  public final BLTextView tvBtn01;

  @NonNull
  public final BLTextView tvBtn02;

  @NonNull
  public final TextView tvFankui;

  @NonNull
  public final TextView tvPackPhoto;

  @NonNull
  public final TextView tvT01;

  @NonNull
  public final TextView tvT02;

  @NonNull
  public final TextView tvT03;

  @NonNull
  public final TextView tvT04;

  @NonNull
  public final TextView tvT05;

  @NonNull
  public final TextView tvT06;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final BLTextView tvWStatue;

  @NonNull
  public final TextView tvWarehousingEntry;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private WorkInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAppraisalFormPhoto, @NonNull LinearLayout llBtn,
      @NonNull ChildClickableLinearLayout llPackPhoto, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView recyShop, @NonNull TextView tvAppraisalFormName,
      @NonNull TextView tvAppraisalFormPhoto, @NonNull BLTextView tvBtn01,
      @NonNull BLTextView tvBtn02, @NonNull TextView tvFankui, @NonNull TextView tvPackPhoto,
      @NonNull TextView tvT01, @NonNull TextView tvT02, @NonNull TextView tvT03,
      @NonNull TextView tvT04, @NonNull TextView tvT05, @NonNull TextView tvT06,
      @NonNull TextView tvUserMobile, @NonNull BLTextView tvWStatue,
      @NonNull TextView tvWarehousingEntry) {
    this.rootView = rootView;
    this.llAppraisalFormPhoto = llAppraisalFormPhoto;
    this.llBtn = llBtn;
    this.llPackPhoto = llPackPhoto;
    this.lyTitlebar = lyTitlebar;
    this.recyShop = recyShop;
    this.tvAppraisalFormName = tvAppraisalFormName;
    this.tvAppraisalFormPhoto = tvAppraisalFormPhoto;
    this.tvBtn01 = tvBtn01;
    this.tvBtn02 = tvBtn02;
    this.tvFankui = tvFankui;
    this.tvPackPhoto = tvPackPhoto;
    this.tvT01 = tvT01;
    this.tvT02 = tvT02;
    this.tvT03 = tvT03;
    this.tvT04 = tvT04;
    this.tvT05 = tvT05;
    this.tvT06 = tvT06;
    this.tvUserMobile = tvUserMobile;
    this.tvWStatue = tvWStatue;
    this.tvWarehousingEntry = tvWarehousingEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root instead of
    // parent. It still takes layout params from parent when one is given. Attaching happens on the
    // next lines instead.
    View root = inflater.inflate(R.layout.work_info_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkInfoActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the first view
    // that was not found.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null. That skips the
    // constructor, and the later lookups never run.
    missingId: {
      id = R.id.ll_appraisal_form_photo;
      LinearLayout llAppraisalFormPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llAppraisalFormPhoto == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_pack_photo;
      ChildClickableLinearLayout llPackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPackPhoto == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Looked up as a plain View because TitlebarBinding.bind, not this method, deals with the
      // included layout's own type.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.recy_shop;
      RecyclerView recyShop = ViewBindings.findChildViewById(rootView, id);
      if (recyShop == null) {
        break missingId;
      }

      id = R.id.tv_appraisal_form_name;
      TextView tvAppraisalFormName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppraisalFormName == null) {
        break missingId;
      }

      id = R.id.tv_appraisal_form_photo;
      TextView tvAppraisalFormPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAppraisalFormPhoto == null) {
        break missingId;
      }

      id = R.id.tv_btn01;
      BLTextView tvBtn01 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn01 == null) {
        break missingId;
      }

      id = R.id.tv_btn02;
      BLTextView tvBtn02 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn02 == null) {
        break missingId;
      }

      id = R.id.tv_fankui;
      TextView tvFankui = ViewBindings.findChildViewById(rootView, id);
      if (tvFankui == null) {
        break missingId;
      }

      id = R.id.tv_pack_photo;
      TextView tvPackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPackPhoto == null) {
        break missingId;
      }

      id = R.id.tv_t01;
      TextView tvT01 = ViewBindings.findChildViewById(rootView, id);
      if (tvT01 == null) {
        break missingId;
      }

      id = R.id.tv_t02;
      TextView tvT02 = ViewBindings.findChildViewById(rootView, id);
      if (tvT02 == null) {
        break missingId;
      }

      id = R.id.tv_t03;
      TextView tvT03 = ViewBindings.findChildViewById(rootView, id);
      if (tvT03 == null) {
        break missingId;
      }

      id = R.id.tv_t04;
      TextView tvT04 = ViewBindings.findChildViewById(rootView, id);
      if (tvT04 == null) {
        break missingId;
      }

      id = R.id.tv_t05;
      TextView tvT05 = ViewBindings.findChildViewById(rootView, id);
      if (tvT05 == null) {
        break missingId;
      }

      id = R.id.tv_t06;
      TextView tvT06 = ViewBindings.findChildViewById(rootView, id);
      if (tvT06 == null) {
        break missingId;
      }

      id = R.id.tv_user_mobile;
      TextView tvUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMobile == null) {
        break missingId;
      }

      id = R.id.tv_w_statue;
      BLTextView tvWStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvWStatue == null) {
        break missingId;
      }

      id = R.id.tv_warehousing_entry;
      TextView tvWarehousingEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehousingEntry == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type would fail here
      // with a ClassCastException.
      return new WorkInfoActivityBinding((LinearLayout) rootView, llAppraisalFormPhoto, llBtn,
          llPackPhoto, binding_lyTitlebar, recyShop, tvAppraisalFormName, tvAppraisalFormPhoto,
          tvBtn01, tvBtn02, tvFankui, tvPackPhoto, tvT01, tvT02, tvT03, tvT04, tvT05, tvT06,
          tvUserMobile, tvWStatue, tvWarehousingEntry);
    }
    // Turns the numeric id into its resource name for the message. For example, if only tv_t03 is
    // absent, the lookups through tv_t02 succeed, id still holds R.id.tv_t03, and the exception
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
