/*
 * Binds car_activity, a LinearLayout root whose twenty views with ids are found in a fixed order
 * and kept as final fields. inflate builds the layout detached and then adds it to the parent if
 * asked, and both routes end in bind. bind checks each lookup in turn and stops at the first
 * absent view, throwing with its resource name, so a binding is only ever built with every field
 * present.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds the views of car_activity: plate entry, vehicle and type lists, and five photo slots each with its image, delete icon and label.
 */
public final class CarActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCarHead;

  @NonNull
  public final EditText etCarNo;

  @NonNull
  public final RecyclerView typeRecy;

  @NonNull
  public final RecyclerView dlRecy;

  /**
   * Slot fields share a two-digit suffix, 01 to 05: the image, delete icon and label of one slot
   * carry the same number.
   */
  @NonNull
  public final ImageView ivI01;

  @NonNull
  public final ImageView ivDel01;

  @NonNull
  public final TextView tvT01;

  @NonNull
  public final ImageView ivI02;

  @NonNull
  public final ImageView ivDel02;

  @NonNull
  public final TextView tvT02;

  @NonNull
  public final ImageView ivI03;

  @NonNull
  public final ImageView ivDel03;

  @NonNull
  public final TextView tvT03;

  @NonNull
  public final ImageView ivI04;

  @NonNull
  public final ImageView ivDel04;

  @NonNull
  public final TextView tvT04;

  @NonNull
  public final ImageView ivI05;

  @NonNull
  public final ImageView ivDel05;

  @NonNull
  public final TextView tvT05;

  @NonNull
  public final TextView tvBtn;

  /**
   * Private, so the only caller is bind, which has checked every argument for null before passing
   * it.
   */
  private CarActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCarHead, @NonNull EditText etCarNo, @NonNull RecyclerView typeRecy, @NonNull RecyclerView dlRecy, @NonNull ImageView ivI01, @NonNull ImageView ivDel01, @NonNull TextView tvT01, @NonNull ImageView ivI02, @NonNull ImageView ivDel02, @NonNull TextView tvT02, @NonNull ImageView ivI03, @NonNull ImageView ivDel03, @NonNull TextView tvT03, @NonNull ImageView ivI04, @NonNull ImageView ivDel04, @NonNull TextView tvT04, @NonNull ImageView ivI05, @NonNull ImageView ivDel05, @NonNull TextView tvT05, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.tvCarHead = tvCarHead;
    this.etCarNo = etCarNo;
    this.typeRecy = typeRecy;
    this.dlRecy = dlRecy;
    this.ivI01 = ivI01;
    this.ivDel01 = ivDel01;
    this.tvT01 = tvT01;
    this.ivI02 = ivI02;
    this.ivDel02 = ivDel02;
    this.tvT02 = tvT02;
    this.ivI03 = ivI03;
    this.ivDel03 = ivDel03;
    this.tvT03 = tvT03;
    this.ivI04 = ivI04;
    this.ivDel04 = ivDel04;
    this.tvT04 = tvT04;
    this.ivI05 = ivI05;
    this.ivDel05 = ivDel05;
    this.tvT05 = tvT05;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the view comes back free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned View the layout's root; with true, inflate would return the
    // parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.car_activity, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarActivityBinding bind(@NonNull View rootView) {
    // id is declared before the block so it survives the break and still holds the id of the
    // lookup that failed.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor and landing on the throw below.
    missingId: {
      id = R.id.tv_car_head;
      // findChildViewById searches the views under rootView. The result is cast to the declared
      // type, so a view of another class under this id fails with ClassCastException.
      TextView tvCarHead = ViewBindings.findChildViewById(rootView, id);
      if (tvCarHead == null) {
        break missingId;
      }

      id = R.id.et_car_no;
      EditText etCarNo = ViewBindings.findChildViewById(rootView, id);
      if (etCarNo == null) {
        break missingId;
      }

      id = R.id.type_recy;
      RecyclerView typeRecy = ViewBindings.findChildViewById(rootView, id);
      if (typeRecy == null) {
        break missingId;
      }

      id = R.id.dl_recy;
      RecyclerView dlRecy = ViewBindings.findChildViewById(rootView, id);
      if (dlRecy == null) {
        break missingId;
      }

      id = R.id.iv_i01;
      ImageView ivI01 = ViewBindings.findChildViewById(rootView, id);
      if (ivI01 == null) {
        break missingId;
      }

      id = R.id.iv_del01;
      ImageView ivDel01 = ViewBindings.findChildViewById(rootView, id);
      if (ivDel01 == null) {
        break missingId;
      }

      id = R.id.tv_t01;
      TextView tvT01 = ViewBindings.findChildViewById(rootView, id);
      if (tvT01 == null) {
        break missingId;
      }

      id = R.id.iv_i02;
      ImageView ivI02 = ViewBindings.findChildViewById(rootView, id);
      if (ivI02 == null) {
        break missingId;
      }

      id = R.id.iv_del02;
      ImageView ivDel02 = ViewBindings.findChildViewById(rootView, id);
      if (ivDel02 == null) {
        break missingId;
      }

      id = R.id.tv_t02;
      TextView tvT02 = ViewBindings.findChildViewById(rootView, id);
      if (tvT02 == null) {
        break missingId;
      }

      id = R.id.iv_i03;
      ImageView ivI03 = ViewBindings.findChildViewById(rootView, id);
      if (ivI03 == null) {
        break missingId;
      }

      id = R.id.iv_del03;
      ImageView ivDel03 = ViewBindings.findChildViewById(rootView, id);
      if (ivDel03 == null) {
        break missingId;
      }

      id = R.id.tv_t03;
      TextView tvT03 = ViewBindings.findChildViewById(rootView, id);
      if (tvT03 == null) {
        break missingId;
      }

      id = R.id.iv_i04;
      ImageView ivI04 = ViewBindings.findChildViewById(rootView, id);
      if (ivI04 == null) {
        break missingId;
      }

      id = R.id.iv_del04;
      ImageView ivDel04 = ViewBindings.findChildViewById(rootView, id);
      if (ivDel04 == null) {
        break missingId;
      }

      id = R.id.tv_t04;
      TextView tvT04 = ViewBindings.findChildViewById(rootView, id);
      if (tvT04 == null) {
        break missingId;
      }

      // Worked case: if iv_i05 is absent, every check through tv_t04 passes, id becomes
      // R.id.iv_i05, the lookup returns null, and the exception names iv_i05.
      id = R.id.iv_i05;
      ImageView ivI05 = ViewBindings.findChildViewById(rootView, id);
      if (ivI05 == null) {
        break missingId;
      }

      id = R.id.iv_del05;
      ImageView ivDel05 = ViewBindings.findChildViewById(rootView, id);
      if (ivDel05 == null) {
        break missingId;
      }

      id = R.id.tv_t05;
      TextView tvT05 = ViewBindings.findChildViewById(rootView, id);
      if (tvT05 == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // Every argument is non-null by this point, and they follow the constructor's parameter
      // order; the root is cast to LinearLayout, so another root type fails here.
      return new CarActivityBinding((LinearLayout) rootView, tvCarHead, etCarNo, typeRecy, dlRecy, ivI01, ivDel01, tvT01, ivI02, ivDel02, tvT02, ivI03, ivDel03, tvT03, ivI04, ivDel04, tvT04, ivI05, ivDel05, tvT05, tvBtn);
    }
    // getResourceName gives the full package:type/entry name of the id; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lost or renamed a view therefore fails at bind time with a
    // NullPointerException naming it, not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
