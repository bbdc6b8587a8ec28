/*
 * Binds the item_notice_view layout to its root LinearLayout and three child TextViews. bind takes
 * the root itself as lyItem, then looks up tv_look_detail, tv_time and tv_title. It throws a
 * NullPointerException that names the first absent id, and otherwise returns the binding.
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

public final class ItemNoticeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child. bind assigns it from rootView, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvLookDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemNoticeViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyItem,
      @NonNull TextView tvLookDetail, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.tvLookDetail = tvLookDetail;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new view, not the parent, as the returned root. A true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast first, with no lookup and no break. A root that is not a LinearLayout throws
      // ClassCastException before any child is searched. id is not set yet, but every break below
      // follows an assignment to it.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.tv_look_detail;
      TextView tvLookDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDetail == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNoticeViewBinding((LinearLayout) rootView, lyItem, tvLookDetail, tvTime,
          tvTitle);
    }
    // Reached only after a break, so id holds the last id tried. For example, an absent tv_title
    // yields that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
