/*
 * Gives typed access to the views of the norder_list_activity layout. It covers cards, a search
 * field, filter rows, a refresh container with its RecyclerView, appointment rows and a ViewStub.
 * inflate builds the layout and passes its root to bind. bind looks up all twenty-eight required
 * ids one after another and builds a TitlebarBinding for the included title bar. It hands
 * everything to the private constructor only when nothing is missing. The first absent id ends the
 * search with a NullPointerException that names it, so no field of a returned binding is ever
 * null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NorderListActivityBinding implements ViewBinding {
  /**
   * This is the root handed to bind, cast to LinearLayout; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardviewInfo;

  @NonNull
  public final CardView cardviewOrder;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imSaoma;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final BLLinearLayout listLayout4;

  @NonNull
  public final LinearLayout llBagBox;

  @NonNull
  public final BLLinearLayout llReservationScreen;

  @NonNull
  public final BLLinearLayout llScreen;

  @NonNull
  public final LinearLayout lyScanIm;

  /**
   * This holds the nested binding for the included title bar, built from the view found under
   * ly_titlebar, rather than the view itself.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * It is typed as plain View, so bind accepts any view class under o_view4. Callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View oView4;

  @NonNull
  public final RecyclerView orderRecy;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlImpreciseAppointment;

  @NonNull
  public final RelativeLayout rlPreAppointment;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBagBox;

  @NonNull
  public final BLTextView tvGet;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvZdname;

  @NonNull
  public final TextView tvZdphone;

  @NonNull
  public final BLView vImpreciseAppointment;

  @NonNull
  public final BLView vPreAppointment;

  /**
   * This holds the stub itself, not the layout it inflates. Once a ViewStub is inflated it removes
   * itself from the hierarchy, so this field then points at the detached stub.
   */
  @NonNull
  public final ViewStub viewReserveNoFinish;

  /**
   * It is private so that only bind, after checking each lookup, can create an instance; all
   * twenty-eight children plus the root arrive non-null.
   */
  private NorderListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardviewInfo, @NonNull CardView cardviewOrder, @NonNull EditText etSearch,
      @NonNull ImageView imSaoma, @NonNull ImageView ivScreen,
      @NonNull BLLinearLayout listLayout4, @NonNull LinearLayout llBagBox,
      @NonNull BLLinearLayout llReservationScreen, @NonNull BLLinearLayout llScreen,
      @NonNull LinearLayout lyScanIm, @NonNull TitlebarBinding lyTitlebar, @NonNull View oView4,
      @NonNull RecyclerView orderRecy, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlImpreciseAppointment, @NonNull RelativeLayout rlPreAppointment,
      @NonNull TextView tvAddress, @NonNull TextView tvBagBox, @NonNull BLTextView tvGet,
      @NonNull TextView tvMap, @NonNull TextView tvName, @NonNull TextView tvScreen,
      @NonNull TextView tvSearch, @NonNull TextView tvZdname, @NonNull TextView tvZdphone,
      @NonNull BLView vImpreciseAppointment, @NonNull BLView vPreAppointment,
      @NonNull ViewStub viewReserveNoFinish) {
    this.rootView = rootView;
    this.cardviewInfo = cardviewInfo;
    this.cardviewOrder = cardviewOrder;
    this.etSearch = etSearch;
    this.imSaoma = imSaoma;
    this.ivScreen = ivScreen;
    this.listLayout4 = listLayout4;
    this.llBagBox = llBagBox;
    this.llReservationScreen = llReservationScreen;
    this.llScreen = llScreen;
    this.lyScanIm = lyScanIm;
    this.lyTitlebar = lyTitlebar;
    this.oView4 = oView4;
    this.orderRecy = orderRecy;
    this.refreshLayout = refreshLayout;
    this.rlImpreciseAppointment = rlImpreciseAppointment;
    this.rlPreAppointment = rlPreAppointment;
    this.tvAddress = tvAddress;
    this.tvBagBox = tvBagBox;
    this.tvGet = tvGet;
    this.tvMap = tvMap;
    this.tvName = tvName;
    this.tvScreen = tvScreen;
    this.tvSearch = tvSearch;
    this.tvZdname = tvZdname;
    this.tvZdphone = tvZdphone;
    this.vImpreciseAppointment = vImpreciseAppointment;
    this.vPreAppointment = vPreAppointment;
    this.viewReserveNoFinish = viewReserveNoFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root instance is returned on every call; nothing is inflated or looked up again.
    return rootView;
  }

  @NonNull
  public static NorderListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false. The root is left unattached and its
    // layout_* attributes are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorderListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root instead of the
    // parent, which bind requires; attaching is done separately below. Passing attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.norder_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorderListActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is always
    // assigned before its lookup, so it holds the id of the view that broke out.
    missingId: {
      id = R.id.cardview_info;
      CardView cardviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardviewInfo == null) {
        break missingId;
      }

      id = R.id.cardview_order;
      CardView cardviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardviewOrder == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im_saoma;
      ImageView imSaoma = ViewBindings.findChildViewById(rootView, id);
      if (imSaoma == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      // The generic lookup is cast to the declared type on assignment. If the layout declares a
      // different class under list_layout4, this line throws ClassCastException rather than
      // breaking out.
      id = R.id.list_layout4;
      BLLinearLayout listLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_bag_box;
      LinearLayout llBagBox = ViewBindings.findChildViewById(rootView, id);
      if (llBagBox == null) {
        break missingId;
      }

      id = R.id.ll_reservation_screen;
      BLLinearLayout llReservationScreen = ViewBindings.findChildViewById(rootView, id);
      if (llReservationScreen == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      BLLinearLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ly_scan_im;
      LinearLayout lyScanIm = ViewBindings.findChildViewById(rootView, id);
      if (lyScanIm == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The included title bar is bound as soon as its view is found. An exception from
      // TitlebarBinding.bind therefore propagates before o_view4 and the later ids are checked.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      // Because the local is a plain View, no cast to a subclass happens here; any view class
      // under o_view4 is accepted.
      id = R.id.o_view4;
      View oView4 = ViewBindings.findChildViewById(rootView, id);
      if (oView4 == null) {
        break missingId;
      }

      id = R.id.order_recy;
      RecyclerView orderRecy = ViewBindings.findChildViewById(rootView, id);
      if (orderRecy == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_imprecise_appointment;
      RelativeLayout rlImpreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (rlImpreciseAppointment == null) {
        break missingId;
      }

      id = R.id.rl_pre_appointment;
      RelativeLayout rlPreAppointment = ViewBindings.findChildViewById(rootView, id);
      if (rlPreAppointment == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bag_box;
      TextView tvBagBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBagBox == null) {
        break missingId;
      }

      id = R.id.tv_get;
      BLTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_zdname;
      TextView tvZdname = ViewBindings.findChildViewById(rootView, id);
      if (tvZdname == null) {
        break missingId;
      }

      id = R.id.tv_zdphone;
      TextView tvZdphone = ViewBindings.findChildViewById(rootView, id);
      if (tvZdphone == null) {
        break missingId;
      }

      id = R.id.v_imprecise_appointment;
      BLView vImpreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (vImpreciseAppointment == null) {
        break missingId;
      }

      id = R.id.v_pre_appointment;
      BLView vPreAppointment = ViewBindings.findChildViewById(rootView, id);
      if (vPreAppointment == null) {
        break missingId;
      }

      // The stub must still be in the hierarchy when bind runs. If it has already been inflated
      // and replaced, this lookup returns null and bind reports view_reserve_no_finish as missing.
      id = R.id.view_reserve_no_finish;
      ViewStub viewReserveNoFinish = ViewBindings.findChildViewById(rootView, id);
      if (viewReserveNoFinish == null) {
        break missingId;
      }

      // All lookups have succeeded by this point; the only remaining failure is the cast, which
      // throws ClassCastException if the layout root is not a LinearLayout.
      return new NorderListActivityBinding((LinearLayout) rootView, cardviewInfo, cardviewOrder,
          etSearch, imSaoma, ivScreen, listLayout4, llBagBox, llReservationScreen, llScreen,
          lyScanIm, binding_lyTitlebar, oView4, orderRecy, refreshLayout, rlImpreciseAppointment,
          rlPreAppointment, tvAddress, tvBagBox, tvGet, tvMap, tvName, tvScreen, tvSearch,
          tvZdname, tvZdphone, vImpreciseAppointment, vPreAppointment, viewReserveNoFinish);
    }
    // This line runs only after a break. For example, if everything up to tv_map is found but
    // tv_name is absent, id equals R.id.tv_name and the message ends with a name of the form
    // package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
