/*
 * Connects the continuous-scan screen's layout to a click proxy. The constructor pulls twelve
 * views out of the inflated tree into a slot array. setClick stores the proxy and marks it dirty,
 * and executeBindings later wires the back, LED and manual views to small adapters that forward to
 * that proxy. mDirtyFlags is the state shared between the setters and executeBindings: bit 0x1
 * means the proxy changed and bit 0x2 means a full refresh, and both are read and cleared under
 * the object's lock. The adapters are built on first use and then reused, with only their proxy
 * swapped on each later pass.
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belralor.csp.R;

public class ActBolContinuousScanBindingImpl extends ActBolContinuousScanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the array that mapBindings fills. Slots 0 to 3
        // hold the root and the three tagged views, so the 12 slots passed in the constructor run
        // from 0 through 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 4);
        sViewsWithIds.put(R.id.viewfinderView, 5);
        sViewsWithIds.put(R.id.rv_top, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.tv_label, 8);
        sViewsWithIds.put(R.id.ll_continuity, 9);
        sViewsWithIds.put(R.id.view01, 10);
        sViewsWithIds.put(R.id.view02, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    // click adapters, created lazily and reused
    @Nullable
    private com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.BackClickFunction backClickFunction;
    @Nullable
    private com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.ManualClickFunction manualClickFunction;
    @Nullable
    private com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.LedClickFunction ledClickFunction;

    public ActBolContinuousScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-element array, using sViewsWithIds for views
        // found by id; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActBolContinuousScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.SurfaceView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (com.king.zxing.ViewfinderView) bindings[5]
            );
        // Tags on the three bound views are cleared once their slots are filled; setRootTag then
        // tags the root so the binding can be found from it.
        this.ivBack.setTag(null);
        this.ivLed.setTag(null);
        this.llManual.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Raises the full-refresh flag so the first executeBindings pass wires the click views
        // even before any proxy is set; with no proxy yet, each view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 forces a full pass, and any pending 0x1 is still
                // covered because executeBindings tests both bits together with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work to do; the check runs under the same lock
            // the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the click proxy, is handled here and any other id returns false. A
        // value of the wrong type fails with ClassCastException in the cast.
        if (1 == variableId) {
            setClick((com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy Click) {
        // Stores the proxy, then raises bit 0x1 so the next executeBindings pass rewires the click
        // views. Null is accepted and leads to null handlers on all three views.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since the super constructor was given zero observed
        // fields; only setClick and invalidateAll lead to rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setClick that arrives during
            // this pass raises its bit again and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy click = mClick;
        com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.BackClickFunction clickBackKotlinJvmFunctionsFunction0 = null;
        com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.ManualClickFunction clickManualKotlinJvmFunctionsFunction0 = null;
        com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.LedClickFunction clickLedKotlinJvmFunctionsFunction0 = null;

        // The 0x3 mask matches either bit, for example 0x2 after construction or 0x1 after
        // setClick, so both a full refresh and a proxy change recompute the adapters.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null proxy the three locals stay null, and clicks receives null for each
                // view.
                if (click != null) {
                    // read click::led
                    clickLedKotlinJvmFunctionsFunction0 = (((ledClickFunction == null) ? (ledClickFunction = new com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.LedClickFunction()) : ledClickFunction)).setValue(click);
                    // read click::back
                    clickBackKotlinJvmFunctionsFunction0 = (((backClickFunction == null) ? (backClickFunction = new com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.BackClickFunction()) : backClickFunction)).setValue(click);
                    // read click::manual
                    clickManualKotlinJvmFunctionsFunction0 = (((manualClickFunction == null) ? (manualClickFunction = new com.belralor.csp.databinding.ActBolContinuousScanBindingImpl.ManualClickFunction()) : manualClickFunction)).setValue(click);
                }
        }
        // Each view is paired with its own adapter, so back, LED and manual taps reach back(),
        // ledClick() and manualClick() on the current proxy.
        if ((dirtyFlags & 0x3L) != 0) {

            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.ivBack, clickBackKotlinJvmFunctionsFunction0);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.ivLed, clickLedKotlinJvmFunctionsFunction0);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.llManual, clickManualKotlinJvmFunctionsFunction0);
        }
    }
    /**
     * Wraps the proxy's back() as a Kotlin no-argument function so it can be handed to clicks.
     */
    public static class BackClickFunction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy value;
        public BackClickFunction setValue(com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy value) {
            this.value = value;
            // Returns null for a null proxy, so the caller gets no handler rather than an adapter
            // with nothing to call. In executeBindings it is only called with a non-null proxy and
            // so returns this.
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.back();
            // Returns null where a Unit value is expected.
            return null;
        }
    }
    /**
     * Same pattern as BackClickFunction, forwarding to ledClick().
     */
    public static class LedClickFunction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy value;
        public LedClickFunction setValue(com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.ledClick();
            return null;
        }
    }
    /**
     * Same pattern again, forwarding to manualClick().
     */
    public static class ManualClickFunction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy value;
        public ManualClickFunction setValue(com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan.ClickProxy value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.manualClick();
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
