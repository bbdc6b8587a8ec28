/*
 * Concrete binding for act_wd_message_center that connects one view, flBack, to the back method of
 * a ClickProxy. The constructor maps a five-slot array, clears the tags on flBack and the root,
 * and calls invalidateAll. setClick and invalidateAll set dirty bits under the lock.
 * executeBindings snapshots and clears those bits, then passes a reused Function0 stub, or null
 * when no proxy is set, to BIndingViewKt.clicks.
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;

public class ActWdMessageCenterBindingImpl extends ActWdMessageCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 hold the views found by id; slot 0 is the root and slot 1 is flBack, the
        // only view with a click binding.
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private Function0Impl mClickBackKotlinJvmFunctionsFunction0;

    public ActWdMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4, matching the casts in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActWdMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match sViewsWithIds and the parent constructor's parameters; there are
        // no observable fields, hence a count of 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Clears the layout tags on views mapped by tag now that they are resolved.
        this.flBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass runs even if no proxy is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit; the 0x3 test in executeBindings still covers
                // both cases.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is Click, the id also passed to notifyPropertyChanged; other ids return
        // false.
        if (1 == variableId) {
            setClick((com.belralor.csp.wd.ui.ActWdMessageCenter.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.wd.ui.ActWdMessageCenter.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // OR keeps any pending 0x2 bit; the lock matches the one used in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock lets a setClick during this pass schedule another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Function0Impl clickBackKotlinJvmFunctionsFunction0 = null;
        com.belralor.csp.wd.ui.ActWdMessageCenter.ClickProxy click = mClick;

        // Runs when Click (0x1) or invalidateAll (0x2) is set; for example, 0x1 from setClick
        // gives 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Click != null
            if (click != null) {
                // read click::back
                if (mClickBackKotlinJvmFunctionsFunction0 == null) {
                    mClickBackKotlinJvmFunctionsFunction0 = new Function0Impl();
                }
                clickBackKotlinJvmFunctionsFunction0 = mClickBackKotlinJvmFunctionsFunction0.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // flBack receives null when no proxy is set, because the local stays null.
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.flBack, clickBackKotlinJvmFunctionsFunction0);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActWdMessageCenter.ClickProxy value;
        public Function0Impl setValue(com.belralor.csp.wd.ui.ActWdMessageCenter.ClickProxy value) {
            this.value = value;
            // Null for a null proxy, so no stub that would call back() on null reaches the view.
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Calls back() on the proxy stored by the last setValue.
            this.value.back();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
