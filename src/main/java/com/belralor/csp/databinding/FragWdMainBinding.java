/*
 * Gives typed, non-null access to the views of the frag_wd_main layout through view binding; the
 * layout's root is a FrameLayout. Both inflate overloads inflate the layout and hand the root to
 * bind, which looks up each child by id in a fixed order and builds the object only when every
 * lookup succeeds. If any view is absent, bind throws a NullPointerException naming the first
 * missing id, so no instance ever holds a null view. The private constructor only stores the
 * views, and bind is the one path that creates instances.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.BadgeView;
import com.belralor.csp.view.marqueelayout.MarqueeLayout;
import com.noober.background.view.BLImageView;

public final class FragWdMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the child views, which are public final
   * fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeView bvMessageCount;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final BLImageView imBanner;

  @NonNull
  public final ImageView ivDispatching;

  @NonNull
  public final ImageView ivOutbound;

  @NonNull
  public final ImageView ivReceiving;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LinearLayout llCompass;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llLocationExchange;

  @NonNull
  public final LinearLayout llParcelExchange;

  @NonNull
  public final LinearLayout lyDaichuku;

  @NonNull
  public final LinearLayout lyDaipaigong;

  @NonNull
  public final LinearLayout lyDaiqianshou;

  @NonNull
  public final LinearLayout lyYijiedan;

  @NonNull
  public final MarqueeLayout marqueeLayout;

  @NonNull
  public final TextView tvChukuQty;

  /**
   * tvData1, tvData2 and tvData3 each come with matching Number and Qoq views, and all nine are
   * separate required lookups in bind.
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
  public final TextView tvJiedanQty;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvPaigongQty;

  @NonNull
  public final TextView tvQianshouQty;

  @NonNull
  public final View viewTitlebar;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * there; the constructor itself checks nothing.
   */
  private FragWdMainBinding(@NonNull FrameLayout rootView, @NonNull BadgeView bvMessageCount,
      @NonNull ConstraintLayout clMessage, @NonNull BLImageView imBanner,
      @NonNull ImageView ivDispatching, @NonNull ImageView ivOutbound,
      @NonNull ImageView ivReceiving, @NonNull ImageView ivSign, @NonNull LinearLayout llCompass,
      @NonNull LinearLayout llData, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llLocationExchange, @NonNull LinearLayout llParcelExchange,
      @NonNull LinearLayout lyDaichuku, @NonNull LinearLayout lyDaipaigong,
      @NonNull LinearLayout lyDaiqianshou, @NonNull LinearLayout lyYijiedan,
      @NonNull MarqueeLayout marqueeLayout, @NonNull TextView tvChukuQty, @NonNull TextView tvData1,
      @NonNull TextView tvData1Number, @NonNull TextView tvData1Qoq, @NonNull TextView tvData2,
      @NonNull TextView tvData2Number, @NonNull TextView tvData2Qoq, @NonNull TextView tvData3,
      @NonNull TextView tvData3Number, @NonNull TextView tvData3Qoq, @NonNull TextView tvJiedanQty,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvPaigongQty,
      @NonNull TextView tvQianshouQty, @NonNull View viewTitlebar) {
    // Only assignments: each field keeps the exact view that bind found, and none can change
    // afterwards because all are final.
    this.rootView = rootView;
    this.bvMessageCount = bvMessageCount;
    this.clMessage = clMessage;
    this.imBanner = imBanner;
    this.ivDispatching = ivDispatching;
    this.ivOutbound = ivOutbound;
    this.ivReceiving = ivReceiving;
    this.ivSign = ivSign;
    this.llCompass = llCompass;
    this.llData = llData;
    this.llLocation = llLocation;
    this.llLocationExchange = llLocationExchange;
    this.llParcelExchange = llParcelExchange;
    this.lyDaichuku = lyDaichuku;
    this.lyDaipaigong = lyDaipaigong;
    this.lyDaiqianshou = lyDaiqianshou;
    this.lyYijiedan = lyYijiedan;
    this.marqueeLayout = marqueeLayout;
    this.tvChukuQty = tvChukuQty;
    this.tvData1 = tvData1;
    this.tvData1Number = tvData1Number;
    this.tvData1Qoq = tvData1Qoq;
    this.tvData2 = tvData2;
    this.tvData2Number = tvData2Number;
    this.tvData2Qoq = tvData2Qoq;
    this.tvData3 = tvData3;
    this.tvData3Number = tvData3Number;
    this.tvData3Qoq = tvData3Qoq;
    this.tvJiedanQty = tvJiedanQty;
    this.tvMessageTitle = tvMessageTitle;
    this.tvPaigongQty = tvPaigongQty;
    this.tvQianshouQty = tvQianshouQty;
    this.viewTitlebar = viewTitlebar;
  }

  /**
   * Returns FrameLayout rather than View, which ViewBinding allows as a covariant return, so
   * callers need no cast to use the root as a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWdMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build layout params from, so the root's XML
    // layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWdMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater create layout params
    // from the parent while still returning the inflated root. With true, it would return the
    // parent, which bind could not use.
    View root = inflater.inflate(R.layout.frag_wd_main, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly. Attachment happens before bind, so if bind then throws, the view is still in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWdMainBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The labeled block exits only by break, because it ends in a return. id always holds the id
    // of the current lookup, so after a break it names the view that was not found. For example,
    // if iv_sign is absent, the first six lookups succeed, id becomes R.id.iv_sign, the null check
    // fails, and the message below names iv_sign.
    missingId: {
      id = R.id.bv_message_count;
      // findChildViewById infers its return type from the local variable. A view that has this id
      // but another class therefore fails with a ClassCastException here, not with the
      // missing-view error.
      BadgeView bvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (bvMessageCount == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several views are missing:
      // only the first one in this sequence appears in the exception.
      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.im_banner;
      BLImageView imBanner = ViewBindings.findChildViewById(rootView, id);
      if (imBanner == null) {
        break missingId;
      }

      id = R.id.iv_dispatching;
      ImageView ivDispatching = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatching == null) {
        break missingId;
      }

      id = R.id.iv_outbound;
      ImageView ivOutbound = ViewBindings.findChildViewById(rootView, id);
      if (ivOutbound == null) {
        break missingId;
      }

      id = R.id.iv_receiving;
      ImageView ivReceiving = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiving == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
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

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_location_exchange;
      LinearLayout llLocationExchange = ViewBindings.findChildViewById(rootView, id);
      if (llLocationExchange == null) {
        break missingId;
      }

      id = R.id.ll_parcel_exchange;
      LinearLayout llParcelExchange = ViewBindings.findChildViewById(rootView, id);
      if (llParcelExchange == null) {
        break missingId;
      }

      id = R.id.ly_daichuku;
      LinearLayout lyDaichuku = ViewBindings.findChildViewById(rootView, id);
      if (lyDaichuku == null) {
        break missingId;
      }

      id = R.id.ly_daipaigong;
      LinearLayout lyDaipaigong = ViewBindings.findChildViewById(rootView, id);
      if (lyDaipaigong == null) {
        break missingId;
      }

      id = R.id.ly_daiqianshou;
      LinearLayout lyDaiqianshou = ViewBindings.findChildViewById(rootView, id);
      if (lyDaiqianshou == null) {
        break missingId;
      }

      id = R.id.ly_yijiedan;
      LinearLayout lyYijiedan = ViewBindings.findChildViewById(rootView, id);
      if (lyYijiedan == null) {
        break missingId;
      }

      id = R.id.marquee_layout;
      MarqueeLayout marqueeLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeLayout == null) {
        break missingId;
      }

      id = R.id.tv_chuku_qty;
      TextView tvChukuQty = ViewBindings.findChildViewById(rootView, id);
      if (tvChukuQty == null) {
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

      id = R.id.tv_jiedan_qty;
      TextView tvJiedanQty = ViewBindings.findChildViewById(rootView, id);
      if (tvJiedanQty == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_paigong_qty;
      TextView tvPaigongQty = ViewBindings.findChildViewById(rootView, id);
      if (tvPaigongQty == null) {
        break missingId;
      }

      id = R.id.tv_qianshou_qty;
      TextView tvQianshouQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQianshouQty == null) {
        break missingId;
      }

      id = R.id.view_titlebar;
      // Declared as plain View, so any view class with this id satisfies the lookup; only its
      // absence fails.
      View viewTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitlebar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is then cast to
      // FrameLayout, so a root of another type fails with a ClassCastException even though all
      // children were found.
      return new FragWdMainBinding((FrameLayout) rootView, bvMessageCount, clMessage, imBanner,
          ivDispatching, ivOutbound, ivReceiving, ivSign, llCompass, llData, llLocation,
          llLocationExchange, llParcelExchange, lyDaichuku, lyDaipaigong, lyDaiqianshou,
          lyYijiedan, marqueeLayout, tvChukuQty, tvData1, tvData1Number, tvData1Qoq, tvData2,
          tvData2Number, tvData2Qoq, tvData3, tvData3Number, tvData3Qoq, tvJiedanQty,
          tvMessageTitle, tvPaigongQty, tvQianshouQty, viewTitlebar);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never get a partly bound
    // object and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
