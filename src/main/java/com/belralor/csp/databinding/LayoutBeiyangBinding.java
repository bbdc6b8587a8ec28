/*
 * Binds the layout rooted at a ChildClickableLinearLayout that holds two editable fields, an
 * image, several row containers, a remote yes/no radio group and two text labels. The inflate
 * methods create the layout and hand its root to bind. bind resolves each child in a fixed order
 * and throws on the first one it cannot find. A returned binding therefore has every field set.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableLinearLayout;

public final class LayoutBeiyangBinding implements ViewBinding {
  @NonNull
  private final ChildClickableLinearLayout rootView;

  @NonNull
  public final EditText etPlacesDistance;

  @NonNull
  public final EditText etPlacesTime;

  @NonNull
  public final ImageView ivPicNext;

  /**
   * The same object as rootView and getRoot(); bind casts the root instead of searching for it.
   */
  @NonNull
  public final ChildClickableLinearLayout llBeiyang;

  @NonNull
  public final LinearLayout llDeviceMadeTime;

  @NonNull
  public final LinearLayout llNavScreenshot;

  @NonNull
  public final LinearLayout llPlacesDistance;

  @NonNull
  public final LinearLayout llPlacesTime;

  @NonNull
  public final LinearLayout llRemoteFlag;

  /**
   * The radio buttons and rgRemote are found independently by id. The binding does not check that
   * the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbRemoteNo;

  @NonNull
  public final RadioButton rbRemoteYes;

  @NonNull
  public final RadioGroup rgRemote;

  @NonNull
  public final TextView tvDeviceMadeTime;

  @NonNull
  public final TextView tvSize;

  /**
   * Only bind calls this. Its fifteen parameters include runs of the same type, so the order must
   * match bind's call exactly; a swap would compile and bind the wrong view.
   */
  private LayoutBeiyangBinding(@NonNull ChildClickableLinearLayout rootView,
      @NonNull EditText etPlacesDistance, @NonNull EditText etPlacesTime,
      @NonNull ImageView ivPicNext, @NonNull ChildClickableLinearLayout llBeiyang,
      @NonNull LinearLayout llDeviceMadeTime, @NonNull LinearLayout llNavScreenshot,
      @NonNull LinearLayout llPlacesDistance, @NonNull LinearLayout llPlacesTime,
      @NonNull LinearLayout llRemoteFlag, @NonNull RadioButton rbRemoteNo,
      @NonNull RadioButton rbRemoteYes, @NonNull RadioGroup rgRemote,
      @NonNull TextView tvDeviceMadeTime, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.etPlacesDistance = etPlacesDistance;
    this.etPlacesTime = etPlacesTime;
    this.ivPicNext = ivPicNext;
    this.llBeiyang = llBeiyang;
    this.llDeviceMadeTime = llDeviceMadeTime;
    this.llNavScreenshot = llNavScreenshot;
    this.llPlacesDistance = llPlacesDistance;
    this.llPlacesTime = llPlacesTime;
    this.llRemoteFlag = llRemoteFlag;
    this.rbRemoteNo = rbRemoteNo;
    this.rbRemoteYes = rbRemoteYes;
    this.rgRemote = rgRemote;
    this.tvDeviceMadeTime = tvDeviceMadeTime;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ChildClickableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeiyangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeiyangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root, so bind receives that view and not the
    // parent. Passing the parent still gives the root suitable layout parameters. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_beiyang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeiyangBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of the block carries id, as last set, to the error path. For example, if
    // et_places_distance and et_places_time exist but iv_pic_next does not, the error names
    // iv_pic_next.
    missingId: {
      id = R.id.et_places_distance;
      EditText etPlacesDistance = ViewBindings.findChildViewById(rootView, id);
      if (etPlacesDistance == null) {
        break missingId;
      }

      id = R.id.et_places_time;
      EditText etPlacesTime = ViewBindings.findChildViewById(rootView, id);
      if (etPlacesTime == null) {
        break missingId;
      }

      id = R.id.iv_pic_next;
      ImageView ivPicNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPicNext == null) {
        break missingId;
      }

      // No lookup happens here, so this step never breaks out. A root of another type fails with
      // ClassCastException before the remaining rows are searched.
      ChildClickableLinearLayout llBeiyang = (ChildClickableLinearLayout) rootView;

      id = R.id.ll_device_made_time;
      LinearLayout llDeviceMadeTime = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMadeTime == null) {
        break missingId;
      }

      id = R.id.ll_nav_screenshot;
      LinearLayout llNavScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llNavScreenshot == null) {
        break missingId;
      }

      id = R.id.ll_places_distance;
      LinearLayout llPlacesDistance = ViewBindings.findChildViewById(rootView, id);
      if (llPlacesDistance == null) {
        break missingId;
      }

      id = R.id.ll_places_time;
      LinearLayout llPlacesTime = ViewBindings.findChildViewById(rootView, id);
      if (llPlacesTime == null) {
        break missingId;
      }

      id = R.id.ll_remote_flag;
      LinearLayout llRemoteFlag = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteFlag == null) {
        break missingId;
      }

      id = R.id.rb_remote_no;
      RadioButton rbRemoteNo = ViewBindings.findChildViewById(rootView, id);
      if (rbRemoteNo == null) {
        break missingId;
      }

      id = R.id.rb_remote_yes;
      RadioButton rbRemoteYes = ViewBindings.findChildViewById(rootView, id);
      if (rbRemoteYes == null) {
        break missingId;
      }

      id = R.id.rg_remote;
      RadioGroup rgRemote = ViewBindings.findChildViewById(rootView, id);
      if (rgRemote == null) {
        break missingId;
      }

      id = R.id.tv_device_made_time;
      TextView tvDeviceMadeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMadeTime == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as llBeiyang.
      return new LayoutBeiyangBinding((ChildClickableLinearLayout) rootView, etPlacesDistance,
          etPlacesTime, ivPicNext, llBeiyang, llDeviceMadeTime, llNavScreenshot, llPlacesDistance,
          llPlacesTime, llRemoteFlag, rbRemoteNo, rbRemoteYes, rgRemote, tvDeviceMadeTime, tvSize);
    }
    // The resource name, in package:type/entry form, is what appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
