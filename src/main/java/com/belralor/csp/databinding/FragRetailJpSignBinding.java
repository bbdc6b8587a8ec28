/*
 * Gives typed, non-null access to five views of the frag_retail_jp_sign layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind, which can also
 * be called directly. bind looks up btnSumber, imSelectAll, llSelectAll, rvOrders and tvJpNo in
 * that order. It either builds the binding or throws, naming the first id it could not find.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class FragRetailJpSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView imSelectAll;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvJpNo;

  /**
   * Called only from bind, after all five lookups returned non-null views.
   */
  private FragRetailJpSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull ImageView imSelectAll, @NonNull LinearLayout llSelectAll,
      @NonNull RecyclerView rvOrders, @NonNull TextView tvJpNo) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.imSelectAll = imSelectAll;
    this.llSelectAll = llSelectAll;
    this.rvOrders = rvOrders;
    this.tvJpNo = tvJpNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRetailJpSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragRetailJpSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; attaching, if requested, is
    // done separately below.
    View root = inflater.inflate(R.layout.frag_retail_jp_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRetailJpSignBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // A failed lookup breaks out with id holding the absent view's id. For example, if
    // R.id.ll_select_all is missing, the two earlier lookups pass, the last two never run, and the
    // message names ll_select_all.
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.im_select_all;
      ImageView imSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_orders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.tv_jp_no;
      TextView tvJpNo = ViewBindings.findChildViewById(rootView, id);
      if (tvJpNo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragRetailJpSignBinding((LinearLayout) rootView, btnSumber, imSelectAll,
          llSelectAll, rvOrders, tvJpNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
