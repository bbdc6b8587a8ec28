/*
 * Binds the notice_list_activity layout: an included title bar, a RecyclerView and a
 * SmartRefreshLayout under a LinearLayout root. inflate builds the layout and hands its root to
 * bind. bind checks the three ids in order and constructs the binding only if all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NoticeListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the binding produced by TitlebarBinding.bind for the included title bar, not the
   * raw view.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView reNotice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private NoticeListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView reNotice,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.reNotice = reNotice;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind; attaching
    // happens only through the addView call. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeListActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // id is updated before each lookup, so a break leaves it on the first id that was not found.
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.re_notice;
      RecyclerView reNotice = ViewBindings.findChildViewById(rootView, id);
      if (reNotice == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new NoticeListActivityBinding((LinearLayout) rootView, binding_lyTitlebar, reNotice,
          refreshLayout);
    }
    // If ly_titlebar and re_notice are found but refreshLayout is not, id is R.id.refreshLayout
    // and the message ends with a name of the form package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
