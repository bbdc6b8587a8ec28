/*
 * Concrete binding for act_wd_compass that connects three views (ivBack, llSite, tvTime) to the
 * back, siteClick and timeClick methods of a ClickProxy. The constructor receives a nine-slot
 * array from mapBindings, passes slots to the parent fields and calls invalidateAll so that a
 * first pass is scheduled. setClick and invalidateAll set bits in mDirtyFlags under the object's
 * lock and request a rebind. executeBindings later snapshots and clears those bits, and if bit 0x1
 * or 0x2 is set it passes three Function0 stubs bound to the current proxy to
 * BIndingViewKt.clicks. If the proxy is null, each view is given a null listener instead.
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;

public class ActWdCompassBindingImpl extends ActWdCompassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 4 to 8 in the array
        // mapBindings fills; slots 0 to 3 hold the root, ivBack, llSite and tvTime, whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl, 4);
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.ll_title, 7);
        sViewsWithIds.put(R.id.tv_site, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private Function0Impl mClickBackKotlinJvmFunctionsFunction0;
    /**
     * Listener stubs are created once and reused across rebinds; each pass only swaps the proxy
     * they call.
     */
    @Nullable
    private Function0Impl1 mClickTimeClickKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl2 mClickSiteClickKotlinJvmFunctionsFunction0;

    public ActWdCompassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the array size, covering slots 0 through 8 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActWdCompassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match sViewsWithIds and the parent constructor's parameter order; a
        // mismatch gives a wrong view or a ClassCastException. A local field count of 0 fits
        // onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tags on the mapped views now that they are resolved.
        this.ivBack.setTag(null);
        this.llSite.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        // Ties this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the 0x2 flag so the first executeBindings wires listeners even if setClick is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1; that is harmless because the
                // 0x3 test in executeBindings still passes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending pass, including the initial all-ones value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the Click variable, the same id passed to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setClick((com.belralor.csp.wd.ui.ActWdCompass.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.wd.ui.ActWdCompass.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Uses the same lock as executeBindings, so a concurrent pass either sees this bit or
            // leaves it set for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of applying listeners immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields in this layout, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: a setClick arriving during this pass sets fresh
            // bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.wd.ui.ActWdCompass.ClickProxy click = mClick;
        Function0Impl clickBackKotlinJvmFunctionsFunction0 = null;
        Function0Impl1 clickTimeClickKotlinJvmFunctionsFunction0 = null;
        Function0Impl2 clickSiteClickKotlinJvmFunctionsFunction0 = null;

        // 0x3 combines Click (0x1) and invalidateAll (0x2). After construction the flags are 0x2,
        // so 0x2 & 0x3 = 2 and the block runs; with a null click, all three locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Click != null
            if (click != null) {
                // read click::back
                if (mClickBackKotlinJvmFunctionsFunction0 == null) {
                    mClickBackKotlinJvmFunctionsFunction0 = new Function0Impl();
                }
                // setValue returns the stub itself for a non-null proxy, so the local receives the
                // reused instance.
                clickBackKotlinJvmFunctionsFunction0 = mClickBackKotlinJvmFunctionsFunction0.setValue(click);
                // read click::timeClick
                if (mClickTimeClickKotlinJvmFunctionsFunction0 == null) {
                    mClickTimeClickKotlinJvmFunctionsFunction0 = new Function0Impl1();
                }
                clickTimeClickKotlinJvmFunctionsFunction0 = mClickTimeClickKotlinJvmFunctionsFunction0.setValue(click);
                // read click::siteClick
                if (mClickSiteClickKotlinJvmFunctionsFunction0 == null) {
                    mClickSiteClickKotlinJvmFunctionsFunction0 = new Function0Impl2();
                }
                clickSiteClickKotlinJvmFunctionsFunction0 = mClickSiteClickKotlinJvmFunctionsFunction0.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are rebound together on every qualifying pass, receiving null
            // listeners when no proxy is set.
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.ivBack, clickBackKotlinJvmFunctionsFunction0);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.llSite, clickSiteClickKotlinJvmFunctionsFunction0);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.tvTime, clickTimeClickKotlinJvmFunctionsFunction0);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActWdCompass.ClickProxy value;
        public Function0Impl setValue(com.belralor.csp.wd.ui.ActWdCompass.ClickProxy value) {
            this.value = value;
            // Returning null for a null proxy keeps a stub that would call a method on null from
            // ever reaching a view.
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Reads the proxy at click time, so it calls whichever proxy the last setValue stored.
            this.value.back();
            return null;
        }
    }
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActWdCompass.ClickProxy value;
        public Function0Impl1 setValue(com.belralor.csp.wd.ui.ActWdCompass.ClickProxy value) {
            this.value = value;
            // Same null handling as Function0Impl.setValue.
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Forwards the tvTime click to the proxy.
            this.value.timeClick();
            return null;
        }
    }
    public static class Function0Impl2 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActWdCompass.ClickProxy value;
        public Function0Impl2 setValue(com.belralor.csp.wd.ui.ActWdCompass.ClickProxy value) {
            this.value = value;
            // Same null handling as Function0Impl.setValue.
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Forwards the llSite click to the proxy.
            this.value.siteClick();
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
