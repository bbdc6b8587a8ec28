/*
 * Binds the pop_select_zhandian_view layout, rooted in a LinearLayout, to thirteen typed views.
 * These are a Button, two EditTexts, an ImageView, two LinearLayouts, a SmartRefreshLayout from
 * the com.scwang.smartrefresh library, three RecyclerViews and three TextViews. The inflate
 * overloads create the tree and route it through bind, which resolves the thirteen ids in a fixed
 * order and only then calls the private constructor. Every field is assigned once there and never
 * changes, so each holds the view found in the tree that was bound. If any one id is not found,
 * bind throws and yields no binding.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PopSelectZhandianViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final LinearLayout llEnclosure;

  @NonNull
  public final LinearLayout llSelectSite;

  /**
   * Typed as SmartRefreshLayout, so the view under R.id.refreshLayout must be that class or a
   * subclass; a different class there makes the cast in bind throw.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvEnclosure;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvEnclosure;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSite;

  private PopSelectZhandianViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull EditText etSearch, @NonNull ImageView imDelect,
      @NonNull LinearLayout llEnclosure, @NonNull LinearLayout llSelectSite,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvEnclosure,
      @NonNull RecyclerView rvReason, @NonNull RecyclerView rvView, @NonNull TextView tvEnclosure,
      @NonNull TextView tvReason, @NonNull TextView tvSite) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.etSearch = etSearch;
    this.imDelect = imDelect;
    this.llEnclosure = llEnclosure;
    this.llSelectSite = llSelectSite;
    this.refreshLayout = refreshLayout;
    this.rvEnclosure = rvEnclosure;
    this.rvReason = rvReason;
    this.rvView = rvView;
    this.tvEnclosure = tvEnclosure;
    this.tvReason = tvReason;
    this.tvSite = tvSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectZhandianViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectZhandianViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only supplies layout parameters here. It must be non-null when
    // attachToParent is true, as addView is called on it next.
    View root = inflater.inflate(R.layout.pop_select_zhandian_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectZhandianViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Thirteen lookups run in sequence, and a break from any of them lands on the throw with id
    // naming that lookup. For example, if the first six resolve but refreshLayout does not, the
    // rest are never tried and refreshLayout is reported.
    missingId: {
      id = R.id.btn_sumber;
      // Here and in each lookup below, the local variable fixes the result type, so a view of an
      // incompatible class under this id throws ClassCastException instead of breaking out.
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.ll_enclosure;
      LinearLayout llEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (llEnclosure == null) {
        break missingId;
      }

      id = R.id.ll_select_site;
      LinearLayout llSelectSite = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSite == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_enclosure;
      RecyclerView rvEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (rvEnclosure == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_enclosure;
      TextView tvEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnclosure == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_site;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root itself must be a LinearLayout
      // for this cast.
      return new PopSelectZhandianViewBinding((LinearLayout) rootView, btnSumber, etInput, etSearch,
          imDelect, llEnclosure, llSelectSite, refreshLayout, rvEnclosure, rvReason, rvView,
          tvEnclosure, tvReason, tvSite);
    }
    // The numeric id becomes its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
