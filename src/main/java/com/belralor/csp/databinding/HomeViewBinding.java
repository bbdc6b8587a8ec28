/*
 * Gives typed access to the views of the home_view layout, whose root must be a LinearLayout.
 * inflate creates the view tree and passes its root to bind. bind looks up each required child by
 * id in a fixed order and builds the binding only once every one is found. Any absent child stops
 * binding with a NullPointerException naming the first missing id, so no half-filled instance is
 * ever returned. The binding holds view references only and keeps no other state.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.BadgeView;
import com.belralor.csp.view.marqueelayout.MarqueeLayout;
import com.noober.background.view.BLTextView;

public final class HomeViewBinding implements ViewBinding {
  /**
   * Same object as lyTitlebar, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final BadgeView bvNotice;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final LinearLayout llCompass;

  @NonNull
  public final LinearLayout llData;

  /**
   * Typed as ConstraintLayout, unlike the other ll and ly fields, so the view with id ll_notice
   * must be a ConstraintLayout or subclass.
   */
  @NonNull
  public final ConstraintLayout llNotice;

  @NonNull
  public final LinearLayout lyCancle;

  @NonNull
  public final LinearLayout lyJiedan;

  @NonNull
  public final LinearLayout lyJiedaning;

  @NonNull
  public final LinearLayout lyRenwu;

  @NonNull
  public final LinearLayout lyStart;

  /**
   * Not looked up by id: bind stores the root LinearLayout here, so this field and getRoot() refer
   * to the same view.
   */
  @NonNull
  public final LinearLayout lyTitlebar;

  @NonNull
  public final MarqueeLayout marqueeLayout;

  @NonNull
  public final RelativeLayout myCenter;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tv01;

  /**
   * Typed as BLTextView from the com.noober.background library, so the view with id tv_count must
   * be that class or a subclass.
   */
  @NonNull
  public final BLTextView tvCount;

  /**
   * First of three parallel groups (tvDataN, tvDataNNumber and tvDataNQoq for N from 1 to 3),
   * bound from ids tv_data_N, tv_data_N_number and tv_data_N_qoq.
   */
  @NonNull
  public final TextView tvData1;

  @NonNull
  public final TextView tvData1Number;

  @NonNull
  public final TextView tvData1Qoq;

  @NonNull
  public final TextView tvData2;

  @NonNull
  public final TextView tvData2Number;

  @NonNull
  public final TextView tvData2Qoq;

  @NonNull
  public final TextView tvData3;

  @NonNull
  public final TextView tvData3Number;

  @NonNull
  public final TextView tvData3Qoq;

  @NonNull
  public final TextView tvJiedan;

  @NonNull
  public final TextView tvNoticeMore;

  @NonNull
  public final TextView tvRenwu;

  /**
   * Held as a plain View, so bind accepts any view class under id view_jiedan; viewRenwu is the
   * same for view_renwu.
   */
  @NonNull
  public final View viewJiedan;

  @NonNull
  public final View viewRenwu;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null;
   * argument order must match the call at the end of bind.
   */
  private HomeViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnStop, @NonNull BadgeView bvNotice, @NonNull ImageView ivNotice,
      @NonNull LinearLayout llCompass, @NonNull LinearLayout llData,
      @NonNull ConstraintLayout llNotice, @NonNull LinearLayout lyCancle,
      @NonNull LinearLayout lyJiedan, @NonNull LinearLayout lyJiedaning,
      @NonNull LinearLayout lyRenwu, @NonNull LinearLayout lyStart,
      @NonNull LinearLayout lyTitlebar, @NonNull MarqueeLayout marqueeLayout,
      @NonNull RelativeLayout myCenter, @NonNull RecyclerView rvOrder, @NonNull TextView tv01,
      @NonNull BLTextView tvCount, @NonNull TextView tvData1, @NonNull TextView tvData1Number,
      @NonNull TextView tvData1Qoq, @NonNull TextView tvData2, @NonNull TextView tvData2Number,
      @NonNull TextView tvData2Qoq, @NonNull TextView tvData3, @NonNull TextView tvData3Number,
      @NonNull TextView tvData3Qoq, @NonNull TextView tvJiedan, @NonNull TextView tvNoticeMore,
      @NonNull TextView tvRenwu, @NonNull View viewJiedan, @NonNull View viewRenwu) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnStop = btnStop;
    this.bvNotice = bvNotice;
    this.ivNotice = ivNotice;
    this.llCompass = llCompass;
    this.llData = llData;
    this.llNotice = llNotice;
    this.lyCancle = lyCancle;
    this.lyJiedan = lyJiedan;
    this.lyJiedaning = lyJiedaning;
    this.lyRenwu = lyRenwu;
    this.lyStart = lyStart;
    this.lyTitlebar = lyTitlebar;
    this.marqueeLayout = marqueeLayout;
    this.myCenter = myCenter;
    this.rvOrder = rvOrder;
    this.tv01 = tv01;
    this.tvCount = tvCount;
    this.tvData1 = tvData1;
    this.tvData1Number = tvData1Number;
    this.tvData1Qoq = tvData1Qoq;
    this.tvData2 = tvData2;
    this.tvData2Number = tvData2Number;
    this.tvData2Qoq = tvData2Qoq;
    this.tvData3 = tvData3;
    this.tvData3Number = tvData3Number;
    this.tvData3Qoq = tvData3Qoq;
    this.tvJiedan = tvJiedan;
    this.tvNoticeMore = tvNoticeMore;
    this.tvRenwu = tvRenwu;
    this.viewJiedan = viewJiedan;
    this.viewRenwu = viewRenwu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build the root's
    // LayoutParams. Attaching is done by addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child is reported even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as it matches home_view.
   * ViewBindings.findChildViewById searches rootView's descendants, not rootView itself.
   */
  @NonNull
  public static HomeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that was not found.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break leaves id naming the view that
      // failed.
      id = R.id.btn_cancle;
      // The result type is inferred from the variable, so a view found under this id but of
      // another class throws ClassCastException here instead of reaching the missing-id path.
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // Example: if btn_cancle, btn_stop and iv_notice all exist but bv_notice does not, the block
      // exits here with id equal to R.id.bv_notice; iv_notice is never searched.
      id = R.id.bv_notice;
      BadgeView bvNotice = ViewBindings.findChildViewById(rootView, id);
      if (bvNotice == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ll_compass;
      LinearLayout llCompass = ViewBindings.findChildViewById(rootView, id);
      if (llCompass == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      ConstraintLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ly_cancle;
      LinearLayout lyCancle = ViewBindings.findChildViewById(rootView, id);
      if (lyCancle == null) {
        break missingId;
      }

      id = R.id.ly_jiedan;
      LinearLayout lyJiedan = ViewBindings.findChildViewById(rootView, id);
      if (lyJiedan == null) {
        break missingId;
      }

      id = R.id.ly_jiedaning;
      LinearLayout lyJiedaning = ViewBindings.findChildViewById(rootView, id);
      if (lyJiedaning == null) {
        break missingId;
      }

      id = R.id.ly_renwu;
      LinearLayout lyRenwu = ViewBindings.findChildViewById(rootView, id);
      if (lyRenwu == null) {
        break missingId;
      }

      id = R.id.ly_start;
      LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      // No lookup is needed, and id keeps R.id.ly_start, which is harmless because only a failed
      // lookup breaks out. The cast fails with ClassCastException if the root is not a
      // LinearLayout, before the remaining lookups run.
      LinearLayout lyTitlebar = (LinearLayout) rootView;

      id = R.id.marquee_layout;
      MarqueeLayout marqueeLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeLayout == null) {
        break missingId;
      }

      id = R.id.my_center;
      RelativeLayout myCenter = ViewBindings.findChildViewById(rootView, id);
      if (myCenter == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_data_1;
      TextView tvData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvData1 == null) {
        break missingId;
      }

      id = R.id.tv_data_1_number;
      TextView tvData1Number = ViewBindings.findChildViewById(rootView, id);
      if (tvData1Number == null) {
        break missingId;
      }

      id = R.id.tv_data_1_qoq;
      TextView tvData1Qoq = ViewBindings.findChildViewById(rootView, id);
      if (tvData1Qoq == null) {
        break missingId;
      }

      id = R.id.tv_data_2;
      TextView tvData2 = ViewBindings.findChildViewById(rootView, id);
      if (tvData2 == null) {
        break missingId;
      }

      id = R.id.tv_data_2_number;
      TextView tvData2Number = ViewBindings.findChildViewById(rootView, id);
      if (tvData2Number == null) {
        break missingId;
      }

      id = R.id.tv_data_2_qoq;
      TextView tvData2Qoq = ViewBindings.findChildViewById(rootView, id);
      if (tvData2Qoq == null) {
        break missingId;
      }

      id = R.id.tv_data_3;
      TextView tvData3 = ViewBindings.findChildViewById(rootView, id);
      if (tvData3 == null) {
        break missingId;
      }

      id = R.id.tv_data_3_number;
      TextView tvData3Number = ViewBindings.findChildViewById(rootView, id);
      if (tvData3Number == null) {
        break missingId;
      }

      id = R.id.tv_data_3_qoq;
      TextView tvData3Qoq = ViewBindings.findChildViewById(rootView, id);
      if (tvData3Qoq == null) {
        break missingId;
      }

      id = R.id.tv_jiedan;
      TextView tvJiedan = ViewBindings.findChildViewById(rootView, id);
      if (tvJiedan == null) {
        break missingId;
      }

      id = R.id.tv_notice_more;
      TextView tvNoticeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMore == null) {
        break missingId;
      }

      id = R.id.tv_renwu;
      TextView tvRenwu = ViewBindings.findChildViewById(rootView, id);
      if (tvRenwu == null) {
        break missingId;
      }

      id = R.id.view_jiedan;
      View viewJiedan = ViewBindings.findChildViewById(rootView, id);
      if (viewJiedan == null) {
        break missingId;
      }

      id = R.id.view_renwu;
      View viewRenwu = ViewBindings.findChildViewById(rootView, id);
      if (viewRenwu == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded; the argument order must line up with the
      // constructor's parameters.
      return new HomeViewBinding((LinearLayout) rootView, btnCancle, btnStop, bvNotice, ivNotice,
          llCompass, llData, llNotice, lyCancle, lyJiedan, lyJiedaning, lyRenwu, lyStart,
          lyTitlebar, marqueeLayout, myCenter, rvOrder, tv01, tvCount, tvData1, tvData1Number,
          tvData1Qoq, tvData2, tvData2Number, tvData2Qoq, tvData3, tvData3Number, tvData3Qoq,
          tvJiedan, tvNoticeMore, tvRenwu, viewJiedan, viewRenwu);
    }
    // Converts the numeric id into its full resource name, in package:id/entry form;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name from the line above, e.g. the prefix followed by the entry
    // bv_notice under its package and id type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
