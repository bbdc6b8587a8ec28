/*
 * View binding for the act_feedback layout, whose root is a LinearLayout holding a confirm button,
 * a text input with a count label, reason and enclosure lists, hint and title labels, an expand
 * row with its arrow, and an included title bar. inflate builds the view tree and then calls bind.
 * bind looks up each required child in a fixed order and either returns a binding holding every
 * view or throws an exception naming the first id it could not find. The included title bar is
 * wrapped in its own TitlebarBinding rather than stored as a plain view.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivExpandArrow;

  @NonNull
  public final LinearLayout llExpandMore;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvEnclosure;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tvEnclosureHint;

  @NonNull
  public final TextView tvEnclosureHint2;

  @NonNull
  public final TextView tvExpandMore;

  @NonNull
  public final TextView tvHintReason;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvTitleEnclosure;

  @NonNull
  public final TextView tvTitleReason;

  @NonNull
  public final TextView tvTopHint;

  private ActFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etInput, @NonNull ImageView ivExpandArrow, @NonNull LinearLayout llExpandMore,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvEnclosure,
      @NonNull RecyclerView rvReason, @NonNull TextView tvEnclosureHint,
      @NonNull TextView tvEnclosureHint2, @NonNull TextView tvExpandMore,
      @NonNull TextView tvHintReason, @NonNull TextView tvInputCount,
      @NonNull TextView tvTitleEnclosure, @NonNull TextView tvTitleReason,
      @NonNull TextView tvTopHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.ivExpandArrow = ivExpandArrow;
    this.llExpandMore = llExpandMore;
    this.lyTitlebar = lyTitlebar;
    this.rvEnclosure = rvEnclosure;
    this.rvReason = rvReason;
    this.tvEnclosureHint = tvEnclosureHint;
    this.tvEnclosureHint2 = tvEnclosureHint2;
    this.tvExpandMore = tvExpandMore;
    this.tvHintReason = tvHintReason;
    this.tvInputCount = tvInputCount;
    this.tvTitleEnclosure = tvTitleEnclosure;
    this.tvTitleReason = tvTitleReason;
    this.tvTopHint = tvTopHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent still supplies layout parameters, and
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Each lookup searches beneath the root and returns null when no child has the id, which
      // breaks out of the labeled block.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_expand_arrow;
      ImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandArrow == null) {
        break missingId;
      }

      id = R.id.ll_expand_more;
      LinearLayout llExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (llExpandMore == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // This is reached only once the title bar view exists, so TitlebarBinding.bind never
      // receives null here.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_enclosure;
      RecyclerView rvEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (rvEnclosure == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tv_enclosure_hint;
      TextView tvEnclosureHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEnclosureHint == null) {
        break missingId;
      }

      id = R.id.tv_enclosure_hint2;
      TextView tvEnclosureHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnclosureHint2 == null) {
        break missingId;
      }

      id = R.id.tv_expand_more;
      TextView tvExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandMore == null) {
        break missingId;
      }

      id = R.id.tv_hint_reason;
      TextView tvHintReason = ViewBindings.findChildViewById(rootView, id);
      if (tvHintReason == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_title_enclosure;
      TextView tvTitleEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnclosure == null) {
        break missingId;
      }

      id = R.id.tv_title_reason;
      TextView tvTitleReason = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReason == null) {
        break missingId;
      }

      id = R.id.tv_top_hint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      // All fifteen lookups succeeded at this point. The cast assumes the root is the layout's
      // LinearLayout and fails with ClassCastException for any other root type.
      return new ActFeedbackBinding((LinearLayout) rootView, btnConfirm, etInput, ivExpandArrow,
          llExpandMore, binding_lyTitlebar, rvEnclosure, rvReason, tvEnclosureHint, tvEnclosureHint2,
          tvExpandMore, tvHintReason, tvInputCount, tvTitleEnclosure, tvTitleReason, tvTopHint);
    }
    // Only the first missing id in lookup order is reported. If both et_input and tv_top_hint are
    // absent, the message names et_input, in the package:id/name form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
