/*
 * Binds caergory_activity, a LinearLayout root with a single RecyclerView. inflate builds the
 * views detached and adds the root to the parent only on request. bind finds the list by id and,
 * if it is absent, throws with that id's resource name.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

/**
 * Holds the views of caergory_activity: the category list.
 */
public final class CaergoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyFz;

  private CaergoryActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyFz) {
    this.rootView = rootView;
    this.recyFz = recyFz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaergoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaergoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; with true, inflate would return
    // the parent and bind would look under the wrong view.
    View root = inflater.inflate(R.layout.caergory_activity, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaergoryActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recy_fz;
      RecyclerView recyFz = ViewBindings.findChildViewById(rootView, id);
      if (recyFz == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other view fails with
      // ClassCastException.
      return new CaergoryActivityBinding((LinearLayout) rootView, recyFz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
