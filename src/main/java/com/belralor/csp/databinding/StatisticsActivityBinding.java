/*
 * Gives typed access to the views of the statistics_activity layout: a title bar, a refresh
 * layout, a RecyclerView and two text views. Both inflate overloads end in bind, the one place
 * that looks up every child, so an instance exists only when all five were found. The title bar
 * comes from an included layout and is wrapped by TitlebarBinding.bind, which yields a nested
 * binding rather than a bare view.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class StatisticsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included title bar, so its children are reached as lyTitlebar.tvTitle
   * and so on.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tjRecy;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private StatisticsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView tjRecy, @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.tjRecy = tjRecy;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params; attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.statistics_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves id at the first view not
    // found and skips the rest.
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // If a child of the title bar is missing, this nested bind throws on its own, naming that
      // child's id rather than ly_titlebar.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tj_recy;
      RecyclerView tjRecy = ViewBindings.findChildViewById(rootView, id);
      if (tjRecy == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new StatisticsActivityBinding((LinearLayout) rootView, binding_lyTitlebar,
          refreshLayout, tjRecy, tvEnd, tvStart);
    }
    // With tv_end absent, for example, the break happens at that step and the message ends with
    // <package>:id/tv_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
