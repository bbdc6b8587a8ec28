/*
 * Binds a layout with a LinearLayout root: three LinearLayouts, a BLLinearLayout, a title bar held
 * as its own nested binding, three plain Views, a SmartRefreshLayout, three RelativeLayouts, a
 * RecyclerView, three TextViews and three BLViews. Both inflate overloads end in bind, which
 * resolves every ID in a fixed order and throws if any is missing, so a returned binding has all
 * nineteen references set. The title bar is the only member resolved in two steps: its view is
 * found first, then handed to TitlebarBinding.bind before the remaining lookups continue.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the view "wd_qianshoulist_view.xml".
 */
@SuppressWarnings({"unused", "UnnecessaryInitializer", "FieldCanBeLocal", "CanBeFinal"})
public final class WdQianshoulistViewBinding implements ViewBinding {
  // The root is exposed only through getRoot; unlike the first layout's binding, no public field
  // repeats it.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listLayout1;

  @NonNull
  public final LinearLayout listLayout2;

  @NonNull
  public final LinearLayout listLayout3;

  // Library view classes; the layout must declare these classes at these IDs, or the typed
  // assignment in bind fails with ClassCastException.
  @NonNull
  public final BLLinearLayout llHome;

  // Holds the nested binding for the title bar, not its view; the title bar's root view is reached
  // through this binding's getRoot.
  @NonNull
  public final TitlebarBinding lyTitlebar;

  // Typed as plain View, so only View methods are available on these three without a cast.
  @NonNull
  public final View oView1;

  @NonNull
  public final View oView2;

  @NonNull
  public final View oView3;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAppliances;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlRetail;

  @NonNull
  public final RecyclerView rvOrder2;

  @NonNull
  public final TextView tvView1;

  @NonNull
  public final TextView tvView2;

  @NonNull
  public final TextView tvView3;

  @NonNull
  public final BLView vAppliances;

  @NonNull
  public final BLView vHome;

  @NonNull
  public final BLView vRetail;

  // Only bind calls this, once every view and the nested title bar binding exist.
  private WdQianshoulistViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listLayout1, @NonNull LinearLayout listLayout2,
      @NonNull LinearLayout listLayout3, @NonNull BLLinearLayout llHome,
      @NonNull TitlebarBinding lyTitlebar, @NonNull View oView1, @NonNull View oView2,
      @NonNull View oView3, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlAppliances, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlRetail, @NonNull RecyclerView rvOrder2, @NonNull TextView tvView1,
      @NonNull TextView tvView2, @NonNull TextView tvView3, @NonNull BLView vAppliances,
      @NonNull BLView vHome, @NonNull BLView vRetail) {
    this.rootView = rootView;
    this.listLayout1 = listLayout1;
    this.listLayout2 = listLayout2;
    this.listLayout3 = listLayout3;
    this.llHome = llHome;
    this.lyTitlebar = lyTitlebar;
    this.oView1 = oView1;
    this.oView2 = oView2;
    this.oView3 = oView3;
    this.refreshLayout = refreshLayout;
    this.rlAppliances = rlAppliances;
    this.rlHome = rlHome;
    this.rlRetail = rlRetail;
    this.rvOrder2 = rvOrder2;
    this.tvView1 = tvView1;
    this.tvView2 = tvView2;
    this.tvView3 = tvView3;
    this.vAppliances = vAppliances;
    this.vHome = vHome;
    this.vRetail = vRetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WdQianshoulistViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WdQianshoulistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is always false here, so
    // inflate returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.wd_qianshoulist_view, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // The root must be a LinearLayout, or the cast at the end throws ClassCastException after all
  // lookups have passed.
  @NonNull
  public static WdQianshoulistViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found; only
    // the first missing view in this order is reported.
    int id;
    missingId: {
      id = R.id.list_layout1;
      LinearLayout listLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout1 == null) {
        break missingId;
      }

      id = R.id.list_layout2;
      LinearLayout listLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout2 == null) {
        break missingId;
      }

      id = R.id.list_layout3;
      LinearLayout listLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_home;
      BLLinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Looked up as a plain View because it is only passed on to TitlebarBinding.bind.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Runs right away, before the lookups below, so if the nested bind throws, the views after
      // the title bar are never checked.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.o_view1;
      View oView1 = ViewBindings.findChildViewById(rootView, id);
      if (oView1 == null) {
        break missingId;
      }

      id = R.id.o_view2;
      View oView2 = ViewBindings.findChildViewById(rootView, id);
      if (oView2 == null) {
        break missingId;
      }

      id = R.id.o_view3;
      View oView3 = ViewBindings.findChildViewById(rootView, id);
      if (oView3 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_appliances;
      RelativeLayout rlAppliances = ViewBindings.findChildViewById(rootView, id);
      if (rlAppliances == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_retail;
      RelativeLayout rlRetail = ViewBindings.findChildViewById(rootView, id);
      if (rlRetail == null) {
        break missingId;
      }

      id = R.id.rv_order2;
      RecyclerView rvOrder2 = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder2 == null) {
        break missingId;
      }

      id = R.id.tv_view1;
      TextView tvView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvView1 == null) {
        break missingId;
      }

      id = R.id.tv_view2;
      TextView tvView2 = ViewBindings.findChildViewById(rootView, id);
      if (tvView2 == null) {
        break missingId;
      }

      id = R.id.tv_view3;
      TextView tvView3 = ViewBindings.findChildViewById(rootView, id);
      if (tvView3 == null) {
        break missingId;
      }

      id = R.id.v_appliances;
      BLView vAppliances = ViewBindings.findChildViewById(rootView, id);
      if (vAppliances == null) {
        break missingId;
      }

      id = R.id.v_home;
      BLView vHome = ViewBindings.findChildViewById(rootView, id);
      if (vHome == null) {
        break missingId;
      }

      id = R.id.v_retail;
      BLView vRetail = ViewBindings.findChildViewById(rootView, id);
      if (vRetail == null) {
        break missingId;
      }

      // The nested binding, not the raw title bar view, goes into the constructor.
      return new WdQianshoulistViewBinding((LinearLayout) rootView, listLayout1, listLayout2,
          listLayout3, llHome, binding_lyTitlebar, oView1, oView2, oView3, refreshLayout,
          rlAppliances, rlHome, rlRetail, rvOrder2, tvView1, tvView2, tvView3, vAppliances, vHome,
          vRetail);
    }
    // Converts the failing ID to its resource name, such as "com.belralor.csp:id/v_home", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
