/*
 * Holds typed references to the views of the act_order_sign_for_retail layout, so callers can
 * reach them without doing their own lookups. A caller gets an instance in one of two ways: from
 * inflate, which builds the layout and hands its root to bind, or from bind directly on a view
 * tree inflated elsewhere. bind looks up twenty-five child views by resource ID and wraps the two
 * included layouts, ly_titlebar and search_view, in their own binding classes. It then passes
 * everything to the private constructor, so a returned instance has every field set. An ID that is
 * not found makes bind throw instead of returning a partial binding.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once in the constructor, and the class keeps no other state, so an
 * instance stays tied to the one view tree it was built from.
 */
public final class ActOrderSignForRetailBinding implements ViewBinding {
  /**
   * This is the layout's top-level LinearLayout, kept private and exposed through getRoot; bind
   * casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final BLLinearLayout llSortingGoods;

  @NonNull
  public final LinearLayout llStatistics;

  /**
   * This is not a View but the binding of the included ly_titlebar layout, so its own child views
   * are reached through this object.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSignFor;

  @NonNull
  public final RelativeLayout rlSortingGoods;

  /**
   * Likewise, this holds the binding of the included search_view layout rather than the view
   * itself.
   */
  @NonNull
  public final WdSearchViewBinding searchView;

  @NonNull
  public final TextView tvDingdanAll;

  @NonNull
  public final TextView tvDingdanPosun;

  @NonNull
  public final TextView tvDingdanWanhao;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvHistoryName;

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

  @NonNull
  public final BLView vSignFor;

  @NonNull
  public final BLView vSortingGoods;

  private ActOrderSignForRetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivCollapse, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llExpand, @NonNull BLLinearLayout llSortingGoods,
      @NonNull LinearLayout llStatistics, @NonNull TitlebarBinding lyTitlebar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlSignFor,
      @NonNull RelativeLayout rlSortingGoods, @NonNull WdSearchViewBinding searchView,
      @NonNull TextView tvDingdanAll, @NonNull TextView tvDingdanPosun,
      @NonNull TextView tvDingdanWanhao, @NonNull TextView tvExpand,
      @NonNull TextView tvHistoryCount, @NonNull TextView tvHistoryName,
      @NonNull TextView tvReceivedName, @NonNull TextView tvTaishuAll,
      @NonNull TextView tvTaishuWeishou, @NonNull TextView tvTaishuYishou,
      @NonNull TextView tvTotalName, @NonNull TextView tvUncollectedName,
      @NonNull BLView vSignFor, @NonNull BLView vSortingGoods) {
    // These are plain assignments in declaration order; no view is touched or configured here.
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivCollapse = ivCollapse;
    this.ivExpand = ivExpand;
    this.llExpand = llExpand;
    this.llSortingGoods = llSortingGoods;
    this.llStatistics = llStatistics;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rlSignFor = rlSignFor;
    this.rlSortingGoods = rlSortingGoods;
    this.searchView = searchView;
    this.tvDingdanAll = tvDingdanAll;
    this.tvDingdanPosun = tvDingdanPosun;
    this.tvDingdanWanhao = tvDingdanWanhao;
    this.tvExpand = tvExpand;
    this.tvHistoryCount = tvHistoryCount;
    this.tvHistoryName = tvHistoryName;
    this.tvReceivedName = tvReceivedName;
    this.tvTaishuAll = tvTaishuAll;
    this.tvTaishuWeishou = tvTaishuWeishou;
    this.tvTaishuYishou = tvTaishuYishou;
    this.tvTotalName = tvTotalName;
    this.tvUncollectedName = tvUncollectedName;
    this.vSignFor = vSignFor;
    this.vSortingGoods = vSortingGoods;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout rather than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderSignForRetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the layout gets no layout params from a container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderSignForRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind needs.
    // A non-null parent still supplies layout params, and attaching is done below by addView.
    View root = inflater.inflate(R.layout.act_order_sign_for_retail, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, because parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderSignForRetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step first stores the resource ID in id and then looks it up, so when a lookup returns
    // null the break leaves id naming exactly that view. The checks run in a fixed order and stop
    // at the first miss, so only the first missing ID in this order is reported.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_collapse;
      ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_sorting_goods;
      BLLinearLayout llSortingGoods = ViewBindings.findChildViewById(rootView, id);
      if (llSortingGoods == null) {
        break missingId;
      }

      id = R.id.ll_statistics;
      LinearLayout llStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // The include is fetched as a plain View because the field holds a TitlebarBinding; the null
      // check comes first, so the nested bind is called only with a view that was found.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      // Unlike its neighbours, this ID is written refreshLayout rather than in snake_case. The
      // constant has to match the id declared in the layout, so renaming it there means renaming
      // it here.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_sign_for;
      RelativeLayout rlSignFor = ViewBindings.findChildViewById(rootView, id);
      if (rlSignFor == null) {
        break missingId;
      }

      id = R.id.rl_sorting_goods;
      RelativeLayout rlSortingGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlSortingGoods == null) {
        break missingId;
      }

      id = R.id.search_view;
      // This follows the same pattern as ly_titlebar: the view is found as a plain View and then
      // wrapped in WdSearchViewBinding.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      WdSearchViewBinding binding_searchView = WdSearchViewBinding.bind(searchView);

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

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_history_count;
      TextView tvHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      id = R.id.tv_history_name;
      TextView tvHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryName == null) {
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

      id = R.id.v_sign_for;
      BLView vSignFor = ViewBindings.findChildViewById(rootView, id);
      if (vSignFor == null) {
        break missingId;
      }

      id = R.id.v_sorting_goods;
      BLView vSortingGoods = ViewBindings.findChildViewById(rootView, id);
      if (vSortingGoods == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout; any other root type makes
      // this line throw ClassCastException rather than the missing-view exception.
      return new ActOrderSignForRetailBinding((LinearLayout) rootView, flContent, ivCollapse,
          ivExpand, llExpand, llSortingGoods, llStatistics, binding_lyTitlebar, refreshLayout,
          rlSignFor, rlSortingGoods, binding_searchView, tvDingdanAll, tvDingdanPosun,
          tvDingdanWanhao, tvExpand, tvHistoryCount, tvHistoryName, tvReceivedName, tvTaishuAll,
          tvTaishuWeishou, tvTaishuYishou, tvTotalName, tvUncollectedName, vSignFor, vSortingGoods);
    }
    // getResourceName yields the full resource name. For example, a missing fl_content gives
    // "Missing required view with ID: com.belralor.csp:id/fl_content".
    String missingId = rootView.getResources().getResourceName(id);
    // Execution reaches this point only through a break out of missingId, since the success path
    // returns inside the block; id therefore holds the one lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
