/*
 * Gives typed access to the views of the posunfankui_view layout. inflate turns the layout into a
 * view tree without letting the inflater attach it, adds it to a parent if asked, then hands the
 * tree to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one it cannot find, throwing with that id's resource name. Only when every lookup succeeds does
 * it call the private constructor, so every public field of a built instance refers to a found
 * view. The included title bar is exposed as its own TitlebarBinding rather than as a raw view,
 * and instances hold nothing beyond these final references.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableConstraintLayout;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.belralor.csp.view.ChildClickableRecycleView;

public final class PosunfankuiViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it
   * receives to LinearLayout to fill this field, so a root of another type fails with
   * ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReSubmit;

  @NonNull
  public final Button btnSamePlace;

  @NonNull
  public final Button btnSumber;

  /**
   * Typed as the app's ChildClickableConstraintLayout rather than a framework class, so the view
   * with this id in the layout must be an instance of that class. Otherwise the generic lookup's
   * result fails its cast when it is assigned in bind.
   */
  @NonNull
  public final ChildClickableConstraintLayout clPicCommunication;

  @NonNull
  public final ConstraintLayout clResubmit;

  @NonNull
  public final ChildClickableConstraintLayout clSn;

  @NonNull
  public final EditText etMeno;

  @NonNull
  public final EditText etSnInput;

  @NonNull
  public final ImageView ivSnDropdown;

  /**
   * Bound as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View linePicCommunication;

  @NonNull
  public final View lineSnCode;

  @NonNull
  public final LinearLayout llBreak;

  @NonNull
  public final ChildClickableLinearLayout llIsBroken;

  @NonNull
  public final ChildClickableLinearLayout llMemo;

  @NonNull
  public final LinearLayout llPicCommunicationTitle;

  @NonNull
  public final LinearLayout llSnCode;

  @NonNull
  public final LinearLayout llUnboxResult;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final ChildClickableLinearLayout llXinghao;

  @NonNull
  public final ChildClickableLinearLayout lyChengdu;

  /**
   * A binding for the included title bar, not a View; its views are reached through that object's
   * own fields. It is built by TitlebarBinding.bind from the view found at ly_titlebar.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RadioButton rbIsposunNo;

  @NonNull
  public final RadioButton rbIsposunYes;

  @NonNull
  public final RadioButton rbUnboxNo;

  @NonNull
  public final RadioButton rbUnboxYes;

  /**
   * Buttons and groups are bound as separate fields, and the binding does not record which button
   * sits in which group; that relationship comes only from the layout.
   */
  @NonNull
  public final RadioGroup rgIsposun;

  @NonNull
  public final RadioGroup rgUnbox;

  @NonNull
  public final RecyclerView rvChengdu;

  @NonNull
  public final ChildClickableRecycleView rvImg;

  @NonNull
  public final TextView tvBreak;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvResubmitTop;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSnHint;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvXinghao;

  private PosunfankuiViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnReSubmit,
      @NonNull Button btnSamePlace, @NonNull Button btnSumber,
      @NonNull ChildClickableConstraintLayout clPicCommunication,
      @NonNull ConstraintLayout clResubmit, @NonNull ChildClickableConstraintLayout clSn,
      @NonNull EditText etMeno, @NonNull EditText etSnInput, @NonNull ImageView ivSnDropdown,
      @NonNull View linePicCommunication, @NonNull View lineSnCode, @NonNull LinearLayout llBreak,
      @NonNull ChildClickableLinearLayout llIsBroken, @NonNull ChildClickableLinearLayout llMemo,
      @NonNull LinearLayout llPicCommunicationTitle, @NonNull LinearLayout llSnCode,
      @NonNull LinearLayout llUnboxResult, @NonNull LinearLayout llUpload,
      @NonNull ChildClickableLinearLayout llXinghao,
      @NonNull ChildClickableLinearLayout lyChengdu, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RadioButton rbIsposunNo, @NonNull RadioButton rbIsposunYes,
      @NonNull RadioButton rbUnboxNo, @NonNull RadioButton rbUnboxYes,
      @NonNull RadioGroup rgIsposun, @NonNull RadioGroup rgUnbox, @NonNull RecyclerView rvChengdu,
      @NonNull ChildClickableRecycleView rvImg, @NonNull TextView tvBreak, @NonNull TextView tvCode,
      @NonNull TextView tvMore, @NonNull TextView tvResubmitTop, @NonNull TextView tvScan,
      @NonNull TextView tvSnHint, @NonNull TextView tvUpload, @NonNull TextView tvXinghao) {
    this.rootView = rootView;
    this.btnReSubmit = btnReSubmit;
    this.btnSamePlace = btnSamePlace;
    this.btnSumber = btnSumber;
    this.clPicCommunication = clPicCommunication;
    this.clResubmit = clResubmit;
    this.clSn = clSn;
    this.etMeno = etMeno;
    this.etSnInput = etSnInput;
    this.ivSnDropdown = ivSnDropdown;
    this.linePicCommunication = linePicCommunication;
    this.lineSnCode = lineSnCode;
    this.llBreak = llBreak;
    this.llIsBroken = llIsBroken;
    this.llMemo = llMemo;
    this.llPicCommunicationTitle = llPicCommunicationTitle;
    this.llSnCode = llSnCode;
    this.llUnboxResult = llUnboxResult;
    this.llUpload = llUpload;
    this.llXinghao = llXinghao;
    this.lyChengdu = lyChengdu;
    this.lyTitlebar = lyTitlebar;
    this.rbIsposunNo = rbIsposunNo;
    this.rbIsposunYes = rbIsposunYes;
    this.rbUnboxNo = rbUnboxNo;
    this.rbUnboxYes = rbUnboxYes;
    this.rgIsposun = rgIsposun;
    this.rgUnbox = rgUnbox;
    this.rvChengdu = rvChengdu;
    this.rvImg = rvImg;
    this.tvBreak = tvBreak;
    this.tvCode = tvCode;
    this.tvMore = tvMore;
    this.tvResubmitTop = tvResubmitTop;
    this.tvScan = tvScan;
    this.tvSnHint = tvSnHint;
    this.tvUpload = tvUpload;
    this.tvXinghao = tvXinghao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosunfankuiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosunfankuiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params suited to that
    // parent. Attaching is then done by hand below, so bind always sees the inflated root itself,
    // whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.posunfankui_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosunfankuiViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this labelled block with id still naming the view that was just looked up
    // and not found; the return at the block's end is reached only when every lookup succeeded.
    // The label shares its name with the String below without conflict, because Java keeps labels
    // and variables apart.
    missingId: {
      id = R.id.btn_re_submit;
      // findChildViewById returns a generic type, so the result is cast to the declared type on
      // assignment. A view of the wrong class fails here with ClassCastException instead of taking
      // the missing-view path.
      Button btnReSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnReSubmit == null) {
        break missingId;
      }

      id = R.id.btn_same_place;
      Button btnSamePlace = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_re_submit is found but btn_same_place is not, the break here leaves id
      // equal to R.id.btn_same_place and the exception names that id; no later views are looked
      // up.
      if (btnSamePlace == null) {
        break missingId;
      }

      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.cl_pic_communication;
      ChildClickableConstraintLayout clPicCommunication = ViewBindings.findChildViewById(rootView, id);
      if (clPicCommunication == null) {
        break missingId;
      }

      id = R.id.cl_resubmit;
      ConstraintLayout clResubmit = ViewBindings.findChildViewById(rootView, id);
      if (clResubmit == null) {
        break missingId;
      }

      id = R.id.cl_sn;
      ChildClickableConstraintLayout clSn = ViewBindings.findChildViewById(rootView, id);
      if (clSn == null) {
        break missingId;
      }

      id = R.id.et_meno;
      EditText etMeno = ViewBindings.findChildViewById(rootView, id);
      if (etMeno == null) {
        break missingId;
      }

      id = R.id.et_sn_input;
      EditText etSnInput = ViewBindings.findChildViewById(rootView, id);
      if (etSnInput == null) {
        break missingId;
      }

      id = R.id.iv_sn_dropdown;
      ImageView ivSnDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivSnDropdown == null) {
        break missingId;
      }

      id = R.id.line_pic_communication;
      View linePicCommunication = ViewBindings.findChildViewById(rootView, id);
      if (linePicCommunication == null) {
        break missingId;
      }

      id = R.id.line_sn_code;
      View lineSnCode = ViewBindings.findChildViewById(rootView, id);
      if (lineSnCode == null) {
        break missingId;
      }

      id = R.id.llBreak;
      LinearLayout llBreak = ViewBindings.findChildViewById(rootView, id);
      if (llBreak == null) {
        break missingId;
      }

      id = R.id.ll_is_broken;
      ChildClickableLinearLayout llIsBroken = ViewBindings.findChildViewById(rootView, id);
      if (llIsBroken == null) {
        break missingId;
      }

      id = R.id.ll_memo;
      ChildClickableLinearLayout llMemo = ViewBindings.findChildViewById(rootView, id);
      if (llMemo == null) {
        break missingId;
      }

      id = R.id.ll_pic_communication_title;
      LinearLayout llPicCommunicationTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPicCommunicationTitle == null) {
        break missingId;
      }

      id = R.id.ll_sn_code;
      LinearLayout llSnCode = ViewBindings.findChildViewById(rootView, id);
      if (llSnCode == null) {
        break missingId;
      }

      id = R.id.ll_unbox_result;
      LinearLayout llUnboxResult = ViewBindings.findChildViewById(rootView, id);
      if (llUnboxResult == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.ll_xinghao;
      ChildClickableLinearLayout llXinghao = ViewBindings.findChildViewById(rootView, id);
      if (llXinghao == null) {
        break missingId;
      }

      id = R.id.ly_chengdu;
      ChildClickableLinearLayout lyChengdu = ViewBindings.findChildViewById(rootView, id);
      if (lyChengdu == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // ly_titlebar is first looked up as a plain View and only then handed to
      // TitlebarBinding.bind. Whatever that call throws passes out of this method unchanged, since
      // nothing here catches it, and the lookups after it are not reached.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rb_isposun_no;
      RadioButton rbIsposunNo = ViewBindings.findChildViewById(rootView, id);
      if (rbIsposunNo == null) {
        break missingId;
      }

      id = R.id.rb_isposun_yes;
      RadioButton rbIsposunYes = ViewBindings.findChildViewById(rootView, id);
      if (rbIsposunYes == null) {
        break missingId;
      }

      id = R.id.rb_unbox_no;
      RadioButton rbUnboxNo = ViewBindings.findChildViewById(rootView, id);
      if (rbUnboxNo == null) {
        break missingId;
      }

      id = R.id.rb_unbox_yes;
      RadioButton rbUnboxYes = ViewBindings.findChildViewById(rootView, id);
      if (rbUnboxYes == null) {
        break missingId;
      }

      id = R.id.rg_isposun;
      RadioGroup rgIsposun = ViewBindings.findChildViewById(rootView, id);
      if (rgIsposun == null) {
        break missingId;
      }

      id = R.id.rg_unbox;
      RadioGroup rgUnbox = ViewBindings.findChildViewById(rootView, id);
      if (rgUnbox == null) {
        break missingId;
      }

      id = R.id.rv_chengdu;
      RecyclerView rvChengdu = ViewBindings.findChildViewById(rootView, id);
      if (rvChengdu == null) {
        break missingId;
      }

      id = R.id.rv_img;
      ChildClickableRecycleView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tvBreak;
      TextView tvBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvBreak == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_resubmit_top;
      TextView tvResubmitTop = ViewBindings.findChildViewById(rootView, id);
      if (tvResubmitTop == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_sn_hint;
      TextView tvSnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSnHint == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_xinghao;
      TextView tvXinghao = ViewBindings.findChildViewById(rootView, id);
      if (tvXinghao == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The argument order must match the
      // constructor's parameter list exactly, because many neighbouring parameters share a type
      // and a swap would still compile; for example, the last eight are all TextViews, tvBreak
      // through tvXinghao.
      return new PosunfankuiViewBinding((LinearLayout) rootView, btnReSubmit, btnSamePlace,
          btnSumber, clPicCommunication, clResubmit, clSn, etMeno, etSnInput, ivSnDropdown,
          linePicCommunication, lineSnCode, llBreak, llIsBroken, llMemo, llPicCommunicationTitle,
          llSnCode, llUnboxResult, llUpload, llXinghao, lyChengdu, binding_lyTitlebar, rbIsposunNo,
          rbIsposunYes, rbUnboxNo, rbUnboxYes, rgIsposun, rgUnbox, rvChengdu, rvImg, tvBreak,
          tvCode, tvMore, tvResubmitTop, tvScan, tvSnHint, tvUpload, tvXinghao);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws its own exception if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type the other bind methods here throw for a
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
