/*
 * Gives typed access to the views of the act_map layout: a button, a title bar bound through its
 * own binding class, a TextureMapView, three text views and a ViewStub. inflate inflates the
 * layout and passes its root to bind. bind looks up each id in order and throws with the first
 * missing id's resource name; otherwise it builds the binding around the root cast to
 * LinearLayout.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.baidu.mapapi.map.TextureMapView;
import com.noober.background.view.BLTextView;

public final class ActMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnArrive;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * The map view is held like any other child; this class forwards no lifecycle calls to it, so
   * that is left to whoever owns the binding.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final BLTextView tvHint;

  /**
   * Holds the stub as found at bind time; after ViewStub.inflate() the stub removes itself from
   * the hierarchy, so the inflated content must be reached through the view that call returns, not
   * through this field.
   */
  @NonNull
  public final ViewStub vsArriveReason;

  private ActMapBinding(@NonNull LinearLayout rootView, @NonNull Button btnArrive,
      @NonNull TitlebarBinding lyTitlebar, @NonNull TextureMapView mapView,
      @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull BLTextView tvHint,
      @NonNull ViewStub vsArriveReason) {
    this.rootView = rootView;
    this.btnArrive = btnArrive;
    this.lyTitlebar = lyTitlebar;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvHint = tvHint;
    this.vsArriveReason = vsArriveReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMapBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_arrive;
      Button btnArrive = ViewBindings.findChildViewById(rootView, id);
      if (btnArrive == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar is bound right after its root is found, so any failure inside
      // TitlebarBinding.bind surfaces before map_view and the later ids are checked.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.map_view;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      BLTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.vs_arrive_reason;
      ViewStub vsArriveReason = ViewBindings.findChildViewById(rootView, id);
      if (vsArriveReason == null) {
        break missingId;
      }

      return new ActMapBinding((LinearLayout) rootView, btnArrive, binding_lyTitlebar, mapView,
          tvAddress, tvDistance, tvHint, vsArriveReason);
    }
    // e.g. if btn_arrive is missing, the block is left at once and the message names btn_arrive
    // without any later id being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
