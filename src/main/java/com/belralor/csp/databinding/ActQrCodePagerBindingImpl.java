/*
 * Binds the QR-code pager layout to a click proxy and a view model. The constructor receives five
 * views that mapBindings found in the inflated tree and clears their binding tags. It then sets
 * every dirty bit through invalidateAll. setClick records the proxy, sets bit 0 and requests a
 * rebind. executeBindings snapshots and clears the dirty bits under the lock. When bit 0 or bit 2
 * is set, it wraps the proxy in one reused Function0Impl and passes that to BIndingViewKt.clicks
 * for both flClose and flFake. setViewModel only stores its argument.
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.belralor.csp.ui.base.BIndingViewKt;

public class ActQrCodePagerBindingImpl extends ActQrCodePagerBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and get fixed slots in
        // the bindings array: 3 for iv_close and 4 for view_pager. The constructor's casts show
        // slots 0 to 2 are the root, flFake and flClose.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // OnClickListener for Click.close with dev proxy nested class
    private com.belralor.csp.databinding.ActQrCodePagerBindingImpl.Function0Impl mClickCloseKotlinJvmFunctionsFunction0;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the mask to 0b100.
     */
    private long mDirtyFlags = -1L;

    public ActQrCodePagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the bindings array length, matching slots 0 through 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActQrCodePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views, so the views carry no
        // binding markers afterwards.
        this.flClose.setTag(null);
        this.flFake.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // Guarantees the first executeBindings pass wires the click handlers, even if setClick is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 2 means full invalidation. 0b100 & 0x5 = 4,
                // which is non-zero, so the click branch runs. With no proxy set, clicks receives
                // null.
                mDirtyFlags = 0b100;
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
        // Ids 1 and 2 select the click proxy and the view model, as the casts show. Any other id
        // returns false to tell the caller this layout has no such variable. An argument of the
        // wrong type throws ClassCastException.
        if (1 == variableId) {
            setClick((com.belralor.csp.wd.ui.ActQRCodePager.ClickProxy) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.belralor.csp.vm.VMQRCodePager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.wd.ui.ActQRCodePager.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0 (0x1) marks the proxy as changed. The lock pairs with the snapshot in
            // executeBindings, so the bit is not lost if a pass is running.
            mDirtyFlags |= 0b1;
        }
        notifyPropertyChanged(1);
        // Only schedules executeBindings; the views are not touched here.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belralor.csp.vm.VMQRCodePager ViewModel) {
        // No dirty bit is set and no rebind is requested, because executeBindings never reads the
        // view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear: a setClick that lands during this pass sets a fresh bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.wd.ui.ActQRCodePager.ClickProxy Click = mClick;
        com.belralor.csp.databinding.ActQrCodePagerBindingImpl.Function0Impl clickCloseKotlinJvmFunctionsFunction01 = null;

        // Mask 0x5 covers bit 0 (proxy changed) and bit 2 (full invalidate). A change to bit 1,
        // the view model, alone skips all work.
        if ((dirtyFlags & 0x5L) != 0) {



                // The wrapper is created once and then reused. With a null proxy the local stays
                // null, so both views receive null.
                if (Click != null) {
                    // read Click.close
                    clickCloseKotlinJvmFunctionsFunction01 = (((mClickCloseKotlinJvmFunctionsFunction0 == null) ? (mClickCloseKotlinJvmFunctionsFunction0 = new com.belralor.csp.databinding.ActQrCodePagerBindingImpl.Function0Impl()) : mClickCloseKotlinJvmFunctionsFunction0).setValue(Click));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both FrameLayouts get the same wrapper, so tapping either reaches the proxy's
            // close().
            BIndingViewKt.clicks(this.flClose, clickCloseKotlinJvmFunctionsFunction01);
            BIndingViewKt.clicks(this.flFake, clickCloseKotlinJvmFunctionsFunction01);
        }
    }
    /**
     * Adapts the proxy to a Kotlin Function0. setValue returns null for a null proxy, so its
     * result can be passed straight to clicks.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.belralor.csp.wd.ui.ActQRCodePager.ClickProxy value;
        public com.belralor.csp.databinding.ActQrCodePagerBindingImpl.Function0Impl setValue(com.belralor.csp.wd.ui.ActQRCodePager.ClickProxy value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public kotlin.Unit invoke() {
            // Requires a non-null value; executeBindings hands out the wrapper only after setValue
            // with a non-null proxy.
            this.value.close();
            return null;
        }
    }
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
