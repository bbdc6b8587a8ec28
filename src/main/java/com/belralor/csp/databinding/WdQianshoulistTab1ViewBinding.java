/*
 * Wraps a layout whose root is a LinearLayout and gives typed, non-null references to twenty-one
 * views in it: three buttons, an image, six linear layouts, a RecyclerView, a NestedScrollView and
 * nine text views. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing view to bind. Both paths end in bind, which looks up each ID in a fixed order
 * and throws as soon as one is absent. The constructor is private, so a binding only exists once
 * every lookup has succeeded, and every public field can be final and non-null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

/**
 * A view binding class for the view "wd_qianshoulist_tab1_view.xml".
 */
@SuppressWarnings({"unused", "UnnecessaryInitializer", "FieldCanBeLocal", "CanBeFinal"})
public final class WdQianshoulistTab1ViewBinding implements ViewBinding {
  // Kept private and exposed through getRoot; it is the same object as lyTab1, which bind takes
  // from the root instead of looking it up.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelect;

  @NonNull
  public final Button btnSignInfo;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView imSelectAll;

  @NonNull
  public final LinearLayout llStatistics;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout lyDelect;

  @NonNull
  public final LinearLayout lySelectAll;

  @NonNull
  public final LinearLayout lySumber;

  // Refers to the root layout itself, not a child, so it is identical to what getRoot returns.
  @NonNull
  public final LinearLayout lyTab1;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tvDingdanAll;

  @NonNull
  public final TextView tvDingdanPosun;

  @NonNull
  public final TextView tvDingdanWanhao;

  @NonNull
  public final TextView tvReceivedName;

  @NonNull
  public final TextView tvTaishuAll;

  @NonNull
  public final TextView tvTaishuWeishou;

  @NonNull
  public final TextView tvTaishuYishou;

  @NonNull
  public final TextView tvTotalName;

  @NonNull
  public final TextView tvUncollectedName;

  // Only bind calls this, after every reference has been found; the binding holds no state beyond
  // these view references.
  private WdQianshoulistTab1ViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelect,
      @NonNull Button btnSignInfo, @NonNull Button btnSumber, @NonNull ImageView imSelectAll,
      @NonNull LinearLayout llStatistics, @NonNull LinearLayout llTab,
      @NonNull LinearLayout lyDelect, @NonNull LinearLayout lySelectAll,
      @NonNull LinearLayout lySumber, @NonNull LinearLayout lyTab1, @NonNull RecyclerView rvOrder,
      @NonNull NestedScrollView sv, @NonNull TextView tvDingdanAll, @NonNull TextView tvDingdanPosun,
      @NonNull TextView tvDingdanWanhao, @NonNull TextView tvReceivedName,
      @NonNull TextView tvTaishuAll, @NonNull TextView tvTaishuWeishou,
      @NonNull TextView tvTaishuYishou, @NonNull TextView tvTotalName,
      @NonNull TextView tvUncollectedName) {
    this.rootView = rootView;
    this.btnDelect = btnDelect;
    this.btnSignInfo = btnSignInfo;
    this.btnSumber = btnSumber;
    this.imSelectAll = imSelectAll;
    this.llStatistics = llStatistics;
    this.llTab = llTab;
    this.lyDelect = lyDelect;
    this.lySelectAll = lySelectAll;
    this.lySumber = lySumber;
    this.lyTab1 = lyTab1;
    this.rvOrder = rvOrder;
    this.sv = sv;
    this.tvDingdanAll = tvDingdanAll;
    this.tvDingdanPosun = tvDingdanPosun;
    this.tvDingdanWanhao = tvDingdanWanhao;
    this.tvReceivedName = tvReceivedName;
    this.tvTaishuAll = tvTaishuAll;
    this.tvTaishuWeishou = tvTaishuWeishou;
    this.tvTaishuYishou = tvTaishuYishou;
    this.tvTotalName = tvTotalName;
    this.tvUncollectedName = tvUncollectedName;
  }

  // Narrows the return type from View to LinearLayout, so callers can use LinearLayout methods on
  // the root without a cast.
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // Inflates with no parent, so the root gets no layout params from a parent and the caller must
  // add it to a view tree itself.
  @NonNull
  public static WdQianshoulistTab1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WdQianshoulistTab1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but attaching is always false
    // here. With true, inflate would return the parent instead of the new root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.wd_qianshoulist_tab1_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Accepts any view whose tree matches this layout, such as one inflated elsewhere; the root must
  // be a LinearLayout or the casts below throw ClassCastException.
  @NonNull
  public static WdQianshoulistTab1ViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the ID that was not found.
    int id;
    // A null lookup breaks out of this block, and reaching the code after it means a view was
    // missing; the success path returns from inside. Because lookups run in this order, only the
    // first absent view is reported, e.g. if both btn_sumber and sv are missing, the message names
    // btn_sumber.
    missingId: {
      id = R.id.btn_delect;
      // The result is cast to the assignment's type, so a view with this ID but another class
      // fails with ClassCastException rather than returning null.
      Button btnDelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDelect == null) {
        break missingId;
      }

      id = R.id.btn_sign_info;
      Button btnSignInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInfo == null) {
        break missingId;
      }

      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.im_select_all;
      ImageView imSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_statistics;
      LinearLayout llStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ly_delect;
      LinearLayout lyDelect = ViewBindings.findChildViewById(rootView, id);
      if (lyDelect == null) {
        break missingId;
      }

      id = R.id.ly_select_all;
      LinearLayout lySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (lySelectAll == null) {
        break missingId;
      }

      id = R.id.ly_sumber;
      LinearLayout lySumber = ViewBindings.findChildViewById(rootView, id);
      if (lySumber == null) {
        break missingId;
      }

      // The root plays this role itself, and the lookups above only search below the root, so the
      // root is cast instead of searched for.
      LinearLayout lyTab1 = (LinearLayout) rootView;

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_dingdan_all;
      TextView tvDingdanAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDingdanAll == null) {
        break missingId;
      }

      id = R.id.tv_dingdan_posun;
      TextView tvDingdanPosun = ViewBindings.findChildViewById(rootView, id);
      if (tvDingdanPosun == null) {
        break missingId;
      }

      id = R.id.tv_dingdan_wanhao;
      TextView tvDingdanWanhao = ViewBindings.findChildViewById(rootView, id);
      if (tvDingdanWanhao == null) {
        break missingId;
      }

      id = R.id.tv_received_name;
      TextView tvReceivedName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedName == null) {
        break missingId;
      }

      id = R.id.tv_taishu_all;
      TextView tvTaishuAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTaishuAll == null) {
        break missingId;
      }

      id = R.id.tv_taishu_weishou;
      TextView tvTaishuWeishou = ViewBindings.findChildViewById(rootView, id);
      if (tvTaishuWeishou == null) {
        break missingId;
      }

      id = R.id.tv_taishu_yishou;
      TextView tvTaishuYishou = ViewBindings.findChildViewById(rootView, id);
      if (tvTaishuYishou == null) {
        break missingId;
      }

      id = R.id.tv_total_name;
      TextView tvTotalName = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalName == null) {
        break missingId;
      }

      id = R.id.tv_uncollected_name;
      TextView tvUncollectedName = ViewBindings.findChildViewById(rootView, id);
      if (tvUncollectedName == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as lyTab1, so both fields point to the
      // same view.
      return new WdQianshoulistTab1ViewBinding((LinearLayout) rootView, btnDelect, btnSignInfo,
          btnSumber, imSelectAll, llStatistics, llTab, lyDelect, lySelectAll, lySumber, lyTab1,
          rvOrder, sv, tvDingdanAll, tvDingdanPosun, tvDingdanWanhao, tvReceivedName, tvTaishuAll,
          tvTaishuWeishou, tvTaishuYishou, tvTotalName, tvUncollectedName);
    }
    // Turns the numeric ID into a readable name for the message, such as
    // "com.belralor.csp:id/rv_order".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
