/*
 * Gives typed access to the eleven TextViews of the item_summary_pending_sign layout under a
 * ConstraintLayout root. inflate creates the view hierarchy and hands it to bind, and bind can
 * also be called on a root inflated elsewhere. bind checks each required TextView in order. It
 * either returns a holder with every field set or throws a NullPointerException naming the first
 * ID that was absent.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

/**
 * Fields come in pairs such as tvOrderNo and tvOrderNoPre; the binding treats each as an
 * independent view and leaves all text to callers.
 */
public final class ItemSummaryPendingSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCategoryPre;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoPre;

  @NonNull
  public final TextView tvPiece;

  @NonNull
  public final TextView tvPiecePre;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumePre;

  private ItemSummaryPendingSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvCategory, @NonNull TextView tvCategoryPre,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderNoPre, @NonNull TextView tvPiece, @NonNull TextView tvPiecePre,
      @NonNull TextView tvVolume, @NonNull TextView tvVolumePre) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvCategory = tvCategory;
    this.tvCategoryPre = tvCategoryPre;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoPre = tvOrderNoPre;
    this.tvPiece = tvPiece;
    this.tvPiecePre = tvPiecePre;
    this.tvVolume = tvVolume;
    this.tvVolumePre = tvVolumePre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryPendingSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryPendingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the addView below is the only attach path; with
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_summary_pending_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryPendingSignBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it still holds the failed ID; if
    // only tv_volume_pre is absent, ten lookups succeed and the eleventh break reports that ID.
    missingId: {
      id = R.id.tv_address;
      // findChildViewById returns null if the root is not a ViewGroup; otherwise it searches the
      // root's children and their descendants, never the root itself, and returns null when none
      // has the ID.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_pre;
      TextView tvCategoryPre = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryPre == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_no_pre;
      TextView tvOrderNoPre = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoPre == null) {
        break missingId;
      }

      id = R.id.tv_piece;
      TextView tvPiece = ViewBindings.findChildViewById(rootView, id);
      if (tvPiece == null) {
        break missingId;
      }

      id = R.id.tv_piece_pre;
      TextView tvPiecePre = ViewBindings.findChildViewById(rootView, id);
      if (tvPiecePre == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_pre;
      TextView tvVolumePre = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumePre == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type is only detected
      // once every child ID has been found.
      return new ItemSummaryPendingSignBinding((ConstraintLayout) rootView, tvAddress, tvCategory,
          tvCategoryPre, tvMobile, tvName, tvOrderNo, tvOrderNoPre, tvPiece, tvPiecePre, tvVolume,
          tvVolumePre);
    }
    // A missing tv_mobile, for example, is reported by its full package:id/tv_mobile resource name
    // rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
