/*
 * Concrete binding for the pending-sign summary layout that connects ActSummaryPendingSign's
 * ClickProxy to the submit button. setClick stores the proxy, sets a dirty bit and requests a
 * rebind. executeBindings then copies and clears the bits under a lock and passes a Function0
 * adapter, which forwards to jump2QShouListActivity, to BIndingViewKt.clicks for btnSubmit.
 * mDirtyFlags is the only state the two steps share; every other view is only located and stored.
 */
package com.belralor.csp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.ui.base.BIndingViewKt;

import kotlin.Unit;

public class ActSummaryPendingSignBindingImpl extends ActSummaryPendingSignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives twelve views, found by id, slots 2 to 13 in the mapBindings array; slots 0 and 1,
        // the root and the submit button, are filled without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belralor.csp.R.id.ly_titlebar, 2);
        sViewsWithIds.put(com.belralor.csp.R.id.ll_order_count, 3);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_order_count_pre, 4);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_order_count, 5);
        sViewsWithIds.put(com.belralor.csp.R.id.ll_piece_count, 6);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_piece_count_pre, 7);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_piece_count, 8);
        sViewsWithIds.put(com.belralor.csp.R.id.ll_volume, 9);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_volume_pre, 10);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_volume, 11);
        sViewsWithIds.put(com.belralor.csp.R.id.refreshLayout, 12);
        sViewsWithIds.put(com.belralor.csp.R.id.rv_list, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private ActSummaryPendingSignBindingImpl.Function0Impl mClickJump2QShouListActivityKotlinJvmFunctionsFunction0;

    public ActSummaryPendingSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a 14-slot array, matching slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActSummaryPendingSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title bar in slot 2 is wrapped in TitlebarBinding only when that slot is non-null;
        // otherwise null is passed in its place.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , bindings[2] != null ? TitlebarBinding.bind((android.view.View) bindings[2]) : null
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags of the submit button and the root once they are read into fields.
        this.btnSubmit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds the button even when no proxy has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2, the full-invalidate bit; the field starts with all
                // bits set, and this call from the constructor narrows it before any pass.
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
        // Only id 1 maps to the click proxy; other ids return false without side effects, and a
        // value of another type fails the cast.
        if (1 == variableId) {
            setClick((com.belralor.csp.wd.ui.ActSummaryPendingSign.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.wd.ui.ActSummaryPendingSign.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Keeps any pending full invalidate: 0x2 becomes 0x3.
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
            // Swapping the bits out under the lock means a concurrent setClick sets a new bit and
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0 clickJump2QShouListClickProxy = null;
        com.belralor.csp.wd.ui.ActSummaryPendingSign.ClickProxy clickProxy = mClick;

        // Either bit, 0x1 or 0x2, triggers the rebind; with a null proxy the callback stays null,
        // and null is passed to clicks.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickProxy != null) {
                    // read click::jump2QShouListActivity
                    if (mClickJump2QShouListActivityKotlinJvmFunctionsFunction0 == null) {
                        // The adapter is made once and reused; setValue points it at the current
                        // proxy.
                        mClickJump2QShouListActivityKotlinJvmFunctionsFunction0 = new ActSummaryPendingSignBindingImpl.Function0Impl();
                    }
                    clickJump2QShouListClickProxy = mClickJump2QShouListActivityKotlinJvmFunctionsFunction0.setValue(clickProxy);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BIndingViewKt.clicks(this.btnSubmit, (kotlin.jvm.functions.Function0<kotlin.Unit>) clickJump2QShouListClickProxy);
        }
    }
    // callback impls
    public static class Function0Impl implements kotlin.jvm.functions.Function0<Unit> {
        /**
         * Adapts jump2QShouListActivity to a Kotlin Function0; setValue returns null for a null
         * proxy, so no adapter with a null target is handed out.
         */
        private com.belralor.csp.wd.ui.ActSummaryPendingSign.ClickProxy value;
        public ActSummaryPendingSignBindingImpl.Function0Impl setValue(com.belralor.csp.wd.ui.ActSummaryPendingSign.ClickProxy value) {
            this.value = value;
            return ((value) == (null)? null : this);
        }
        @Override
        public kotlin.Unit invoke() {
            value.jump2QShouListActivity(); 
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
