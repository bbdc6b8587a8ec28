/*
 * Holds direct references to the root and seven child views of the pop_myorderlist_shaixuan_view
 * layout, so callers avoid repeated ID lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind finds every child by ID and only then calls the private constructor, so a
 * returned instance always has every field set. The fields are final and assigned once, so the
 * binding keeps the views that existed at bind time.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.donkingliang.labels.LabelsView;

public final class PopMyorderlistShaixuanViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final LinearLayout lyPop;

  @NonNull
  public final LinearLayout lyZdy;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvEndTime;

  private PopMyorderlistShaixuanViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSumber, @NonNull EditText etInput, @NonNull LabelsView labels,
      @NonNull LinearLayout lyPop, @NonNull LinearLayout lyZdy, @NonNull TextView tvBeginTime,
      @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.labels = labels;
    this.lyPop = lyPop;
    this.lyZdy = lyZdy;
    this.tvBeginTime = tvBeginTime;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMyorderlistShaixuanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout parameters from it; the inflater's
   * attach flag is always false, so the layout root itself, not parent, is what reaches bind.
   */
  @NonNull
  public static PopMyorderlistShaixuanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_myorderlist_shaixuan_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMyorderlistShaixuanViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run from btn_sumber to tv_end_time, so if several views are missing, the error names
    // the earliest one in that order.
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.labels;
      LabelsView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.ly_pop;
      LinearLayout lyPop = ViewBindings.findChildViewById(rootView, id);
      if (lyPop == null) {
        break missingId;
      }

      id = R.id.ly_zdy;
      LinearLayout lyZdy = ViewBindings.findChildViewById(rootView, id);
      if (lyZdy == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new PopMyorderlistShaixuanViewBinding((LinearLayout) rootView, btnSumber, etInput,
          labels, lyPop, lyZdy, tvBeginTime, tvEndTime);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
