/*
 * Binds a start-page layout to a ClickProxy from ActStartHome: the proxy's gotoAdPage is attached
 * to the ad image and the goto text, and its skip is attached to the skip text. setClick stores
 * the proxy, sets a dirty bit and asks for a rebind. executeBindings later copies and clears the
 * bits, wraps the proxy in reusable Function0 adapters and passes them to BIndingViewKt.clicks.
 * mDirtyFlags, guarded by synchronizing on this, is the only state those two steps share.
 */
package com.belralor.csp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.ui.base.BIndingViewKt;

import kotlin.Unit;

/**
 * Concrete binding for ActStartPageBinding; it declares no local observable fields, so only the
 * click variable can trigger work.
 */
public class ActStartPageBindingImpl extends ActStartPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives four views, found by id, slots 4 to 7 of the array that mapBindings builds; slots 0 to
     * 3 are filled without this table and are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belralor.csp.R.id.iv_content1, 4);
        sViewsWithIds.put(com.belralor.csp.R.id.iv_content2, 5);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_content, 6);
        sViewsWithIds.put(com.belralor.csp.R.id.cl_ad, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private ActStartPageBindingImpl.Function0Impl mClickGotoAdPageKotlinJvmFunctionsFunction0;
    private ActStartPageBindingImpl.Function0Impl1 mClickSkipKotlinJvmFunctionsFunction0;

    public ActStartPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an 8-slot array, one slot per view the layout exposes, before the
        // private constructor casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActStartPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[2]
            );
        // Clears the tags on the mapped views once they are read into fields; setRootTag then
        // marks the root.
        this.ivAd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoto.setTag(null);
        this.tvSkip.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings attaches the listeners even if
        // setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 alone means rebind everything and the
                // 0x3 mask in executeBindings covers it; the field starts with every bit set, but
                // this call in the constructor narrows it to 0x2 before any pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: 0x1 for a new click proxy or 0x2 for a full
            // invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setClick((com.belralor.csp.ui.ActStartHome.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.ui.ActStartHome.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending full invalidate is kept; for example, 0x2 becomes
            // 0x3.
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
        // Copies and clears the bits under the lock, so a setClick that races with this pass sets
        // a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.jvm.functions.Function0 clickGotoAdPageClickProxy = null;
        com.belralor.csp.ui.ActStartHome.ClickProxy clickProxy = mClick;
        kotlin.jvm.functions.Function0 clickSkipClickProxy = null;
        com.belralor.csp.ui.ActStartHome.ClickProxy clickProxy1 = mClick;

        // Worked case: after construction the bits are 0x2, and after setClick they are 0x3;
        // either value masked with 0x3 is non-zero, so the adapters are rebuilt. With a null proxy
        // both callbacks stay null, and null is what gets passed on.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickProxy != null) {
                    // read click::gotoAdPage
                    if (mClickGotoAdPageKotlinJvmFunctionsFunction0 == null) {
                        // Each adapter is created once and then reused, with setValue swapping the
                        // proxy it forwards to.
                        mClickGotoAdPageKotlinJvmFunctionsFunction0 = new ActStartPageBindingImpl.Function0Impl();
                    }
                    clickGotoAdPageClickProxy = mClickGotoAdPageKotlinJvmFunctionsFunction0.setValue(clickProxy);
                }
                if (clickProxy1 != null) {
                    // read click::skip
                    if (mClickSkipKotlinJvmFunctionsFunction0 == null) {
                        mClickSkipKotlinJvmFunctionsFunction0 = new ActStartPageBindingImpl.Function0Impl1();
                    }
                    clickSkipClickProxy = mClickSkipKotlinJvmFunctionsFunction0.setValue(clickProxy1);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ivAd and tvGoto share one adapter, so both views trigger gotoAdPage.
            BIndingViewKt.clicks(this.ivAd, (kotlin.jvm.functions.Function0<kotlin.Unit>) clickGotoAdPageClickProxy);
            BIndingViewKt.clicks(this.tvGoto, (kotlin.jvm.functions.Function0<kotlin.Unit>) clickGotoAdPageClickProxy);
            BIndingViewKt.clicks(this.tvSkip, (kotlin.jvm.functions.Function0<kotlin.Unit>) clickSkipClickProxy);
        }
    }
    // callback impls
    public static class Function0Impl implements kotlin.jvm.functions.Function0<Unit> {
        /**
         * Adapts the proxy's gotoAdPage to a Kotlin Function0; setValue returns null for a null
         * proxy, so no adapter with a null target is handed to a view.
         */
        private com.belralor.csp.ui.ActStartHome.ClickProxy value;
        public ActStartPageBindingImpl.Function0Impl setValue(com.belralor.csp.ui.ActStartHome.ClickProxy value) {
            this.value = value;
            return ((value) == (null)? null : this);
        }
        @Override
        public kotlin.Unit invoke() {
            value.gotoAdPage(); 
            return null;
        }
    }
    /**
     * Same adapter shape as Function0Impl, but forwarding to skip.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<Unit> {
        private com.belralor.csp.ui.ActStartHome.ClickProxy value;
        public ActStartPageBindingImpl.Function0Impl1 setValue(com.belralor.csp.ui.ActStartHome.ClickProxy value) {
            this.value = value;
            return ((value) == (null)? null : this);
        }
        @Override
        public kotlin.Unit invoke() {
            value.skip(); 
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
