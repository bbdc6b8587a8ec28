/*
 * View binding for act_wd_main. bind looks up thirteen child views by id under a FrameLayout root
 * and keeps them as final fields, and getRoot returns that root. The inflate overloads inflate the
 * layout, attach it to the parent if asked, and then call bind. There are no variables and no
 * rebinding, and a missing child view makes bind throw.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.BadgeView;
import com.noober.background.view.BLTextView;

public final class ActWdMainBinding implements ViewBinding {
  /**
   * The bind method casts the root view to this type, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeView bvMessageCount;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final BLTextView tvNew;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvTime;

  private ActWdMainBinding(@NonNull FrameLayout rootView, @NonNull BadgeView bvMessageCount,
      @NonNull FrameLayout fl, @NonNull LinearLayout llBottom, @NonNull LinearLayout llSite,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlRight, @NonNull TextView tvData,
      @NonNull TextView tvHome, @NonNull TextView tvMe, @NonNull BLTextView tvNew,
      @NonNull TextView tvOrder, @NonNull TextView tvSite, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bvMessageCount = bvMessageCount;
    this.fl = fl;
    this.llBottom = llBottom;
    this.llSite = llSite;
    this.llTitle = llTitle;
    this.rlRight = rlRight;
    this.tvData = tvData;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvNew = tvNew;
    this.tvOrder = tvOrder;
    this.tvSite = tvSite;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWdMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWdMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attaching is done by hand below; a non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.act_wd_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null.
      parent.addView(root);
    }
    // Field lookup and the missing-view check happen in bind, so both inflate paths fail the same
    // way.
    return bind(root);
  }

  @NonNull
  public static ActWdMainBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block to the throw below; the constructor is reached only
    // when all thirteen views are found.
    missingId: {
      id = R.id.bv_message_count;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id.
      BadgeView bvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (bvMessageCount == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_site;
      LinearLayout llSite = ViewBindings.findChildViewById(rootView, id);
      if (llSite == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_new;
      BLTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActWdMainBinding((FrameLayout) rootView, bvMessageCount, fl, llBottom, llSite,
          llTitle, rlRight, tvData, tvHome, tvMe, tvNew, tvOrder, tvSite, tvTime);
    }
    // getResourceName gives the full resource name of the missing id, for example the entry for
    // tv_time if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
