/*
 * Gives typed access to the five required views of the pop_map_view layout: a button, an image, a
 * Baidu TextureMapView, a RelativeLayout and a TextView. Both inflate overloads build the tree and
 * call bind. bind resolves each id in field order and throws on the first one absent, so every
 * instance holds non-null views under its LinearLayout root.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.baidu.mapapi.map.TextureMapView;

public final class PopMapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView imDelect;

  /**
   * A TextureMapView from the Baidu map SDK. This class only holds the reference and forwards none
   * of the map's lifecycle calls.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final RelativeLayout mianRlayout;

  @NonNull
  public final TextView tvJuli;

  private PopMapViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull ImageView imDelect, @NonNull TextureMapView mapView,
      @NonNull RelativeLayout mianRlayout, @NonNull TextView tvJuli) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.imDelect = imDelect;
    this.mapView = mapView;
    this.mianRlayout = mianRlayout;
    this.tvJuli = tvJuli;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMapViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      // If map_view is absent, btn_sumber and im_delect have already been found, but only map_view
      // is named and the last two ids are not searched.
      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mian_rlayout;
      RelativeLayout mianRlayout = ViewBindings.findChildViewById(rootView, id);
      if (mianRlayout == null) {
        break missingId;
      }

      id = R.id.tv_juli;
      TextView tvJuli = ViewBindings.findChildViewById(rootView, id);
      if (tvJuli == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopMapViewBinding((LinearLayout) rootView, btnSumber, imDelect, mapView,
          mianRlayout, tvJuli);
    }
    // In that case the message reads "Missing required view with ID: " plus a name of the form
    // package:id/map_view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
