/*
 * Wires the message center layout to a MessageCenterFrag.ClickProxy. mapBindings fills a ten-slot
 * array: the id table places five views at slots 5 to 9, and the root and the four clickable views
 * take slots 0 to 4. The constructor hands these views to the parent's fields. setClick and
 * invalidateAll set dirty bits and request a rebind. executeBindings then builds two reused
 * listeners from the proxy and passes each one to clicks for both an icon and a label.
 */
package com.belralor.csp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.belralor.csp.wd.ui.frag.MessageCenterFrag;

public class FragWdMessageCenterBindingImpl extends FragWdMessageCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The message badge takes slot 5 and the Cci badge slot 6. Because the parent's
        // constructor takes bvCciCount first, the call below reads bindings[6] before bindings[5].
        sViewsWithIds.put(R.id.bv_message_count, 5);
        sViewsWithIds.put(R.id.bv_cci_count, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.re_message, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private ClickMessageListener mClickMessageListener;
    private ClickCciListener mClickCciListener;
    /**
     * -1 sets every bit until invalidateAll, at the end of the constructor, narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Forwards to clickMessage. setValue returns null for a null proxy, so a listener handed out
     * always has a proxy behind invoke.
     */
    public static class ClickMessageListener implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private MessageCenterFrag.ClickProxy value;
        public ClickMessageListener setValue(MessageCenterFrag.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke () {
            this.value.clickMessage();
            return null;
        }
    }
    /**
     * Has the same shape as ClickMessageListener but forwards to clickCci.
     */
    public static class ClickCciListener implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private MessageCenterFrag.ClickProxy value;
        public ClickCciListener setValue(MessageCenterFrag.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke () {
            this.value.clickCci();
            return null;
        }
    }


    public FragWdMessageCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root 0, ivMessage 1, tvMessage 2, ivCci 3, tvCci 4, and then the id-mapped
        // views at 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragWdMessageCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belralor.csp.view.BadgeView) bindings[6]
            , (com.belralor.csp.view.BadgeView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of only the root and the four clickable views, which are the slots 0 to
        // 4 missing from the id table.
        this.ivCci.setTag(null);
        this.ivMessage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCci.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the four clicks calls run once even before any proxy is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces a pending 0x1. This is fine because
                // executeBindings checks only the combined 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the click proxy, is recognized. A value of another type under that
        // id fails the cast with ClassCastException.
        if (1 == variableId) {
            setClick((MessageCenterFrag.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable MessageCenterFrag.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records that the proxy changed; requestRebind then schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags under the lock, so a setClick that races this
            // pass sets 0x1 again and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.wd.ui.frag.MessageCenterFrag.ClickProxy click = mClick;
        ClickMessageListener clickMessageAndroidViewViewOnClickListener = null;
        ClickCciListener clickCciAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // When click is null this block is skipped, both listener locals stay null, and the
            // cached listeners keep their old proxy but are not passed on.
            if (click != null) {
                // read click::clickMessage
                if (mClickMessageListener == null) {
                    mClickMessageListener = new ClickMessageListener();
                }
                clickMessageAndroidViewViewOnClickListener = mClickMessageListener.setValue(click);
                // read click::clickCci
                if (mClickCciListener == null) {
                    mClickCciListener = new ClickCciListener();
                }
                clickCciAndroidViewViewOnClickListener = mClickCciListener.setValue(click);
            }
        }
        // The Cci listener goes to ivCci and tvCci, and the message listener to ivMessage and
        // tvMessage. For example, after setClick(null) all four calls receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.ivCci, clickCciAndroidViewViewOnClickListener);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.ivMessage, clickMessageAndroidViewViewOnClickListener);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.tvCci, clickCciAndroidViewViewOnClickListener);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.tvMessage, clickMessageAndroidViewViewOnClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
