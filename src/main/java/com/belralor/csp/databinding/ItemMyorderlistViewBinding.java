/*
 * Gives typed access to the views of the item_myorderlist_view layout: three LinearLayout
 * sections, a nested RecyclerView and ten text views. Callers get a holder either from inflate,
 * which creates the tree and forwards it to bind, or from bind on a tree they already have. bind
 * searches for the fourteen children in a fixed order, each one required, and stops at the first
 * absent ID, throwing with its resource name. The holder only stores references; it sets no text,
 * listeners or adapters itself.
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

public final class ItemMyorderlistViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyFinish;

  @NonNull
  public final LinearLayout lyOrderItem;

  @NonNull
  public final LinearLayout lyTime;

  /**
   * A list nested inside this row; this class holds the reference only and attaches no adapter to
   * it.
   */
  @NonNull
  public final RecyclerView rvSp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGongchengshi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetworkName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeiyue;

  @NonNull
  public final TextView tvYuji;

  private ItemMyorderlistViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyFinish,
      @NonNull LinearLayout lyOrderItem, @NonNull LinearLayout lyTime,
      @NonNull RecyclerView rvSp, @NonNull TextView tvAddress, @NonNull TextView tvFinish,
      @NonNull TextView tvGongchengshi, @NonNull TextView tvName,
      @NonNull TextView tvNetworkName, @NonNull TextView tvOrderNo, @NonNull TextView tvStat,
      @NonNull TextView tvTime, @NonNull TextView tvWeiyue, @NonNull TextView tvYuji) {
    this.rootView = rootView;
    this.lyFinish = lyFinish;
    this.lyOrderItem = lyOrderItem;
    this.lyTime = lyTime;
    this.rvSp = rvSp;
    this.tvAddress = tvAddress;
    this.tvFinish = tvFinish;
    this.tvGongchengshi = tvGongchengshi;
    this.tvName = tvName;
    this.tvNetworkName = tvNetworkName;
    this.tvOrderNo = tvOrderNo;
    this.tvStat = tvStat;
    this.tvTime = tvTime;
    this.tvWeiyue = tvWeiyue;
    this.tvYuji = tvYuji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyorderlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyorderlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that container, while the flag below decides attaching.
    View root = inflater.inflate(R.layout.item_myorderlist_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyorderlistViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups search the children of rootView and run in field order; id is updated first each
      // time, so a break leaves it on the missing view's ID.
      id = R.id.ly_finish;
      LinearLayout lyFinish = ViewBindings.findChildViewById(rootView, id);
      if (lyFinish == null) {
        break missingId;
      }

      id = R.id.ly_order_item;
      LinearLayout lyOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (lyOrderItem == null) {
        break missingId;
      }

      id = R.id.ly_time;
      LinearLayout lyTime = ViewBindings.findChildViewById(rootView, id);
      if (lyTime == null) {
        break missingId;
      }

      id = R.id.rv_sp;
      // A view with this ID that is not a RecyclerView fails with ClassCastException on this
      // assignment, not with the missing-view error.
      RecyclerView rvSp = ViewBindings.findChildViewById(rootView, id);
      if (rvSp == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_gongchengshi;
      TextView tvGongchengshi = ViewBindings.findChildViewById(rootView, id);
      if (tvGongchengshi == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_network_name;
      TextView tvNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weiyue;
      TextView tvWeiyue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiyue == null) {
        break missingId;
      }

      id = R.id.tv_yuji;
      TextView tvYuji = ViewBindings.findChildViewById(rootView, id);
      if (tvYuji == null) {
        break missingId;
      }

      // Built only once all fourteen lookups succeed, so a returned holder never has a null field.
      return new ItemMyorderlistViewBinding((LinearLayout) rootView, lyFinish, lyOrderItem, lyTime,
          rvSp, tvAddress, tvFinish, tvGongchengshi, tvName, tvNetworkName, tvOrderNo, tvStat,
          tvTime, tvWeiyue, tvYuji);
    }
    // For example, if tv_weiyue is absent the message ends in com.belralor.csp:id/tv_weiyue, since
    // getResourceName gives package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
