/*
 * Binds act_invitation, a LinearLayout root with two image views, a LinearLayout section and an
 * included title bar, to typed fields. inflate creates the tree and passes its root to bind. bind
 * checks the four required ids in order and wraps the title bar in its own TitlebarBinding before
 * calling the private constructor. The first absent id ends bind with a NullPointerException that
 * names it.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ActInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivApplet;

  @NonNull
  public final ImageView ivPublic;

  /**
   * This child is itself a LinearLayout and is typed that way, so a view of another class under
   * this id fails the lookup with ClassCastException.
   */
  @NonNull
  public final LinearLayout llActivityRule;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * Private; instances come only from bind once every view has been found.
   */
  private ActInvitationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApplet,
      @NonNull ImageView ivPublic, @NonNull LinearLayout llActivityRule,
      @NonNull TitlebarBinding lyTitlebar) {
    this.rootView = rootView;
    this.ivApplet = ivApplet;
    this.ivPublic = ivPublic;
    this.llActivityRule = llActivityRule;
    this.lyTitlebar = lyTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of attaching it; parent, when
    // present, supplies layout params.
    View root = inflater.inflate(R.layout.act_invitation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; root remains attached if bind throws
      // afterwards.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInvitationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_applet;
      ImageView ivApplet = ViewBindings.findChildViewById(rootView, id);
      if (ivApplet == null) {
        break missingId;
      }

      id = R.id.iv_public;
      ImageView ivPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivPublic == null) {
        break missingId;
      }

      id = R.id.ll_activity_rule;
      LinearLayout llActivityRule = ViewBindings.findChildViewById(rootView, id);
      if (llActivityRule == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Only the include's root is checked here; its inner views are resolved by
      // TitlebarBinding.bind.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      // Reached when all four lookups pass; the root must be a LinearLayout, or this cast throws.
      return new ActInvitationBinding((LinearLayout) rootView, ivApplet, ivPublic,
          llActivityRule, binding_lyTitlebar);
    }
    // If ll_activity_rule is missing, the two image lookups have already passed and id names
    // ll_activity_rule in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
