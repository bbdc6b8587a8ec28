/*
 * Binds the bill-of-lading detail layout. Besides the title bar and a refreshable list, it exposes
 * a submit container, a count label built on BLTextView, and the tv_jp_no text view. bind checks
 * six ids in a fixed order and wraps the included title bar. It then builds the binding from all
 * six, or throws with the resource name of the first one missing.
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
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActBillOfLadingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BLTextView tvCount;

  @NonNull
  public final TextView tvJpNo;

  private ActBillOfLadingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSubmit, @NonNull TitlebarBinding lyTitlebar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull BLTextView tvCount, @NonNull TextView tvJpNo) {
    this.rootView = rootView;
    this.llSubmit = llSubmit;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvCount = tvCount;
    this.tvJpNo = tvJpNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBillOfLadingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBillOfLadingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent layout params; the manual addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_bill_of_lading_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBillOfLadingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // ly_titlebar is an include, so its root view is turned into a TitlebarBinding before the
      // remaining lookups.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      // The generic finder casts at assignment, so a view with this id but another type fails with
      // ClassCastException rather than the missing-view error.
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_jp_no;
      TextView tvJpNo = ViewBindings.findChildViewById(rootView, id);
      if (tvJpNo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to LinearLayout, so a root of
      // another type fails here.
      return new ActBillOfLadingDetailBinding((LinearLayout) rootView, llSubmit, binding_lyTitlebar,
          refreshLayout, rvList, tvCount, tvJpNo);
    }
    // For example, if tv_count is absent, lookups stop after rv_list and the message names
    // tv_count; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
