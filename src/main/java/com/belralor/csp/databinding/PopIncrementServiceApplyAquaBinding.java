/*
 * Binds the pop_increment_service_apply_aqua layout, whose root is a ConstraintLayout, to typed
 * fields for its 21 required child views. inflate turns the layout into a tree and hands the root
 * to bind; bind can also be called on an existing tree. bind fetches the children one by one in a
 * fixed order, from btn_save through tv_unit_pre, and the first one not found ends the walk with a
 * NullPointerException naming that id. Only a tree that passes every lookup and has a
 * ConstraintLayout root yields a binding.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopIncrementServiceApplyAquaBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; holds the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so the view with id btn_save may be a TextView or any subclass of it, such as
   * a Button.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etMount;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final ImageView ivAttachHint;

  @NonNull
  public final ImageView ivClose;

  /**
   * line1 to line5 are typed as plain View, so any kind of view under those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvAttach;

  @NonNull
  public final TextView tvAttachSymbol;

  @NonNull
  public final TextView tvMount;

  @NonNull
  public final TextView tvMountSymbol;

  @NonNull
  public final TextView tvNotesPre;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyPre;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitPre;

  /**
   * Private; bind is the only caller, and it passes the root plus all 21 children after checking
   * each for null.
   */
  private PopIncrementServiceApplyAquaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText etMount, @NonNull EditText etNotes,
      @NonNull ImageView ivAttachHint, @NonNull ImageView ivClose, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull RecyclerView rvImage, @NonNull TextView tvAttach, @NonNull TextView tvAttachSymbol,
      @NonNull TextView tvMount, @NonNull TextView tvMountSymbol, @NonNull TextView tvNotesPre,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalMoney, @NonNull TextView tvTotalMoneyPre,
      @NonNull TextView tvUnit, @NonNull TextView tvUnitPre) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etMount = etMount;
    this.etNotes = etNotes;
    this.ivAttachHint = ivAttachHint;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.rvImage = rvImage;
    this.tvAttach = tvAttach;
    this.tvAttachSymbol = tvAttachSymbol;
    this.tvMount = tvMount;
    this.tvMountSymbol = tvMountSymbol;
    this.tvNotesPre = tvNotesPre;
    this.tvTitle = tvTitle;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyPre = tvTotalMoneyPre;
    this.tvUnit = tvUnit;
    this.tvUnitPre = tvUnitPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIncrementServiceApplyAquaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIncrementServiceApplyAquaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, so bind
    // gets the tree it must search; parent may be null, and then the root gets no parent
    // LayoutParams.
    View root = inflater.inflate(R.layout.pop_increment_service_apply_aqua, parent, false);
    // Attaching requires a non-null parent, since parent is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIncrementServiceApplyAquaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null lookup breaks out of this block, skipping the return. Example: if both line3 and
    // rv_image are missing, line3 is checked first, so the exception names only line3.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the declared type, so a view of the wrong class under this id throws
      // ClassCastException rather than being reported as missing.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_mount;
      EditText etMount = ViewBindings.findChildViewById(rootView, id);
      if (etMount == null) {
        break missingId;
      }

      id = R.id.et_notes;
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.iv_attach_hint;
      ImageView ivAttachHint = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachHint == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      // rv_image is only fetched here; no adapter or layout manager is set on it by this binding.
      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_attach;
      TextView tvAttach = ViewBindings.findChildViewById(rootView, id);
      if (tvAttach == null) {
        break missingId;
      }

      id = R.id.tv_attach_symbol;
      TextView tvAttachSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachSymbol == null) {
        break missingId;
      }

      id = R.id.tv_mount;
      TextView tvMount = ViewBindings.findChildViewById(rootView, id);
      if (tvMount == null) {
        break missingId;
      }

      id = R.id.tv_mount_symbol;
      TextView tvMountSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMountSymbol == null) {
        break missingId;
      }

      id = R.id.tv_notes_pre;
      TextView tvNotesPre = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesPre == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_money_pre;
      TextView tvTotalMoneyPre = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoneyPre == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_pre;
      TextView tvUnitPre = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPre == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all children were found.
      return new PopIncrementServiceApplyAquaBinding((ConstraintLayout) rootView, btnSave, etMount,
          etNotes, ivAttachHint, ivClose, line1, line2, line3, line4, line5, rvImage, tvAttach,
          tvAttachSymbol, tvMount, tvMountSymbol, tvNotesPre, tvTitle, tvTotalMoney, tvTotalMoneyPre,
          tvUnit, tvUnitPre);
    }
    // getResourceName maps the numeric id back to its package:type/name form, so the message reads
    // as a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
