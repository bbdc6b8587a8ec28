/*
 * Concrete binding for act_unload that maps the inflated tree into a 33-slot array, passes the
 * slots to the base class, and wires one click-handler variable to three clickable views. setClick
 * stores the handler, sets a dirty bit and schedules a rebind. executeBindings later reads and
 * clears the dirty bits under the lock, wraps each of the handler's three callbacks in a reusable
 * listener object, and passes those to the clicks helper for the exception button, the Qianshou
 * button and the upload row. The constructor marks everything dirty, so the first pass runs even
 * if no handler is ever set.
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActUnloadBindingImpl extends ActUnloadBinding {

    /**
     * Null because the three included layouts are not mapped through the include table; they are
     * found by id in sViewsWithIds and bound afterwards in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belralor.csp.R.id.ly_titlebar, 6);
        sViewsWithIds.put(com.belralor.csp.R.id.layout_authentication_methods, 7);
        sViewsWithIds.put(com.belralor.csp.R.id.layout_charge_technology, 8);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_user_info_title, 9);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_user_name_pre, 10);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_username, 11);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_stat, 12);
        sViewsWithIds.put(com.belralor.csp.R.id.group_username, 13);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_driver_name_pre, 14);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_driver_name, 15);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_car_plate_pre, 16);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_car_plate, 17);
        sViewsWithIds.put(com.belralor.csp.R.id.group_driver, 18);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_channel_pre, 19);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_channel, 20);
        sViewsWithIds.put(com.belralor.csp.R.id.group_channel, 21);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_user_msg_pre, 22);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_user_msg, 23);
        sViewsWithIds.put(com.belralor.csp.R.id.group_user_msg, 24);
        sViewsWithIds.put(com.belralor.csp.R.id.rv_order, 25);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_other_title, 26);
        sViewsWithIds.put(com.belralor.csp.R.id.rv_product, 27);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_appoint_remark_pre, 28);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_appoint_remark, 29);
        sViewsWithIds.put(com.belralor.csp.R.id.group_appoint_remark, 30);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_upload, 31);
        sViewsWithIds.put(com.belralor.csp.R.id.ll_bottom, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private ActUnloadBindingImpl.Function0Impl mClickOnUploadImageClickKotlinJvmFunctionsFunction0;
    /**
     * Each listener object is created on the first pass that has a non-null handler and kept;
     * later passes only repoint it at the current handler.
     */
    @Nullable
    private ActUnloadBindingImpl.Function0Impl1 mClickOnExceptionBtnClickKotlinJvmFunctionsFunction0;
    @Nullable
    private ActUnloadBindingImpl.Function0Impl2 mClickOnFinishBtnClickKotlinJvmFunctionsFunction0;

    /**
     * Walks the root's descendants once, filling 33 slots from the id table and the binding tags,
     * then continues in the private constructor.
     */
    public ActUnloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the base constructor expects; an included
     * layout becomes a nested binding only when its root was found, otherwise null is passed. The
     * local field count is 0 because nothing observable is watched.
     */
    private ActUnloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , bindings[7] != null ? LayoutAuthenticationMethodsBinding.bind((android.view.View) bindings[7]) : null
            , bindings[8] != null ? LayoutChargeTechnologyBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.LinearLayout) bindings[32]
            , (com.belralor.csp.view.ChildClickableLinearLayout) bindings[3]
            , bindings[6] != null ? TitlebarBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that let mapBindings find these views, since their slots are already
        // captured.
        this.btnException.setTag(null);
        this.btnQianshou.setTag(null);
        this.llUpload.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Schedules the first pass so the clickable views receive their listeners, or null ones,
        // without waiting for setClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x2, the everything-dirty bit, rather than OR-ing; bit 0x1 can
        // be dropped because executeBindings tests the mask 0x3, so either bit forces the full
        // pass.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Looks only at this binding's own dirty bits; the lock pairs with the writes in setClick
        // and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is click; any other id is ignored and reported as false so the caller learns
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of click
        if (1 == variableId) {
            setClick((com.belralor.csp.ui.ActUnload.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.ui.ActUnload.ClickProxy Click) {
        // The field is written before the dirty bit is set under the lock, so a pass that clears
        // bit 0x1 reads the new handler.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises the change for property id 1, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setClick arriving mid-pass sets
        // them again and causes another pass instead of being lost. Example: right after
        // construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so listeners are computed and
        // applied even before any handler exists.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.ui.ActUnload.ClickProxy click = mClick;
        ActUnloadBindingImpl.Function0Impl clickOnUploadImageClickKotlinJvmFunctionsFunction0 = null;
        ActUnloadBindingImpl.Function0Impl1 clickOnExceptionBtnClickKotlinJvmFunctionsFunction0 = null;
        ActUnloadBindingImpl.Function0Impl2 clickOnFinishBtnClickKotlinJvmFunctionsFunction0 = null;

        // Either the click bit or the everything-dirty bit requires rebuilding listeners; with
        // flags at 0 the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no handler the three locals stay null, so each of the three views receives
                // null from clicks below.
                if (click != null) {
                    // read click::onUploadImageClick
                    if (mClickOnUploadImageClickKotlinJvmFunctionsFunction0 == null) {
                        mClickOnUploadImageClickKotlinJvmFunctionsFunction0 = new ActUnloadBindingImpl.Function0Impl();
                    }
                    // setValue returns the same cached object, so with a non-null handler the view
                    // gets the same listener instance on every pass.
                    clickOnUploadImageClickKotlinJvmFunctionsFunction0 = mClickOnUploadImageClickKotlinJvmFunctionsFunction0.setValue(click);
                    // read click::onExceptionBtnClick
                    if (mClickOnExceptionBtnClickKotlinJvmFunctionsFunction0 == null) {
                        mClickOnExceptionBtnClickKotlinJvmFunctionsFunction0 = new ActUnloadBindingImpl.Function0Impl1();
                    }
                    clickOnExceptionBtnClickKotlinJvmFunctionsFunction0 = mClickOnExceptionBtnClickKotlinJvmFunctionsFunction0.setValue(click);
                    // read click::onFinishBtnClick
                    if (mClickOnFinishBtnClickKotlinJvmFunctionsFunction0 == null) {
                        mClickOnFinishBtnClickKotlinJvmFunctionsFunction0 = new ActUnloadBindingImpl.Function0Impl2();
                    }
                    clickOnFinishBtnClickKotlinJvmFunctionsFunction0 = mClickOnFinishBtnClickKotlinJvmFunctionsFunction0.setValue(click);
                }

        }
        // Same mask as above, so listeners reach the views only on a pass where something was
        // marked dirty.
        if ((dirtyFlags & 0x3L) != 0) {

            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.btnException, clickOnExceptionBtnClickKotlinJvmFunctionsFunction0);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.btnQianshou, clickOnFinishBtnClickKotlinJvmFunctionsFunction0);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.llUpload, clickOnUploadImageClickKotlinJvmFunctionsFunction0);
        }
    }

    /**
     * Always false: no observable fields are registered, so no field change can mark this binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.belralor.csp.ui.ActUnload.ClickProxy value;
        /**
         * Repoints the listener and returns itself, or null when given null, so the caller's local
         * stays null when there is no handler.
         */
        public Function0Impl setValue(com.belralor.csp.ui.ActUnload.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Calls onUploadImageClick on the handler stored by the last setValue; executeBindings
            // attaches this listener to llUpload.
            this.value.onUploadImageClick();
            return null;
        }
    }
    /**
     * Same pattern as Function0Impl, forwarding to onExceptionBtnClick; executeBindings attaches
     * it to btnException.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.belralor.csp.ui.ActUnload.ClickProxy value;
        public Function0Impl1 setValue(com.belralor.csp.ui.ActUnload.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onExceptionBtnClick();
            return null;
        }
    }
    /**
     * Same pattern, forwarding to onFinishBtnClick; executeBindings attaches it to btnQianshou.
     */
    public static class Function0Impl2 implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.belralor.csp.ui.ActUnload.ClickProxy value;
        public Function0Impl2 setValue(com.belralor.csp.ui.ActUnload.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.value.onFinishBtnClick();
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
