/*
 * Binds the signature screen's layout to an ActSignature.ClickProxy. setClick stores the proxy and
 * sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings later takes and clears those flags under the object's lock, wraps the proxy's
 * confirmSign and resetSign in two cached Function0 stubs, and passes them to tvConfirm and
 * tvReset through BIndingViewKt. The dirty flags are state shared between the setter and the
 * rebind pass, so each read and write of them is synchronized.
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belralor.csp.R;
import com.belralor.csp.ui.base.BIndingViewKt;

public class ActSignatureBindingImpl extends ActSignatureBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 8 of the array that mapBindings fills. Slots 0 to 2 are not
        // listed here; they hold the three views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_titlebar, 3);
        sViewsWithIds.put(R.id.tv_title1, 4);
        sViewsWithIds.put(R.id.tv_left, 5);
        sViewsWithIds.put(R.id.fl_sign, 6);
        sViewsWithIds.put(R.id.tv_sign_hint, 7);
        sViewsWithIds.put(R.id.fl_sign_inside, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private Function0Impl mClickConfirmSignKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl1 mClickResetSignKotlinJvmFunctionsFunction0;

    public ActSignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 9 covers slots 0 through 8, the highest index used by the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActSignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (bindings[3] != null) ? com.belralor.csp.databinding.TitlebarBinding.bind((android.view.View) bindings[3]) : null
            , (com.belralor.csp.view.VerticalTextView) bindings[1]
            , (com.belralor.csp.view.VerticalTextView) bindings[5]
            , (com.belralor.csp.view.VerticalTextView) bindings[2]
            , (com.belralor.csp.view.VerticalTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were needed only so mapBindings could find these views, so they are cleared
        // once the views are held in fields.
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvReset.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass wires both listeners even before a proxy
        // arrives; in that case they are wired as nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces a pending 0x1 rather than adding to it, but 0x2 on its
                // own still passes the 0x3 test in executeBindings.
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
        // Only variable id 1 is handled; any other id returns false so the caller knows the value
        // was not applied.
        if (1 == variableId) {
            setClick((com.belralor.csp.ui.ActSignature.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.ui.ActSignature.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 are told of the change before the rebind that reads mClick is
        // scheduled.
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
            // The flags are read and zeroed under one lock, so a setClick that arrives during this
            // pass raises a fresh flag and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.ui.ActSignature.ClickProxy Click = mClick;
        Function0Impl clickConfirmSign = null;
        Function0Impl1 clickResetSign = null;

        // The mask 0x3 covers both the click bit and the invalidate bit. Example: after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 is non-zero, so both listeners are
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null proxy leaves both listeners null. Otherwise each stub is created on first
                // use, then reused, and only its target changes.
                if (Click != null) {
                    // read click::confirmSign
                    clickConfirmSign = ((mClickConfirmSignKotlinJvmFunctionsFunction0 == null) ? (mClickConfirmSignKotlinJvmFunctionsFunction0 = new Function0Impl()) : mClickConfirmSignKotlinJvmFunctionsFunction0).setValue(Click);
                    // read click::resetSign
                    clickResetSign = ((mClickResetSignKotlinJvmFunctionsFunction0 == null) ? (mClickResetSignKotlinJvmFunctionsFunction0 = new Function0Impl1()) : mClickResetSignKotlinJvmFunctionsFunction0).setValue(Click);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Confirm is wired through clicksEnable and reset through clicks; with no proxy set,
            // both receive null.
            BIndingViewKt.clicksEnable(this.tvConfirm, clickConfirmSign);
            BIndingViewKt.clicks(this.tvReset, clickResetSign);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * invoke dereferences this field without a null check, so the stub is only handed out
         * after setValue with a non-null proxy.
         */
        private com.belralor.csp.ui.ActSignature.ClickProxy value;
        public Function0Impl setValue(com.belralor.csp.ui.ActSignature.ClickProxy value) {
            this.value = value;
            // A null proxy yields a null listener instead of a stub that would fail on invoke.
            return ((value) == (null)) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.confirmSign();
            return null;
        }
    }
    /**
     * Follows the same pattern as Function0Impl, but forwards to resetSign.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.ui.ActSignature.ClickProxy value;
        public Function0Impl1 setValue(com.belralor.csp.ui.ActSignature.ClickProxy value) {
            this.value = value;
            return ((value) == (null)) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.resetSign();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
