/*
 * Binds browser_activity: a LinearLayout root with four required children, one of which,
 * ly_titlebar, is itself turned into a TitlebarBinding. inflate creates the tree and calls bind.
 * bind resolves counter_layout, ly_titlebar, rl_back and rl_title in that order and builds the
 * instance, or throws and names the first id not found. Callers reach the title bar through the
 * nested lyTitlebar binding rather than as a plain view.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class BrowserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout counterLayout;

  /**
   * A nested binding created in bind from the view with id ly_titlebar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  private BrowserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout counterLayout, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.counterLayout = counterLayout;
    this.lyTitlebar = lyTitlebar;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.counter_layout;
      LinearLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Only its presence is checked here; it is then handed to TitlebarBinding.bind, so a missing
      // ly_titlebar is reported by this class while anything raised inside the nested bind comes
      // from that call instead.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Runs before rl_back and rl_title are looked up, so an exception from the nested bind is
      // raised even when one of those later views is also missing.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      return new BrowserActivityBinding((LinearLayout) rootView, counterLayout,
          binding_lyTitlebar, rlBack, rlTitle);
    }
    // getResourceName gives the "package:id/name" form. For example, "com.belralor.csp:id/rl_back"
    // means rl_back was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
