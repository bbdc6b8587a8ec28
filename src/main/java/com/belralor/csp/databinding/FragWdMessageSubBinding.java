/*
 * Exposes the refresh container and the list of the frag_wd_message_sub layout, along with the
 * usual ways to inflate or bind it. It declares no bindable variable, so it has no proxy setter.
 * The inflate overloads lead to ViewDataBinding.inflateInternal and the bind overloads to the
 * library's bind, all keyed on frag_wd_message_sub and falling back to the default component.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragWdMessageSubBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView reMessage;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Both views arrive already cast by the caller that mapped the layout, and the fields are
     * final once set.
     */
    protected FragWdMessageSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView reMessage, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reMessage = reMessage;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragWdMessageSubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument form with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragWdMessageSubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragWdMessageSubBinding>inflateInternal(inflater, R.layout.frag_wd_message_sub, root, attachToRoot, component);
    }

    @NonNull
    public static FragWdMessageSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragWdMessageSubBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attach set to false, the caller receives a detached root.
        return ViewDataBinding.<FragWdMessageSubBinding>inflateInternal(inflater, R.layout.frag_wd_message_sub, null, false, component);
    }

    public static FragWdMessageSubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragWdMessageSubBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's bind result, which is looked up by the same layout id that inflate
        // uses.
        return (FragWdMessageSubBinding)bind(component, view, R.layout.frag_wd_message_sub);
    }
}
