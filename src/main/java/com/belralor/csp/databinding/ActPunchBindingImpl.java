/*
 * Implements the punch screen binding. It locates every view in one pass over the inflated
 * hierarchy, then keeps the click handlers on the finish button and the sign area in step with the
 * ClickProxy variable. setClick or setVariable records the change in a dirty bit and asks for a
 * rebind. executeBindings later takes the bits under the lock, wraps the proxy in reusable
 * Function0 objects and passes them to the clicks helper. The dirty flags are the state shared
 * between the setters and the rebind pass, so each read or write of them is synchronized.
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActPunchBindingImpl extends ActPunchBinding {

    /**
     * No includes are resolved through this table; the two included layouts are found by id and
     * bound separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 3
        // are absent here, so those views are found by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belralor.csp.R.id.ly_titlebar, 4);
        sViewsWithIds.put(com.belralor.csp.R.id.layout_authentication_methods, 5);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_user_info_title, 6);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_user_name_pre, 7);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_username, 8);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_stat, 9);
        sViewsWithIds.put(com.belralor.csp.R.id.group_username, 10);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_channel_pre, 11);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_channel, 12);
        sViewsWithIds.put(com.belralor.csp.R.id.group_channel, 13);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_user_msg_pre, 14);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_user_msg, 15);
        sViewsWithIds.put(com.belralor.csp.R.id.group_user_msg, 16);
        sViewsWithIds.put(com.belralor.csp.R.id.cl_sign, 17);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_sign_title, 18);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_sign_subtitle, 19);
        sViewsWithIds.put(com.belralor.csp.R.id.tv_sign, 20);
        sViewsWithIds.put(com.belralor.csp.R.id.iv_sign, 21);
        sViewsWithIds.put(com.belralor.csp.R.id.rv_product, 22);
        sViewsWithIds.put(com.belralor.csp.R.id.ll_bottom, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    private com.belralor.csp.databinding.ActPunchBindingImpl.FinishBtnClickFunction mClickOnFinishBtnClickKotlinJvmFunctionsFunction0;
    private com.belralor.csp.databinding.ActPunchBindingImpl.SignImageClickFunction mClickOnSignImageClickKotlinJvmFunctionsFunction0;

    public ActPunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 slots cover the highest index used, 23, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActPunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange has nothing to handle. Slots
        // 4 and 5 hold the roots of the included layouts, each wrapped in its own binding, or null
        // if that slot was not filled.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , bindings[5] != null ? com.belralor.csp.databinding.LayoutAuthenticationMethodsBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[23]
            , bindings[4] != null ? com.belralor.csp.databinding.TitlebarBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were used to locate these views once the views are held in fields.
        this.btnServiceFinish.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the runtime can find it from that view later.
        setRootTag(root);
        // Starts with all bindings pending, so the first executeBindings applies the current click
        // handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 1 alone is enough, because executeBindings
                // tests the mask 0x3.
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
        // Id 1 is the only id handled here, and it maps to click. Any other id returns false so
        // the caller knows nothing was set.
        if (1 == variableId) {
            setClick((com.belralor.csp.ui.ActPunch.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.ui.ActPunch.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0 under the lock, so a rebind already running has either taken the old
            // flags or will see this bit on its next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules executeBindings instead of running it
        // now.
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
            // Copying and clearing the flags in one synchronized step means a setter that runs
            // during this pass marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.ui.ActPunch.ClickProxy click = mClick;
        com.belralor.csp.databinding.ActPunchBindingImpl.SignImageClickFunction clickOnSignImageClickKotlinJvmFunctionsFunction0 = null;
        com.belralor.csp.databinding.ActPunchBindingImpl.FinishBtnClickFunction clickOnFinishBtnClickKotlinJvmFunctionsFunction0 = null;
        // Mask 0x3 covers both the click bit and the invalidate-all bit. The listener objects are
        // created once and reused, and setValue points them at the current proxy. For example,
        // calling setClick twice with different proxies updates the same two objects.
        if ((dirtyFlags & 0x3L) != 0 && click != null) {
            // read click.onSignImageClick() and click
            clickOnSignImageClickKotlinJvmFunctionsFunction0 = (((mClickOnSignImageClickKotlinJvmFunctionsFunction0 == null) ? (mClickOnSignImageClickKotlinJvmFunctionsFunction0 = new com.belralor.csp.databinding.ActPunchBindingImpl.SignImageClickFunction()) : mClickOnSignImageClickKotlinJvmFunctionsFunction0).setValue(click));
            // read click.onFinishBtnClick() and click
            clickOnFinishBtnClickKotlinJvmFunctionsFunction0 = (((mClickOnFinishBtnClickKotlinJvmFunctionsFunction0 == null) ? (mClickOnFinishBtnClickKotlinJvmFunctionsFunction0 = new com.belralor.csp.databinding.ActPunchBindingImpl.FinishBtnClickFunction()) : mClickOnFinishBtnClickKotlinJvmFunctionsFunction0).setValue(click));
        }
        // When click is null, the two locals stay null, so clicks receives null for both views.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.btnServiceFinish, clickOnFinishBtnClickKotlinJvmFunctionsFunction0);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.mboundView2, clickOnSignImageClickKotlinJvmFunctionsFunction0);
        }
    }
    // Listener Stub Implementations
    public static class SignImageClickFunction implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.belralor.csp.ui.ActPunch.ClickProxy value;
        public SignImageClickFunction setValue(com.belralor.csp.ui.ActPunch.ClickProxy value) {
            this.value = value;
            // Returns null when given null, so a binding with no proxy hands no listener to the
            // view.
            return ((value == null) ? null : this);
        }
        @Override
        public kotlin.Unit invoke() {
            // Forwards to the proxy stored by the last setValue. executeBindings only calls
            // setValue with a non-null proxy.
            this.value.onSignImageClick();
            return null;
        }
    }
    public static class FinishBtnClickFunction implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.belralor.csp.ui.ActPunch.ClickProxy value;
        public FinishBtnClickFunction setValue(com.belralor.csp.ui.ActPunch.ClickProxy value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public kotlin.Unit invoke() {
            // Does the same forwarding as SignImageClickFunction, but for the finish button.
            this.value.onFinishBtnClick();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
        flag mapping end*/
}
