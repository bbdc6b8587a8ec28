/*
 * Connects an ActSnHint.ClickProxy to two views of act_sn_hint: clicks on etSnInput run manualScan
 * and clicks on tvScan run scan. setClick sets bit 0x1 of mDirtyFlags and invalidateAll sets bit
 * 0x2, and both request a rebind. executeBindings then takes and clears those bits under the lock
 * and, when either is set, rebuilds both listeners from the current proxy. Each listener is a
 * reusable Function0 stub whose target is replaced on every pass.
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belralor.csp.R;
import com.belralor.csp.ui.base.BIndingViewKt;

public class ActSnHintBindingImpl extends ActSnHintBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 come from these ids. Slots 0, 1 and 2 hold the root, etSnInput and tvScan,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.ly_titlebar, 3);
        sViewsWithIds.put(R.id.tv_sn_input_pre, 4);
        sViewsWithIds.put(R.id.ll_sn_input, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private Function0Impl mClickManualScanKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl1 mClickScanKotlinJvmFunctionsFunction0;

    public ActSnHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActSnHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The titlebar is bound as its own binding only when a view was found at slot 3; otherwise
        // null is passed up.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.noober.background.view.BLLinearLayout) bindings[5]
            , (bindings[3] != null) ? com.belralor.csp.databinding.TitlebarBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.etSnInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvScan.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit so the first pass wires both listeners, as nulls if no
        // proxy has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending 0x1, but 0x2 on its own still satisfies the
                // 0x3 mask in executeBindings.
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
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setClick((com.belralor.csp.wd.ui.ActSnHint.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.wd.ui.ActSnHint.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 hear of the change before the rebind runs.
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
            // Taking and zeroing the flags under one lock means a setClick during this pass raises
            // a new flag and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.wd.ui.ActSnHint.ClickProxy Click = mClick;
        Function0Impl clickManualScan = null;
        Function0Impl1 clickScan = null;

        // Example: after setClick the flags are 0x1, and 0x1 & 0x3 = 0x1 is non-zero, so both
        // listeners are recomputed. With flags of 0, all work is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null proxy leaves both listeners null. Otherwise each cached stub is created
                // once and then retargeted to the current proxy.
                if (Click != null) {
                    // read click::manualScan
                    clickManualScan = ((mClickManualScanKotlinJvmFunctionsFunction0 == null) ? (mClickManualScanKotlinJvmFunctionsFunction0 = new Function0Impl()) : mClickManualScanKotlinJvmFunctionsFunction0).setValue(Click);
                    // read click::scan
                    clickScan = ((mClickScanKotlinJvmFunctionsFunction0 == null) ? (mClickScanKotlinJvmFunctionsFunction0 = new Function0Impl1()) : mClickScanKotlinJvmFunctionsFunction0).setValue(Click);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The edit field gets a click handler that runs manualScan, not a text listener.
            BIndingViewKt.clicks(this.etSnInput, clickManualScan);
            BIndingViewKt.clicks(this.tvScan, clickScan);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * invoke dereferences this field without a check, so setValue returns the stub only when
         * the proxy is non-null.
         */
        private com.belralor.csp.wd.ui.ActSnHint.ClickProxy value;
        public Function0Impl setValue(com.belralor.csp.wd.ui.ActSnHint.ClickProxy value) {
            this.value = value;
            // Null in, null out: callers get no listener instead of one that would fail when
            // invoked.
            return ((value) == (null)) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.manualScan();
            return null;
        }
    }
    /**
     * Works like Function0Impl, but forwards to scan.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActSnHint.ClickProxy value;
        public Function0Impl1 setValue(com.belralor.csp.wd.ui.ActSnHint.ClickProxy value) {
            this.value = value;
            return ((value) == (null)) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.scan();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
