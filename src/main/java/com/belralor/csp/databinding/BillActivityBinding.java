/*
 * Binds the bill_activity layout: a RecyclerView, a SmartRefreshLayout, two TextViews and a nested
 * title bar binding, under a LinearLayout root. The inflate overloads inflate the layout with
 * attach forced off, optionally add it to the parent by hand, then call bind. bind looks up the
 * five ids in a fixed order and constructs the binding only when all are present, so no public
 * field is ever null.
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

public final class BillActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView billRecy;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private BillActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView billRecy,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.billRecy = billRecy;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.bill_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws, since addView is called unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks to the throw with id holding the failing id. For example, if tv_end
    // were absent, bill_recy, ly_titlebar and refreshLayout succeed first, and the message names
    // tv_end.
    missingId: {
      id = R.id.bill_recy;
      RecyclerView billRecy = ViewBindings.findChildViewById(rootView, id);
      if (billRecy == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Built only after the title bar view passed its null check, and before refreshLayout and
      // the text views are looked up.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // The root must be a LinearLayout; otherwise the cast throws after all children were found.
      return new BillActivityBinding((LinearLayout) rootView, billRecy, binding_lyTitlebar,
          refreshLayout, tvEnd, tvStart);
    }
    // Turns the numeric id left in id into its resource name so the message points at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
