/*
 * Binds the item_dynamic_radio layout, whose root LinearLayout is exposed both through getRoot and
 * the llRadio field, together with three required TextViews. Instances come either from inflate,
 * which inflates unattached, optionally adds the root to parent and calls bind, or from bind on an
 * existing view. bind looks up tv_asterisk, tv_content and tv_title in that order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemDynamicRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRadio;

  @NonNull
  public final TextView tvAsterisk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemDynamicRadioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRadio,
      @NonNull TextView tvAsterisk, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRadio = llRadio;
    this.tvAsterisk = tvAsterisk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llRadio is the root view itself, taken by a cast instead of a lookup, because
      // findChildViewById searches only below rootView. llRadio and getRoot() therefore return the
      // same object. A root that is not a LinearLayout fails here with ClassCastException before
      // any id is checked.
      LinearLayout llRadio = (LinearLayout) rootView;

      id = R.id.tv_asterisk;
      TextView tvAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDynamicRadioBinding((LinearLayout) rootView, llRadio, tvAsterisk, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
