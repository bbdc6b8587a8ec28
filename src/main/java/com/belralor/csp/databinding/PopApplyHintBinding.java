/*
 * Binds the pop_apply_hint layout, whose LinearLayout root holds one required TextView, tv_hint.
 * inflate builds the tree and hands it to bind, which looks up tv_hint and either wraps both views
 * or throws.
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

public final class PopApplyHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvHint;

    private PopApplyHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopApplyHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopApplyHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // If attachToParent is true, a null parent makes addView throw a NullPointerException, so
        // that combination needs a real parent.
        View root = inflater.inflate(R.layout.pop_apply_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopApplyHintBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With one required view the block has one exit. A null tv_hint breaks out with id still
        // equal to R.id.tv_hint, which gives "Missing required view with ID:
        // <package>:id/tv_hint".
        missingId: {
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            return new PopApplyHintBinding((LinearLayout) rootView, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
