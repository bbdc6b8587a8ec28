/*
 * Gives typed access to the views of layout_survey_result, whose root is a
 * ChildClickableConstraintLayout. inflate builds the tree and forwards it to bind. bind resolves
 * seventeen children by id in a fixed order and stops at the first one that is absent, throwing
 * with its resource name. The root is held twice: as the private rootView returned by getRoot, and
 * as the public clSurveyResult. Both point to the same object.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableConstraintLayout;
import com.belralor.csp.view.ChildClickableRecycleView;

public final class LayoutSurveyResultBinding implements ViewBinding {
  @NonNull
  private final ChildClickableConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by the id cl_spare, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout clSpare;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ChildClickableConstraintLayout clSurveyResult;

  /**
   * A ConstraintLayout Group, whose visibility applies to the views it references. Those
   * referenced views are not listed in this class.
   */
  @NonNull
  public final Group groupSpareUpload;

  @NonNull
  public final ImageView ivAddSpare;

  @NonNull
  public final ImageView ivSpareUploadArrow;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RadioButton rbSpareNo;

  @NonNull
  public final RadioButton rbSpareYes;

  /**
   * rbSpareNo and rbSpareYes are looked up from the root, not from this group. bind therefore does
   * not check that they sit inside it.
   */
  @NonNull
  public final RadioGroup rgSpare;

  @NonNull
  public final ChildClickableRecycleView rvSpare;

  @NonNull
  public final TextView tvAddSpare;

  @NonNull
  public final TextView tvSpareAttachTitle;

  @NonNull
  public final TextView tvSpareAttachTitlePre;

  @NonNull
  public final TextView tvSparePre;

  @NonNull
  public final TextView tvSpareTitle;

  @NonNull
  public final TextView tvSpareUpload;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePre;

  /**
   * The constructor is private, so bind is the only way to create a binding, and each argument has
   * already passed its null check there.
   */
  private LayoutSurveyResultBinding(@NonNull ChildClickableConstraintLayout rootView,
      @NonNull ConstraintLayout clSpare,
      @NonNull ChildClickableConstraintLayout clSurveyResult, @NonNull Group groupSpareUpload,
      @NonNull ImageView ivAddSpare, @NonNull ImageView ivSpareUploadArrow, @NonNull View line1,
      @NonNull RadioButton rbSpareNo, @NonNull RadioButton rbSpareYes,
      @NonNull RadioGroup rgSpare, @NonNull ChildClickableRecycleView rvSpare,
      @NonNull TextView tvAddSpare, @NonNull TextView tvSpareAttachTitle,
      @NonNull TextView tvSpareAttachTitlePre, @NonNull TextView tvSparePre,
      @NonNull TextView tvSpareTitle, @NonNull TextView tvSpareUpload, @NonNull TextView tvTitle,
      @NonNull TextView tvTitlePre) {
    this.rootView = rootView;
    this.clSpare = clSpare;
    this.clSurveyResult = clSurveyResult;
    this.groupSpareUpload = groupSpareUpload;
    this.ivAddSpare = ivAddSpare;
    this.ivSpareUploadArrow = ivSpareUploadArrow;
    this.line1 = line1;
    this.rbSpareNo = rbSpareNo;
    this.rbSpareYes = rbSpareYes;
    this.rgSpare = rgSpare;
    this.rvSpare = rvSpare;
    this.tvAddSpare = tvAddSpare;
    this.tvSpareAttachTitle = tvSpareAttachTitle;
    this.tvSpareAttachTitlePre = tvSpareAttachTitlePre;
    this.tvSparePre = tvSparePre;
    this.tvSpareTitle = tvSpareTitle;
    this.tvSpareUpload = tvSpareUpload;
    this.tvTitle = tvTitle;
    this.tvTitlePre = tvTitlePre;
  }

  @Override
  @NonNull
  public ChildClickableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the inflated root instead of the parent.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_survey_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below stores its id before searching, so a break leaves id naming the first
    // absent view. For example, if only tv_title_pre is missing, all sixteen earlier lookups
    // succeed, and the message names tv_title_pre.
    missingId: {
      id = R.id.cl_spare;
      ConstraintLayout clSpare = ViewBindings.findChildViewById(rootView, id);
      if (clSpare == null) {
        break missingId;
      }

      // The root is cast here, after cl_spare is found but before the remaining lookups. A root of
      // another type therefore raises ClassCastException, unless cl_spare was already missing and
      // caused a break first.
      ChildClickableConstraintLayout clSurveyResult = (ChildClickableConstraintLayout) rootView;

      id = R.id.group_spare_upload;
      Group groupSpareUpload = ViewBindings.findChildViewById(rootView, id);
      if (groupSpareUpload == null) {
        break missingId;
      }

      id = R.id.iv_add_spare;
      ImageView ivAddSpare = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSpare == null) {
        break missingId;
      }

      id = R.id.iv_spare_upload_arrow;
      ImageView ivSpareUploadArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSpareUploadArrow == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rb_spare_no;
      RadioButton rbSpareNo = ViewBindings.findChildViewById(rootView, id);
      if (rbSpareNo == null) {
        break missingId;
      }

      id = R.id.rb_spare_yes;
      RadioButton rbSpareYes = ViewBindings.findChildViewById(rootView, id);
      if (rbSpareYes == null) {
        break missingId;
      }

      id = R.id.rg_spare;
      RadioGroup rgSpare = ViewBindings.findChildViewById(rootView, id);
      if (rgSpare == null) {
        break missingId;
      }

      id = R.id.rv_spare;
      // findChildViewById is generic, so the declared type of the variable picks the cast. A view
      // with this id but of another class fails here with ClassCastException, not with the
      // missing-view exception.
      ChildClickableRecycleView rvSpare = ViewBindings.findChildViewById(rootView, id);
      if (rvSpare == null) {
        break missingId;
      }

      id = R.id.tv_add_spare;
      TextView tvAddSpare = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSpare == null) {
        break missingId;
      }

      id = R.id.tv_spare_attach_title;
      TextView tvSpareAttachTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpareAttachTitle == null) {
        break missingId;
      }

      id = R.id.tv_spare_attach_title_pre;
      TextView tvSpareAttachTitlePre = ViewBindings.findChildViewById(rootView, id);
      if (tvSpareAttachTitlePre == null) {
        break missingId;
      }

      id = R.id.tv_spare_pre;
      TextView tvSparePre = ViewBindings.findChildViewById(rootView, id);
      if (tvSparePre == null) {
        break missingId;
      }

      id = R.id.tv_spare_title;
      TextView tvSpareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpareTitle == null) {
        break missingId;
      }

      id = R.id.tv_spare_upload;
      TextView tvSpareUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvSpareUpload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_pre;
      TextView tvTitlePre = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePre == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, and the same object is also
      // passed as clSurveyResult.
      return new LayoutSurveyResultBinding((ChildClickableConstraintLayout) rootView, clSpare,
          clSurveyResult, groupSpareUpload, ivAddSpare, ivSpareUploadArrow, line1, rbSpareNo,
          rbSpareYes, rgSpare, rvSpare, tvAddSpare, tvSpareAttachTitle, tvSpareAttachTitlePre,
          tvSparePre, tvSpareTitle, tvSpareUpload, tvTitle, tvTitlePre);
    }
    // The message has the form of the prefix followed by the full resource name of the id left by
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
