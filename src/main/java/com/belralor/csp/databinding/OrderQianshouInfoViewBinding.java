/*
 * Holds typed references to every view of the order_qianshou_info_view layout so callers never
 * search the view tree themselves. The inflate overloads inflate that layout, optionally attach it
 * to a parent, and pass the root to bind. bind looks up each id under the root in a fixed order,
 * wraps the two included sub-layouts in their own binding objects, and either builds the holder in
 * one constructor call or throws on the first id it cannot find. Nothing is re-resolved after bind
 * returns, so a view that is later removed or replaced stays referenced here.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.ui.compose.OpenBoxConfirmView;
import com.belralor.csp.view.ChildClickableLinearLayout;

/**
 * Immutable holder: every field is final and is set exactly once by the private constructor, which
 * only bind calls, so an instance always has every view present.
 */
public final class OrderQianshouInfoViewBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayout; getRoot returns it, and it is the view to
   * place in a window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJushou;

  @NonNull
  public final Button btnQianshou;

  /**
   * Not a raw view but the binding of an included sub-layout, so its children are reached through
   * this object rather than through findViewById on the root.
   */
  @NonNull
  public final ViewQianshouLocationBinding clLocation;

  @NonNull
  public final EditText etMeno;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final LinearLayout llBatch;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llIncrement;

  @NonNull
  public final LinearLayout llIsInstall;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llOpenBox;

  @NonNull
  public final LinearLayout llOpenBoxConfirm;

  @NonNull
  public final LinearLayout llSelectYes;

  /**
   * Declared as the custom ChildClickableLinearLayout type, so the layout must use that class at
   * this id or bind fails with a cast error instead of the missing-view message.
   */
  @NonNull
  public final ChildClickableLinearLayout llUpload;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final LinearLayout lyMeno;

  @NonNull
  public final LinearLayout lyPeisong;

  @NonNull
  public final LinearLayout lyQudao;

  /**
   * Another nested binding for an included title bar; like clLocation it was built by that
   * layout's own bind call during this class's bind.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final LinearLayout lyTongdian;

  /**
   * Custom view type; the same rule as llUpload holds, since the lookup result is assigned
   * straight to this type.
   */
  @NonNull
  public final OpenBoxConfirmView openBoxConfirmView;

  /**
   * Each radio button is held separately from its group, so code can check or read one button
   * directly as well as listen on the group.
   */
  @NonNull
  public final RadioButton rbAnzhuangNo;

  @NonNull
  public final RadioButton rbAnzhuangYes;

  @NonNull
  public final RadioButton rbOpenBoxNo;

  @NonNull
  public final RadioButton rbOpenBoxYes;

  @NonNull
  public final RadioButton rbPeisongNo;

  @NonNull
  public final RadioButton rbPeisongYes;

  @NonNull
  public final RadioButton rbTongdianNo;

  @NonNull
  public final RadioButton rbTongdianYes;

  /**
   * Groups and their buttons are found independently by id anywhere under the root; bind does not
   * check that a button sits inside the group of the same name.
   */
  @NonNull
  public final RadioGroup rgAnzhuang;

  @NonNull
  public final RadioGroup rgOpenBox;

  @NonNull
  public final RadioGroup rgPeisong;

  @NonNull
  public final RadioGroup rgTongdian;

  /**
   * bind attaches no adapter or layout manager to any of the RecyclerViews; they are returned
   * exactly as inflated.
   */
  @NonNull
  public final RecyclerView rvApply;

  @NonNull
  public final RecyclerView rvBatch;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvOpenBoxImages;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCollectMoney;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPayState;

  @NonNull
  public final TextView tvQudao;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvYuyuebeizhu;

  /**
   * Parameters are positional and many share a type, so the argument list in bind must match this
   * order exactly; a swapped pair of LinearLayouts or TextViews would compile and silently bind
   * the wrong views.
   */
  private OrderQianshouInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnJushou,
      @NonNull Button btnQianshou, @NonNull ViewQianshouLocationBinding clLocation,
      @NonNull EditText etMeno, @NonNull ImageView ivNo, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivYes, @NonNull LinearLayout llBatch, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llIncrement, @NonNull LinearLayout llIsInstall,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llNo, @NonNull LinearLayout llOpenBox,
      @NonNull LinearLayout llOpenBoxConfirm, @NonNull LinearLayout llSelectYes,
      @NonNull ChildClickableLinearLayout llUpload, @NonNull LinearLayout llYes,
      @NonNull LinearLayout lyMeno, @NonNull LinearLayout lyPeisong, @NonNull LinearLayout lyQudao,
      @NonNull TitlebarBinding lyTitlebar, @NonNull LinearLayout lyTongdian,
      @NonNull OpenBoxConfirmView openBoxConfirmView, @NonNull RadioButton rbAnzhuangNo,
      @NonNull RadioButton rbAnzhuangYes, @NonNull RadioButton rbOpenBoxNo,
      @NonNull RadioButton rbOpenBoxYes, @NonNull RadioButton rbPeisongNo,
      @NonNull RadioButton rbPeisongYes, @NonNull RadioButton rbTongdianNo,
      @NonNull RadioButton rbTongdianYes, @NonNull RadioGroup rgAnzhuang,
      @NonNull RadioGroup rgOpenBox, @NonNull RadioGroup rgPeisong, @NonNull RadioGroup rgTongdian,
      @NonNull RecyclerView rvApply, @NonNull RecyclerView rvBatch, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvOpenBoxImages, @NonNull RecyclerView rvProduct,
      @NonNull TextView tvCheck, @NonNull TextView tvCollectMoney, @NonNull TextView tvMessage,
      @NonNull TextView tvPayState, @NonNull TextView tvQudao, @NonNull TextView tvStat,
      @NonNull TextView tvUpload, @NonNull TextView tvUsername, @NonNull TextView tvYuyuebeizhu) {
    // Plain field assignment with no checks; the non-null guarantee comes entirely from bind
    // having rejected every null lookup first.
    this.rootView = rootView;
    this.btnJushou = btnJushou;
    this.btnQianshou = btnQianshou;
    this.clLocation = clLocation;
    this.etMeno = etMeno;
    this.ivNo = ivNo;
    this.ivRefresh = ivRefresh;
    this.ivYes = ivYes;
    this.llBatch = llBatch;
    this.llCollect = llCollect;
    this.llIncrement = llIncrement;
    this.llIsInstall = llIsInstall;
    this.llMessage = llMessage;
    this.llNo = llNo;
    this.llOpenBox = llOpenBox;
    this.llOpenBoxConfirm = llOpenBoxConfirm;
    this.llSelectYes = llSelectYes;
    this.llUpload = llUpload;
    this.llYes = llYes;
    this.lyMeno = lyMeno;
    this.lyPeisong = lyPeisong;
    this.lyQudao = lyQudao;
    this.lyTitlebar = lyTitlebar;
    this.lyTongdian = lyTongdian;
    this.openBoxConfirmView = openBoxConfirmView;
    this.rbAnzhuangNo = rbAnzhuangNo;
    this.rbAnzhuangYes = rbAnzhuangYes;
    this.rbOpenBoxNo = rbOpenBoxNo;
    this.rbOpenBoxYes = rbOpenBoxYes;
    this.rbPeisongNo = rbPeisongNo;
    this.rbPeisongYes = rbPeisongYes;
    this.rbTongdianNo = rbTongdianNo;
    this.rbTongdianYes = rbTongdianYes;
    this.rgAnzhuang = rgAnzhuang;
    this.rgOpenBox = rgOpenBox;
    this.rgPeisong = rgPeisong;
    this.rgTongdian = rgTongdian;
    this.rvApply = rvApply;
    this.rvBatch = rvBatch;
    this.rvGoods = rvGoods;
    this.rvOpenBoxImages = rvOpenBoxImages;
    this.rvProduct = rvProduct;
    this.tvCheck = tvCheck;
    this.tvCollectMoney = tvCollectMoney;
    this.tvMessage = tvMessage;
    this.tvPayState = tvPayState;
    this.tvQudao = tvQudao;
    this.tvStat = tvStat;
    this.tvUpload = tvUpload;
    this.tvUsername = tvUsername;
    this.tvYuyuebeizhu = tvYuyuebeizhu;
  }

  /**
   * Satisfies ViewBinding with the narrowed LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call; nothing is inflated or looked up here.
    return rootView;
  }

  /**
   * Convenience form with no parent, so the layout's root is inflated without a parent to build
   * layout params from and its own layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static OrderQianshouInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which makes the null parent acceptable.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static OrderQianshouInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when attaching is requested, so the inflater
    // returns the layout's own root rather than the parent; the parent is still used to build
    // proper layout params for that root.
    View root = inflater.inflate(R.layout.order_qianshou_info_view, parent, false);
    // Attaching is done by hand after inflation, which keeps root pointing at the inflated layout
    // that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing view throws with the root already attached
    // to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all required ids; it is also how a caller binds a
   * layout it inflated or included itself.
   */
  @NonNull
  public static OrderQianshouInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block used as a forward jump: each break skips the remaining lookups and the return,
    // landing on the throw below with id still holding the failing lookup.
    missingId: {
      id = R.id.btn_jushou;
      // findChildViewById is generic, so the result is cast to the declared type by assignment; a
      // view of another class at this id raises ClassCastException here rather than the
      // missing-view error.
      Button btnJushou = ViewBindings.findChildViewById(rootView, id);
      if (btnJushou == null) {
        break missingId;
      }

      id = R.id.btn_qianshou;
      Button btnQianshou = ViewBindings.findChildViewById(rootView, id);
      if (btnQianshou == null) {
        break missingId;
      }

      id = R.id.cl_location;
      // Found as a plain View because only the included layout's own binding knows its structure.
      View clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }
      // This nested bind can itself throw if the included layout lacks one of its own required
      // children, before any later id here is checked.
      ViewQianshouLocationBinding binding_clLocation = ViewQianshouLocationBinding.bind(clLocation);

      id = R.id.et_meno;
      EditText etMeno = ViewBindings.findChildViewById(rootView, id);
      if (etMeno == null) {
        break missingId;
      }

      id = R.id.iv_no;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_yes;
      ImageView ivYes = ViewBindings.findChildViewById(rootView, id);
      if (ivYes == null) {
        break missingId;
      }

      id = R.id.ll_batch;
      LinearLayout llBatch = ViewBindings.findChildViewById(rootView, id);
      if (llBatch == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_increment;
      LinearLayout llIncrement = ViewBindings.findChildViewById(rootView, id);
      if (llIncrement == null) {
        break missingId;
      }

      id = R.id.ll_is_install;
      LinearLayout llIsInstall = ViewBindings.findChildViewById(rootView, id);
      if (llIsInstall == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_no;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.ll_open_box;
      LinearLayout llOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (llOpenBox == null) {
        break missingId;
      }

      id = R.id.ll_open_box_confirm;
      LinearLayout llOpenBoxConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llOpenBoxConfirm == null) {
        break missingId;
      }

      id = R.id.ll_select_yes;
      LinearLayout llSelectYes = ViewBindings.findChildViewById(rootView, id);
      if (llSelectYes == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      // The cast to the custom type happens on this assignment, so layout and code must agree on
      // ChildClickableLinearLayout.
      ChildClickableLinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.ll_yes;
      LinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      id = R.id.ly_meno;
      LinearLayout lyMeno = ViewBindings.findChildViewById(rootView, id);
      if (lyMeno == null) {
        break missingId;
      }

      id = R.id.ly_peisong;
      LinearLayout lyPeisong = ViewBindings.findChildViewById(rootView, id);
      if (lyPeisong == null) {
        break missingId;
      }

      id = R.id.ly_qudao;
      LinearLayout lyQudao = ViewBindings.findChildViewById(rootView, id);
      if (lyQudao == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Same two-step pattern as cl_location: find the include's root, then hand it to the
      // included layout's binding.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // A failure inside TitlebarBinding.bind reports an id from the title bar layout, not from
      // this one.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.ly_tongdian;
      LinearLayout lyTongdian = ViewBindings.findChildViewById(rootView, id);
      if (lyTongdian == null) {
        break missingId;
      }

      id = R.id.open_box_confirm_view;
      // As with llUpload, the id must resolve to an OpenBoxConfirmView instance, not just any
      // view.
      OpenBoxConfirmView openBoxConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (openBoxConfirmView == null) {
        break missingId;
      }

      id = R.id.rb_anzhuang_no;
      RadioButton rbAnzhuangNo = ViewBindings.findChildViewById(rootView, id);
      if (rbAnzhuangNo == null) {
        break missingId;
      }

      id = R.id.rb_anzhuang_yes;
      RadioButton rbAnzhuangYes = ViewBindings.findChildViewById(rootView, id);
      if (rbAnzhuangYes == null) {
        break missingId;
      }

      id = R.id.rb_open_box_no;
      RadioButton rbOpenBoxNo = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenBoxNo == null) {
        break missingId;
      }

      id = R.id.rb_open_box_yes;
      RadioButton rbOpenBoxYes = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenBoxYes == null) {
        break missingId;
      }

      id = R.id.rb_peisong_no;
      RadioButton rbPeisongNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPeisongNo == null) {
        break missingId;
      }

      id = R.id.rb_peisong_yes;
      RadioButton rbPeisongYes = ViewBindings.findChildViewById(rootView, id);
      if (rbPeisongYes == null) {
        break missingId;
      }

      id = R.id.rb_tongdian_no;
      RadioButton rbTongdianNo = ViewBindings.findChildViewById(rootView, id);
      if (rbTongdianNo == null) {
        break missingId;
      }

      id = R.id.rb_tongdian_yes;
      RadioButton rbTongdianYes = ViewBindings.findChildViewById(rootView, id);
      if (rbTongdianYes == null) {
        break missingId;
      }

      id = R.id.rg_anzhuang;
      RadioGroup rgAnzhuang = ViewBindings.findChildViewById(rootView, id);
      if (rgAnzhuang == null) {
        break missingId;
      }

      id = R.id.rg_open_box;
      RadioGroup rgOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (rgOpenBox == null) {
        break missingId;
      }

      id = R.id.rg_peisong;
      RadioGroup rgPeisong = ViewBindings.findChildViewById(rootView, id);
      if (rgPeisong == null) {
        break missingId;
      }

      id = R.id.rg_tongdian;
      RadioGroup rgTongdian = ViewBindings.findChildViewById(rootView, id);
      if (rgTongdian == null) {
        break missingId;
      }

      id = R.id.rv_apply;
      RecyclerView rvApply = ViewBindings.findChildViewById(rootView, id);
      if (rvApply == null) {
        break missingId;
      }

      id = R.id.rv_batch;
      RecyclerView rvBatch = ViewBindings.findChildViewById(rootView, id);
      if (rvBatch == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_open_box_images;
      RecyclerView rvOpenBoxImages = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenBoxImages == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_collect_money;
      TextView tvCollectMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMoney == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      TextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      id = R.id.tv_qudao;
      TextView tvQudao = ViewBindings.findChildViewById(rootView, id);
      if (tvQudao == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every one of the lookups above found a view.
      id = R.id.tv_yuyuebeizhu;
      TextView tvYuyuebeizhu = ViewBindings.findChildViewById(rootView, id);
      if (tvYuyuebeizhu == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a root of
      // another type fails with ClassCastException even when every child exists.
      return new OrderQianshouInfoViewBinding((LinearLayout) rootView, btnJushou, btnQianshou,
          binding_clLocation, etMeno, ivNo, ivRefresh, ivYes, llBatch, llCollect, llIncrement,
          llIsInstall, llMessage, llNo, llOpenBox, llOpenBoxConfirm, llSelectYes, llUpload, llYes,
          lyMeno, lyPeisong, lyQudao, binding_lyTitlebar, lyTongdian, openBoxConfirmView,
          rbAnzhuangNo, rbAnzhuangYes, rbOpenBoxNo, rbOpenBoxYes, rbPeisongNo, rbPeisongYes,
          rbTongdianNo, rbTongdianYes, rgAnzhuang, rgOpenBox, rgPeisong, rgTongdian, rvApply,
          rvBatch, rvGoods, rvOpenBoxImages, rvProduct, tvCheck, tvCollectMoney, tvMessage,
          tvPayState, tvQudao, tvStat, tvUpload, tvUsername, tvYuyuebeizhu);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // "package:type/entry" form, such as one ending in id/tv_stat, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for any missing view, so callers that catch it
    // cannot tell it apart from other null errors except by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
