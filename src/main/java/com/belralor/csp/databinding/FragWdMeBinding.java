/*
 * Gives typed, non-null access to the views of the frag_wd_me layout through view binding; the
 * layout's root is a LinearLayout. Inflation leads to bind, which checks each child id in a fixed
 * order. It either builds the object from all of them or throws a NullPointerException naming the
 * first missing id.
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragWdMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dLayout, tvCount and tvInfoRz use BLLinearLayout and BLTextView instead of the platform
   * classes, so their lookups in bind require those types.
   */
  @NonNull
  public final BLLinearLayout dLayout;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout lLayout;

  @NonNull
  public final LinearLayout layout05;

  @NonNull
  public final LinearLayout llCompass;

  @NonNull
  public final LinearLayout llStudy;

  @NonNull
  public final LinearLayout llTsitska;

  @NonNull
  public final TextView tvChao;

  @NonNull
  public final BLTextView tvCount;

  @NonNull
  public final BLTextView tvInfoRz;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvZdname;

  @NonNull
  public final View vHead;

  /**
   * Private, so bind is the only caller, and it passes only views that have already passed their
   * null checks.
   */
  private FragWdMeBinding(@NonNull LinearLayout rootView, @NonNull BLLinearLayout dLayout,
      @NonNull CircleImageView ivHead, @NonNull LinearLayout lLayout, @NonNull LinearLayout layout05,
      @NonNull LinearLayout llCompass, @NonNull LinearLayout llStudy,
      @NonNull LinearLayout llTsitska, @NonNull TextView tvChao, @NonNull BLTextView tvCount,
      @NonNull BLTextView tvInfoRz, @NonNull TextView tvNickname, @NonNull TextView tvZdname,
      @NonNull View vHead) {
    this.rootView = rootView;
    this.dLayout = dLayout;
    this.ivHead = ivHead;
    this.lLayout = lLayout;
    this.layout05 = layout05;
    this.llCompass = llCompass;
    this.llStudy = llStudy;
    this.llTsitska = llTsitska;
    this.tvChao = tvChao;
    this.tvCount = tvCount;
    this.tvInfoRz = tvInfoRz;
    this.tvNickname = tvNickname;
    this.tvZdname = tvZdname;
    this.vHead = vHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWdMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWdMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent while
    // the returned view is the layout root, which bind needs. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.frag_wd_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWdMeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step stores the next id before looking it up, so after a break id identifies the view
    // that was absent. If both tv_count and v_head were missing, only tv_count would be reported,
    // since it is checked first.
    missingId: {
      id = R.id.d_layout;
      BLLinearLayout dLayout = ViewBindings.findChildViewById(rootView, id);
      if (dLayout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // CircleImageView comes from the hdodenhof circleimageview library. A view with this id but
      // of another class fails here with a ClassCastException instead of breaking out.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.l_layout;
      LinearLayout lLayout = ViewBindings.findChildViewById(rootView, id);
      if (lLayout == null) {
        break missingId;
      }

      id = R.id.layout05;
      LinearLayout layout05 = ViewBindings.findChildViewById(rootView, id);
      if (layout05 == null) {
        break missingId;
      }

      id = R.id.ll_compass;
      LinearLayout llCompass = ViewBindings.findChildViewById(rootView, id);
      if (llCompass == null) {
        break missingId;
      }

      id = R.id.ll_study;
      LinearLayout llStudy = ViewBindings.findChildViewById(rootView, id);
      if (llStudy == null) {
        break missingId;
      }

      id = R.id.ll_tsitska;
      LinearLayout llTsitska = ViewBindings.findChildViewById(rootView, id);
      if (llTsitska == null) {
        break missingId;
      }

      id = R.id.tv_chao;
      TextView tvChao = ViewBindings.findChildViewById(rootView, id);
      if (tvChao == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_info_rz;
      BLTextView tvInfoRz = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRz == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_zdname;
      TextView tvZdname = ViewBindings.findChildViewById(rootView, id);
      if (tvZdname == null) {
        break missingId;
      }

      id = R.id.v_head;
      // Typed as plain View, so this lookup only checks that a view with this id exists.
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root must be a LinearLayout, or the cast
      // throws a ClassCastException.
      return new FragWdMeBinding((LinearLayout) rootView, dLayout, ivHead, lLayout, layout05,
          llCompass, llStudy, llTsitska, tvChao, tvCount, tvInfoRz, tvNickname, tvZdname, vHead);
    }
    // getResourceName turns the id into a readable name for the message. The exception takes the
    // place of a null result, so callers never get a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
