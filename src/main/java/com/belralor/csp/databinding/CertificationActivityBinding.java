/*
 * Gives typed, non-null access to the views of the certification_activity layout, so callers reach
 * each widget through a field instead of repeated id lookups. The inflate overloads build the view
 * tree from R.layout.certification_activity and pass its root to bind. Bind finds every required
 * child by id and hands them all to the private constructor in one call. A binding is therefore
 * either complete or never created: if any listed id is absent from the tree, bind throws instead
 * of returning a partly filled object.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class CertificationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etE02;

  @NonNull
  public final EditText etE03;

  @NonNull
  public final EditText etE04;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivId01;

  @NonNull
  public final ImageView ivId02;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llFullAddress;

  @NonNull
  public final LinearLayout llUploadFace;

  /**
   * Holds a binding for the included title bar, built by TitlebarBinding.bind from the view found
   * under ly_titlebar, so that bar's inner views are reached through this object rather than
   * through a raw View.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView recycleImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDuties;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvProfession;

  @NonNull
  public final BLTextView tvSumbit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvUploadTips;

  @NonNull
  public final TextView tvXl;

  /**
   * Private so instances only come from bind, which has already confirmed that every argument was
   * found and is non-null.
   */
  private CertificationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPrivacy, @NonNull EditText etAddress, @NonNull EditText etE02,
      @NonNull EditText etE03, @NonNull EditText etE04, @NonNull EditText etName,
      @NonNull ImageView ivId01, @NonNull ImageView ivId02, @NonNull LinearLayout layoutBtn,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llFullAddress,
      @NonNull LinearLayout llUploadFace, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView recycleImage, @NonNull TextView tvAddress, @NonNull TextView tvDuties,
      @NonNull TextView tvEndTime, @NonNull TextView tvGender, @NonNull TextView tvProfession,
      @NonNull BLTextView tvSumbit, @NonNull TextView tvTime, @NonNull TextView tvTime2,
      @NonNull TextView tvUploadTips, @NonNull TextView tvXl) {
    // Only stores references; no view is checked or changed here, because bind has done all the
    // validation before this runs.
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.etAddress = etAddress;
    this.etE02 = etE02;
    this.etE03 = etE03;
    this.etE04 = etE04;
    this.etName = etName;
    this.ivId01 = ivId01;
    this.ivId02 = ivId02;
    this.layoutBtn = layoutBtn;
    this.llAddress = llAddress;
    this.llFullAddress = llFullAddress;
    this.llUploadFace = llUploadFace;
    this.lyTitlebar = lyTitlebar;
    this.recycleImage = recycleImage;
    this.tvAddress = tvAddress;
    this.tvDuties = tvDuties;
    this.tvEndTime = tvEndTime;
    this.tvGender = tvGender;
    this.tvProfession = tvProfession;
    this.tvSumbit = tvSumbit;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvUploadTips = tvUploadTips;
    this.tvXl = tvXl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, the top of the tree under which every field was found.
    return rootView;
  }

  @NonNull
  public static CertificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; when a
    // parent is given it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.certification_activity, parent, false);
    // When attachToParent is true the caller must pass a parent, since a null parent makes the
    // next line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block used as a single failure exit: each failed lookup breaks out with id still
    // holding that lookup's resource, and only the return inside it skips the throw below. Lookups
    // run in a fixed order, so when several views are absent only the first is reported; if both
    // et_name and tv_xl are missing, the error names et_name.
    missingId: {
      id = R.id.cb_privacy;
      // findChildViewById is generic, so the declared type is an unchecked cast; a view of the
      // wrong class under this id fails with ClassCastException at this assignment, not with the
      // missing-view error.
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_e02;
      EditText etE02 = ViewBindings.findChildViewById(rootView, id);
      if (etE02 == null) {
        break missingId;
      }

      id = R.id.et_e03;
      EditText etE03 = ViewBindings.findChildViewById(rootView, id);
      if (etE03 == null) {
        break missingId;
      }

      id = R.id.et_e04;
      EditText etE04 = ViewBindings.findChildViewById(rootView, id);
      if (etE04 == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_id01;
      ImageView ivId01 = ViewBindings.findChildViewById(rootView, id);
      if (ivId01 == null) {
        break missingId;
      }

      id = R.id.iv_id02;
      ImageView ivId02 = ViewBindings.findChildViewById(rootView, id);
      if (ivId02 == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_full_address;
      LinearLayout llFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (llFullAddress == null) {
        break missingId;
      }

      id = R.id.ll_upload_face;
      LinearLayout llUploadFace = ViewBindings.findChildViewById(rootView, id);
      if (llUploadFace == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Kept as a plain View here; it is wrapped only after the null check, so
      // TitlebarBinding.bind never receives null.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.recycle_image;
      RecyclerView recycleImage = ViewBindings.findChildViewById(rootView, id);
      if (recycleImage == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_duties;
      TextView tvDuties = ViewBindings.findChildViewById(rootView, id);
      if (tvDuties == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_profession;
      TextView tvProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvProfession == null) {
        break missingId;
      }

      id = R.id.tv_sumbit;
      BLTextView tvSumbit = ViewBindings.findChildViewById(rootView, id);
      if (tvSumbit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      TextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // The last required view; passing this check means every lookup above succeeded.
      id = R.id.tv_xl;
      TextView tvXl = ViewBindings.findChildViewById(rootView, id);
      if (tvXl == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, because many
      // parameters share the type TextView or EditText and a swap would still compile.
      return new CertificationActivityBinding((LinearLayout) rootView, cbPrivacy, etAddress, etE02,
          etE03, etE04, etName, ivId01, ivId02, layoutBtn, llAddress, llFullAddress, llUploadFace,
          binding_lyTitlebar, recycleImage, tvAddress, tvDuties, tvEndTime, tvGender, tvProfession,
          tvSumbit, tvTime, tvTime2, tvUploadTips, tvXl);
    }
    // Turns the numeric id into its full resource name so the message is readable; this runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so code that wants to
    // recover from a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
