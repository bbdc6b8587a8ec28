/*
 * Binds the pop_chanpinxinghao_view layout, exposing its LinearLayout root, the ImageView imDelect
 * and the RecyclerView rvYuanyin. inflate produces the tree, and bind checks that both children
 * exist before building the object. bind sets nothing on the views; it only collects references to
 * them.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopChanpinxinghaoViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imDelect;

    @NonNull
    public final RecyclerView rvYuanyin;

    private PopChanpinxinghaoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDelect,
                                         @NonNull RecyclerView rvYuanyin) {
        this.rootView = rootView;
        this.imDelect = imDelect;
        this.rvYuanyin = rvYuanyin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopChanpinxinghaoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopChanpinxinghaoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The false here keeps the returned view the layout root, so bind receives the
        // LinearLayout and not parent. Attaching happens in the next step when requested, and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_chanpinxinghao_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopChanpinxinghaoViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run im_delect, then rv_yuanyin. If both are missing, the message names only
        // im_delect, since the first null breaks out.
        missingId: {
            id = R.id.im_delect;
            ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
            if (imDelect == null) {
                break missingId;
            }

            id = R.id.rv_yuanyin;
            RecyclerView rvYuanyin = ViewBindings.findChildViewById(rootView, id);
            if (rvYuanyin == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both
            // children were found.
            return new PopChanpinxinghaoViewBinding((LinearLayout) rootView, imDelect, rvYuanyin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
