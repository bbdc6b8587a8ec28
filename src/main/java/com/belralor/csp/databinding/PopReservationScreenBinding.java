/*
 * Gives typed access to the pop_reservation_screen layout: two Buttons and seven TextViews under a
 * LinearLayout root. The two inflate methods create the view tree and both finish in bind, which
 * can also wrap a tree that was inflated elsewhere. bind fetches the nine children by id in a
 * fixed order and builds the binding through the private constructor only when each one is found.
 * The first id that returns null stops the search, and its name is put into the thrown
 * NullPointerException.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopReservationScreenBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextView tvAccessTime;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvImpreciseAppointment;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvPreAppointment;

  @NonNull
  public final TextView tvReverse;

  @NonNull
  public final TextView tvVisitTime;

  /**
   * Private, so each instance comes from bind and holds nine views that were all confirmed
   * non-null.
   */
  private PopReservationScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnReset, @NonNull TextView tvAccessTime, @NonNull TextView tvAll,
      @NonNull TextView tvImpreciseAppointment, @NonNull TextView tvPositive,
      @NonNull TextView tvPreAppointment, @NonNull TextView tvReverse,
      @NonNull TextView tvVisitTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.tvAccessTime = tvAccessTime;
    this.tvAll = tvAll;
    this.tvImpreciseAppointment = tvImpreciseAppointment;
    this.tvPositive = tvPositive;
    this.tvPreAppointment = tvPreAppointment;
    this.tvReverse = tvReverse;
    this.tvVisitTime = tvVisitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReservationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the result is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReservationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. It returns the layout root, and the parent, when
    // given, only shapes that root's layout params.
    View root = inflater.inflate(R.layout.pop_reservation_screen, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent with true throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReservationScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run from btn_confirm down to tv_visit_time. A layout missing several of them is
      // reported by whichever comes first here.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.tv_access_time;
      TextView tvAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTime == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_imprecise_appointment;
      TextView tvImpreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvImpreciseAppointment == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_pre_appointment;
      TextView tvPreAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvPreAppointment == null) {
        break missingId;
      }

      id = R.id.tv_reverse;
      TextView tvReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvReverse == null) {
        break missingId;
      }

      // The last check. Passing it means all nine views exist, so the constructor below receives
      // no nulls.
      id = R.id.tv_visit_time;
      TextView tvVisitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; another root type throws a
      // ClassCastException.
      return new PopReservationScreenBinding((LinearLayout) rootView, btnConfirm, btnReset,
          tvAccessTime, tvAll, tvImpreciseAppointment, tvPositive, tvPreAppointment, tvReverse,
          tvVisitTime);
    }
    // For example, with tv_all and tv_reverse both absent, the search stops at tv_all, so only
    // that name is in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
