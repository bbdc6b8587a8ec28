/*
 * Wraps the view_ipc layout in a holder of final, typed view references. Either inflate overload
 * builds the hierarchy and passes its root to bind, or bind is called directly on a view already
 * inflated from this layout. bind looks up each required child by id and returns a new holder, or
 * throws naming the first id it could not find.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

/**
 * A view binding class for the layout file <code>view_ipc.xml</code>.
 */
public final class ViewIpcBinding implements ViewBinding {
    /**
     * Holds the same object as llIpc, because bind passes the root view into both slots; getRoot
     * returns it typed as LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIpcArrow;

    @NonNull
    public final LinearLayout llIpc;

    @NonNull
    public final TextView tvIpc;

    private ViewIpcBinding(@NonNull LinearLayout rootView,
                           @NonNull ImageView ivIpcArrow,
                           @NonNull LinearLayout llIpc,
                           @NonNull TextView tvIpc) {
        this.rootView = rootView;
        this.ivIpcArrow = ivIpcArrow;
        this.llIpc = llIpc;
        this.tvIpc = tvIpc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIpcBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIpcBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done on the next line. When attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.view_ipc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIpcBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_ipc_arrow;
            ImageView ivIpcArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivIpcArrow == null) {
                break missingId;
            }

            // No lookup happens here: the root itself serves as llIpc. A root that is not a
            // LinearLayout therefore fails with ClassCastException, not with the missing-id error
            // below.
            LinearLayout llIpc = (LinearLayout) rootView;

            id = R.id.tv_ipc;
            TextView tvIpc = ViewBindings.findChildViewById(rootView, id);
            if (tvIpc == null) {
                break missingId;
            }

            return new ViewIpcBinding((LinearLayout) rootView, ivIpcArrow, llIpc, tvIpc);
        }
        // The label and this local share the name missingId legally, because Java keeps labels in
        // their own namespace. id still holds the last id tried, so getResourceName gives its full
        // name ending in id/iv_ipc_arrow or id/tv_ipc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
