/*
 * Declares the view fields and the inflate and bind entry points for the frag_wd_message_center
 * layout. The layout holds two badge views, two icons, two labels, a divider, a refresh container
 * and a list. Each inflate overload leads to ViewDataBinding.inflateInternal, and each bind
 * overload leads to the library's bind, all keyed on that layout id and using the default
 * component when none is given. FragWdMessageCenterBindingImpl supplies setClick and the click
 * wiring.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.view.BadgeView;
import com.belralor.csp.wd.ui.frag.MessageCenterFrag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragWdMessageCenterBinding extends ViewDataBinding {

    @NonNull
    public final BadgeView bvCciCount;
    @NonNull
    public final BadgeView bvMessageCount;
    @NonNull
    public final ImageView ivCci;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final View line;
    @NonNull
    public final RecyclerView reMessage;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvCci;
    @NonNull
    public final TextView tvMessage;
    /**
     * Holds the click proxy. Because setClick is abstract, every write goes through the subclass,
     * which also marks the binding dirty.
     */
    @Bindable
    protected MessageCenterFrag.ClickProxy mClick;

    /**
     * The parameter order must match the casts in the subclass constructor. Swapping the two
     * BadgeView or the two TextView parameters would still compile but would bind the wrong views.
     */
    protected FragWdMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BadgeView bvCciCount, BadgeView bvMessageCount, ImageView ivCci, ImageView ivMessage,
        View line, RecyclerView reMessage, SmartRefreshLayout refreshLayout, TextView tvCci,
        TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bvCciCount = bvCciCount;
        this.bvMessageCount = bvMessageCount;
        this.ivCci = ivCci;
        this.ivMessage = ivMessage;
        this.line = line;
        this.reMessage = reMessage;
        this.refreshLayout = refreshLayout;
        this.tvCci = tvCci;
        this.tvMessage = tvMessage;
    }

    public abstract void setClick(@Nullable MessageCenterFrag.ClickProxy click);

    @Nullable
    public MessageCenterFrag.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static FragWdMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default DataBindingComponent to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragWdMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here must be the same one the bind overloads use, or the two entry points
        // would produce different bindings.
        return ViewDataBinding.<FragWdMessageCenterBinding>inflateInternal(inflater, R.layout.frag_wd_message_center, root, attachToRoot, component);
    }

    @NonNull
    public static FragWdMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragWdMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and the caller must add
        // it to a container.
        return ViewDataBinding.<FragWdMessageCenterBinding>inflateInternal(inflater, R.layout.frag_wd_message_center, null, false, component);
    }

    public static FragWdMessageCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragWdMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's bind result to this type. The result is looked up by the same layout
        // id that inflate uses.
        return (FragWdMessageCenterBinding)bind(component, view, R.layout.frag_wd_message_center);
    }
}
