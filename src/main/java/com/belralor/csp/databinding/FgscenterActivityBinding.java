/*
 * Binds the views of the fgscenter_activity layout, including a round head image, a back button
 * and several labels, to typed final fields. Callers inflate through either overload or pass an
 * existing root to bind; both routes end in one ordered pass of lookups. Success yields a binding
 * whose fields are all non-null; the first missing id ends the pass with an exception naming it.
 * The root must be a LinearLayout, because bind casts it to that type.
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FgscenterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout dLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as CircleImageView from the circleimageview library, so the layout must declare that
   * class under iv_head, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout lLayout;

  @NonNull
  public final LinearLayout layout05;

  @NonNull
  public final TextView tvChao;

  /**
   * Like dLayout, this uses a class from the background library, so the layout's declared class
   * must match this field type.
   */
  @NonNull
  public final BLTextView tvInfoRz;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvZdname;

  @NonNull
  public final View vHead;

  private FgscenterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout dLayout, @NonNull ImageView ivBack, @NonNull CircleImageView ivHead,
      @NonNull LinearLayout lLayout, @NonNull LinearLayout layout05, @NonNull TextView tvChao,
      @NonNull BLTextView tvInfoRz, @NonNull TextView tvNickname, @NonNull TextView tvZdname,
      @NonNull View vHead) {
    this.rootView = rootView;
    this.dLayout = dLayout;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.lLayout = lLayout;
    this.layout05 = layout05;
    this.tvChao = tvChao;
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
  public static FgscenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgscenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; attaching,
    // when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.fgscenter_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgscenterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.d_layout;
      BLLinearLayout dLayout = ViewBindings.findChildViewById(rootView, id);
      if (dLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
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

      id = R.id.tv_chao;
      TextView tvChao = ViewBindings.findChildViewById(rootView, id);
      if (tvChao == null) {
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
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }

      // Reached only when all ten lookups above returned non-null.
      return new FgscenterActivityBinding((LinearLayout) rootView, dLayout, ivBack, ivHead, lLayout,
          layout05, tvChao, tvInfoRz, tvNickname, tvZdname, vHead);
    }
    // The id left by the last assignment before the break names the missing view; for example, if
    // only tv_zdname is absent, the message carries that resource's name and v_head is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
