/*
 * Binds the views of the center_activity layout to typed fields so screen code can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated root to bind. Both inflate paths end in bind, which looks up
 * all 44 child views in a fixed order and builds the object only when every one is present. The
 * object then holds those view references and the root without changing them.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances exist only through bind, so a binding in hand always has every field filled. Getting
 * one through bind is the precondition for using any of the view fields.
 */
public final class CenterActivityBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot so the owner can pass it to
   * setContentView or add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below holds the first view under the root whose ID matches. It is typed
   * as the class the layout is expected to declare for that ID. Fields are final and assigned once
   * in the constructor, so they keep pointing at the same views for the life of this binding.
   */
  @NonNull
  public final BLLinearLayout dLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExperience;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivReactiveArrow;

  @NonNull
  public final ImageView ivSkill;

  @NonNull
  public final ImageView ivSkillArrow;

  @NonNull
  public final LinearLayout lLayout;

  @NonNull
  public final LinearLayout layout01;

  @NonNull
  public final LinearLayout layout02;

  /**
   * Unlike the other numbered layouts this one is a ConstraintLayout, so code that sets its child
   * layout parameters must use ConstraintLayout types.
   */
  @NonNull
  public final ConstraintLayout layout03;

  @NonNull
  public final LinearLayout layout04;

  @NonNull
  public final LinearLayout layout05;

  @NonNull
  public final LinearLayout layout06;

  @NonNull
  public final LinearLayout layout07;

  @NonNull
  public final LinearLayout layout08;

  @NonNull
  public final LinearLayout layout09;

  @NonNull
  public final LinearLayout layout10;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final BLLinearLayout llAuthorize;

  @NonNull
  public final LinearLayout llAuthorizeContent;

  @NonNull
  public final LinearLayout llChangeBiz;

  @NonNull
  public final LinearLayout llCompass;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llIncrement;

  @NonNull
  public final LinearLayout llInvitation;

  @NonNull
  public final BLLinearLayout llOrders;

  @NonNull
  public final LinearLayout llSortGoods;

  @NonNull
  public final LinearLayout llStudy;

  @NonNull
  public final LinearLayout llTsitska;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvChao;

  @NonNull
  public final BLTextView tvCount;

  @NonNull
  public final TextView tvDistribution;

  @NonNull
  public final TextView tvEngineerDisable;

  @NonNull
  public final BLTextView tvInfoRz;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvReactive;

  @NonNull
  public final TextView tvSkillMsg;

  @NonNull
  public final TextView tvSkillSubMsg;

  @NonNull
  public final TextView tvStar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vHead;

  /**
   * Private so that bind, which has already checked each argument for null, is the only caller.
   * The parameter order matches the call at the end of bind one to one, so adding or removing a
   * view means changing both together.
   */
  private CenterActivityBinding(@NonNull LinearLayout rootView, @NonNull BLLinearLayout dLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivExperience, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivReactiveArrow, @NonNull ImageView ivSkill,
      @NonNull ImageView ivSkillArrow, @NonNull LinearLayout lLayout,
      @NonNull LinearLayout layout01, @NonNull LinearLayout layout02,
      @NonNull ConstraintLayout layout03, @NonNull LinearLayout layout04,
      @NonNull LinearLayout layout05, @NonNull LinearLayout layout06,
      @NonNull LinearLayout layout07, @NonNull LinearLayout layout08,
      @NonNull LinearLayout layout09, @NonNull LinearLayout layout10,
      @NonNull LinearLayout llAddress, @NonNull BLLinearLayout llAuthorize,
      @NonNull LinearLayout llAuthorizeContent, @NonNull LinearLayout llChangeBiz,
      @NonNull LinearLayout llCompass, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llIncrement, @NonNull LinearLayout llInvitation,
      @NonNull BLLinearLayout llOrders, @NonNull LinearLayout llSortGoods,
      @NonNull LinearLayout llStudy, @NonNull LinearLayout llTsitska, @NonNull RatingBar ratingBar,
      @NonNull TextView tvChao, @NonNull BLTextView tvCount, @NonNull TextView tvDistribution,
      @NonNull TextView tvEngineerDisable, @NonNull BLTextView tvInfoRz,
      @NonNull TextView tvInstall, @NonNull TextView tvNickname, @NonNull TextView tvOrders,
      @NonNull TextView tvReactive, @NonNull TextView tvSkillMsg, @NonNull TextView tvSkillSubMsg,
      @NonNull TextView tvStar, @NonNull View vHead) {
    this.rootView = rootView;
    this.dLayout = dLayout;
    this.ivBack = ivBack;
    this.ivExperience = ivExperience;
    this.ivHead = ivHead;
    this.ivReactiveArrow = ivReactiveArrow;
    this.ivSkill = ivSkill;
    this.ivSkillArrow = ivSkillArrow;
    this.lLayout = lLayout;
    this.layout01 = layout01;
    this.layout02 = layout02;
    this.layout03 = layout03;
    this.layout04 = layout04;
    this.layout05 = layout05;
    this.layout06 = layout06;
    this.layout07 = layout07;
    this.layout08 = layout08;
    this.layout09 = layout09;
    this.layout10 = layout10;
    this.llAddress = llAddress;
    this.llAuthorize = llAuthorize;
    this.llAuthorizeContent = llAuthorizeContent;
    this.llChangeBiz = llChangeBiz;
    this.llCompass = llCompass;
    this.llFeedback = llFeedback;
    this.llIncrement = llIncrement;
    this.llInvitation = llInvitation;
    this.llOrders = llOrders;
    this.llSortGoods = llSortGoods;
    this.llStudy = llStudy;
    this.llTsitska = llTsitska;
    this.ratingBar = ratingBar;
    this.tvChao = tvChao;
    this.tvCount = tvCount;
    this.tvDistribution = tvDistribution;
    this.tvEngineerDisable = tvEngineerDisable;
    this.tvInfoRz = tvInfoRz;
    this.tvInstall = tvInstall;
    this.tvNickname = tvNickname;
    this.tvOrders = tvOrders;
    this.tvReactive = tvReactive;
    this.tvSkillMsg = tvSkillMsg;
    this.tvSkillSubMsg = tvSkillSubMsg;
    this.tvStar = tvStar;
    this.vHead = vHead;
  }

  /**
   * Satisfies the ViewBinding contract. The return type is narrowed to LinearLayout because bind
   * casts the root to that class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the common activity case, where no parent exists yet. The root comes back
   * detached, ready to be passed to setContentView.
   */
  @NonNull
  public static CenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it. When
   * it is false the parent may be null and only informs layout parameters.
   */
  @NonNull
  public static CenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot to false lets the inflater build the root's
    // layout parameters from that parent without attaching it. The attach, if wanted, happens by
    // hand below, so bind always receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.center_activity, parent, false);
    // Attaching after inflation keeps the returned root the layout's own top view whichever way
    // the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates the lookup and null checks to bind, so the inflate paths fail exactly as bind does
    // when an ID is missing.
    return bind(root);
  }

  /**
   * Builds a binding from an existing root, for example one inflated elsewhere or held by a list
   * item. It succeeds only if every one of the 44 IDs resolves. It throws rather than returning
   * null, so callers never have to check the result.
   */
  @NonNull
  public static CenterActivityBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its ID, which names it in the error.
    int id;
    // Every successful lookup falls through to the next one, and any null jumps past the final
    // return to the error code after the block. This keeps a single exit for failures without
    // nesting the 44 checks.
    missingId: {
      // The id variable is reassigned just before each lookup, so at a break it still names the
      // view that was not found. When several are missing, only the first in this order is
      // reported.
      id = R.id.d_layout;
      // The generic lookup returns whatever type the receiving variable declares. If the layout
      // puts a different view class under this ID, the assignment fails with a ClassCastException
      // rather than a null.
      BLLinearLayout dLayout = ViewBindings.findChildViewById(rootView, id);
      if (dLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_experience;
      ImageView ivExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivExperience == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_reactive_arrow;
      ImageView ivReactiveArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReactiveArrow == null) {
        break missingId;
      }

      id = R.id.iv_skill;
      ImageView ivSkill = ViewBindings.findChildViewById(rootView, id);
      if (ivSkill == null) {
        break missingId;
      }

      id = R.id.iv_skill_arrow;
      ImageView ivSkillArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSkillArrow == null) {
        break missingId;
      }

      id = R.id.l_layout;
      LinearLayout lLayout = ViewBindings.findChildViewById(rootView, id);
      if (lLayout == null) {
        break missingId;
      }

      id = R.id.layout01;
      LinearLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.layout02;
      LinearLayout layout02 = ViewBindings.findChildViewById(rootView, id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.layout03;
      ConstraintLayout layout03 = ViewBindings.findChildViewById(rootView, id);
      if (layout03 == null) {
        break missingId;
      }

      id = R.id.layout04;
      LinearLayout layout04 = ViewBindings.findChildViewById(rootView, id);
      if (layout04 == null) {
        break missingId;
      }

      id = R.id.layout05;
      LinearLayout layout05 = ViewBindings.findChildViewById(rootView, id);
      if (layout05 == null) {
        break missingId;
      }

      id = R.id.layout06;
      LinearLayout layout06 = ViewBindings.findChildViewById(rootView, id);
      if (layout06 == null) {
        break missingId;
      }

      id = R.id.layout07;
      LinearLayout layout07 = ViewBindings.findChildViewById(rootView, id);
      if (layout07 == null) {
        break missingId;
      }

      id = R.id.layout08;
      LinearLayout layout08 = ViewBindings.findChildViewById(rootView, id);
      if (layout08 == null) {
        break missingId;
      }

      id = R.id.layout09;
      LinearLayout layout09 = ViewBindings.findChildViewById(rootView, id);
      if (layout09 == null) {
        break missingId;
      }

      id = R.id.layout10;
      LinearLayout layout10 = ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_authorize;
      BLLinearLayout llAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorize == null) {
        break missingId;
      }

      id = R.id.ll_authorize_content;
      LinearLayout llAuthorizeContent = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizeContent == null) {
        break missingId;
      }

      id = R.id.ll_change_biz;
      LinearLayout llChangeBiz = ViewBindings.findChildViewById(rootView, id);
      if (llChangeBiz == null) {
        break missingId;
      }

      id = R.id.ll_compass;
      LinearLayout llCompass = ViewBindings.findChildViewById(rootView, id);
      if (llCompass == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_increment;
      LinearLayout llIncrement = ViewBindings.findChildViewById(rootView, id);
      if (llIncrement == null) {
        break missingId;
      }

      id = R.id.ll_invitation;
      LinearLayout llInvitation = ViewBindings.findChildViewById(rootView, id);
      if (llInvitation == null) {
        break missingId;
      }

      id = R.id.ll_orders;
      BLLinearLayout llOrders = ViewBindings.findChildViewById(rootView, id);
      if (llOrders == null) {
        break missingId;
      }

      id = R.id.ll_sort_goods;
      LinearLayout llSortGoods = ViewBindings.findChildViewById(rootView, id);
      if (llSortGoods == null) {
        break missingId;
      }

      id = R.id.ll_study;
      LinearLayout llStudy = ViewBindings.findChildViewById(rootView, id);
      if (llStudy == null) {
        break missingId;
      }

      id = R.id.ll_tsitska;
      LinearLayout llTsitska = ViewBindings.findChildViewById(rootView, id);
      if (llTsitska == null) {
        break missingId;
      }

      // Same check as the rest. Its ID constant is written in camel case, so a search for it by
      // snake-case name will not find it.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_chao;
      TextView tvChao = ViewBindings.findChildViewById(rootView, id);
      if (tvChao == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_distribution;
      TextView tvDistribution = ViewBindings.findChildViewById(rootView, id);
      if (tvDistribution == null) {
        break missingId;
      }

      id = R.id.tv_engineer_disable;
      TextView tvEngineerDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineerDisable == null) {
        break missingId;
      }

      id = R.id.tv_info_rz;
      BLTextView tvInfoRz = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoRz == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_orders;
      TextView tvOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tv_reactive;
      TextView tvReactive = ViewBindings.findChildViewById(rootView, id);
      if (tvReactive == null) {
        break missingId;
      }

      id = R.id.tv_skill_msg;
      TextView tvSkillMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillMsg == null) {
        break missingId;
      }

      id = R.id.tv_skill_sub_msg;
      TextView tvSkillSubMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillSubMsg == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // Last of the 44 lookups. Reaching the return after it means no break fired and every
      // argument to the constructor is non-null.
      id = R.id.v_head;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a root of the wrong class would raise a ClassCastException here.
      return new CenterActivityBinding((LinearLayout) rootView, dLayout, ivBack, ivExperience,
          ivHead, ivReactiveArrow, ivSkill, ivSkillArrow, lLayout, layout01, layout02, layout03,
          layout04, layout05, layout06, layout07, layout08, layout09, layout10, llAddress,
          llAuthorize, llAuthorizeContent, llChangeBiz, llCompass, llFeedback, llIncrement,
          llInvitation, llOrders, llSortGoods, llStudy, llTsitska, ratingBar, tvChao, tvCount,
          tvDistribution, tvEngineerDisable, tvInfoRz, tvInstall, tvNickname, tvOrders, tvReactive,
          tvSkillMsg, tvSkillSubMsg, tvStar, vHead);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry. A layout lacking
    // iv_skill, for example, passes the six checks before it and then breaks with id set to
    // R.id.iv_skill, and the message ends in id/iv_skill.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that no longer declares a view this class expects. Callers either supply a
    // root with all 44 IDs or handle this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
