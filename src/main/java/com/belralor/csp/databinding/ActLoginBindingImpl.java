/*
 * Connects the login screen's views to a click-handler object. The constructor fills the base
 * binding's view fields from a 17-slot array and schedules a first rebind. setClick, or
 * setVariable with ID 1, stores the handler and sets a dirty bit. executeBindings later takes and
 * clears the dirty bits and attaches one handler wrapper to each of six views. The five nested
 * Function0 classes each forward to one handler method, and one cached instance of each is
 * re-pointed at the current handler on every rebind. invalidateAll, hasPendingBindings, setClick
 * and executeBindings touch mDirtyFlags only inside synchronized(this).
 */
package com.belralor.csp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belralor.csp.R;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.ui.base.BIndingViewKt;

import kotlin.Unit;

public class ActLoginBindingImpl extends ActLoginBinding  {

    /**
     * No layouts are included through the include mechanism; the view_ipc slot is wrapped by hand
     * in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slot indexes in the array that mapBindings fills; slots 7 to 16 are
        // found by ID, while slots 0 to 6 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is not passed to super as a plain view but wrapped with ViewIpcBinding.bind, and
        // it becomes null if the slot is empty.
        sViewsWithIds.put(R.id.view_ipc, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.ed_user_name, 10);
        sViewsWithIds.put(R.id.fl_sencond_input, 11);
        sViewsWithIds.put(R.id.ed_password, 12);
        sViewsWithIds.put(R.id.ed_code, 13);
        sViewsWithIds.put(R.id.iv_agree, 14);
        sViewsWithIds.put(R.id.tv_agree, 15);
        sViewsWithIds.put(R.id.tv_register_pre, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private Function0Impl mClickClickLoginKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl1 mClickForgotPwdKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl2 mClickDoAgreeKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl3 mClickDebugChangeEnvKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl4 mClickGotoRegKotlinJvmFunctionsFunction0;

    /**
     * mapBindings walks the inflated tree and returns an array of 17 entries (indexes 0 to 16),
     * which the private constructor unpacks.
     */
    public ActLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order the base class declares them, so slot indexes here
        // must stay in step with sViewsWithIds and the tagged layout views; the 0 declares no
        // observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.belralor.csp.view.CommEditText) bindings[13]
            , (com.belralor.csp.view.CommEditText) bindings[12]
            , (com.belralor.csp.view.CommEditText) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (bindings[7] != null) ? com.belralor.csp.databinding.ViewIpcBinding.bind((android.view.View) bindings[7]) : null
            );
        // Clears the tags that mapBindings used to locate these tagged views (root, agree frame,
        // login button, two forgot-password texts, register and debug texts).
        this.btnLogon.setTag(null);
        this.flAgree.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDebugEnv.setTag(null);
        this.tvForgotPassword.setTag(null);
        this.tvForgotPasswordTail.setTag(null);
        this.tvRegister.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Forces a first executeBindings even if setClick is never called; with no handler set,
        // every clicks call then receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because executeBindings tests both
                // bits together with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has requested work that executeBindings
            // has not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 1 is the only variable this binding accepts; any other ID returns false, and a value
        // that is not a ClickProxy makes the cast throw ClassCastException.
        if (1 == variableId) {
            setClick((com.belralor.csp.ui.ActLogin.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.belralor.csp.ui.ActLogin.ClickProxy Click) {
        // The handler is stored before the dirty bit is set, so a rebind triggered by that bit
        // always sees the new handler.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same ID 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits atomically, so a setClick that arrives during the rebind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActLogin.ClickProxy Click = mClick;
        ActLoginBindingImpl.Function0Impl oldClickClickLoginKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl1 oldClickForgotPwdKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl1 clickForgotPwdKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl2 oldClickDoAgreeKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl2 clickDoAgreeKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl3 clickDebugChangeEnvKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl3 oldClickDebugChangeEnvKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl4 oldClickGotoRegKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl4 clickGotoRegKotlinJvmFunctionsFunction0 = null;
        ActLoginBindingImpl.Function0Impl newClickLoginKotlinJvmFunctionsFunction0 = null;

        // 0x3 combines bit 0x1 (setClick) and bit 0x2 (invalidateAll); either one re-attaches all
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // When Click is null every wrapper variable stays null, so all six views get null on
            // this pass.
            if (Click != null) {
                // read Click::clickLogin
                oldClickClickLoginKotlinJvmFunctionsFunction0 = mClickClickLoginKotlinJvmFunctionsFunction0;
                // Each wrapper is created once on first need and cached in its field; later passes
                // reuse it.
                if (oldClickClickLoginKotlinJvmFunctionsFunction0 == null) {
                    oldClickClickLoginKotlinJvmFunctionsFunction0 = new ActLoginBindingImpl.Function0Impl();
                    mClickClickLoginKotlinJvmFunctionsFunction0 = oldClickClickLoginKotlinJvmFunctionsFunction0;
                }
                // setValue re-points the cached wrapper at the current handler and returns it, so
                // a view that already holds this wrapper will call the new handler.
                newClickLoginKotlinJvmFunctionsFunction0 = oldClickClickLoginKotlinJvmFunctionsFunction0.setValue(Click);
                // read Click::forgotPwd
                oldClickForgotPwdKotlinJvmFunctionsFunction0 = mClickForgotPwdKotlinJvmFunctionsFunction0;
                if (oldClickForgotPwdKotlinJvmFunctionsFunction0 == null) {
                    oldClickForgotPwdKotlinJvmFunctionsFunction0 = new ActLoginBindingImpl.Function0Impl1();
                    mClickForgotPwdKotlinJvmFunctionsFunction0 = oldClickForgotPwdKotlinJvmFunctionsFunction0;
                }
                clickForgotPwdKotlinJvmFunctionsFunction0 = oldClickForgotPwdKotlinJvmFunctionsFunction0.setValue(Click);
                // read Click::doAgree
                oldClickDoAgreeKotlinJvmFunctionsFunction0 = mClickDoAgreeKotlinJvmFunctionsFunction0;
                if (oldClickDoAgreeKotlinJvmFunctionsFunction0 == null) {
                    oldClickDoAgreeKotlinJvmFunctionsFunction0 = new ActLoginBindingImpl.Function0Impl2();
                    mClickDoAgreeKotlinJvmFunctionsFunction0 = oldClickDoAgreeKotlinJvmFunctionsFunction0;
                }
                clickDoAgreeKotlinJvmFunctionsFunction0 = oldClickDoAgreeKotlinJvmFunctionsFunction0.setValue(Click);
                // read Click::debugChangeEnv
                oldClickDebugChangeEnvKotlinJvmFunctionsFunction0 = mClickDebugChangeEnvKotlinJvmFunctionsFunction0;
                if (oldClickDebugChangeEnvKotlinJvmFunctionsFunction0 == null) {
                    oldClickDebugChangeEnvKotlinJvmFunctionsFunction0 = new ActLoginBindingImpl.Function0Impl3();
                    mClickDebugChangeEnvKotlinJvmFunctionsFunction0 = oldClickDebugChangeEnvKotlinJvmFunctionsFunction0;
                }
                clickDebugChangeEnvKotlinJvmFunctionsFunction0 = oldClickDebugChangeEnvKotlinJvmFunctionsFunction0.setValue(Click);
                // read Click::gotoReg
                oldClickGotoRegKotlinJvmFunctionsFunction0 = mClickGotoRegKotlinJvmFunctionsFunction0;
                if (oldClickGotoRegKotlinJvmFunctionsFunction0 == null) {
                    oldClickGotoRegKotlinJvmFunctionsFunction0 = new ActLoginBindingImpl.Function0Impl4();
                    mClickGotoRegKotlinJvmFunctionsFunction0 = oldClickGotoRegKotlinJvmFunctionsFunction0;
                }
                clickGotoRegKotlinJvmFunctionsFunction0 = oldClickGotoRegKotlinJvmFunctionsFunction0.setValue(Click);
            }
        }
        // tvForgotPassword and tvForgotPasswordTail share the same forgotPwd wrapper, so both
        // trigger the same action.
        if ((dirtyFlags & 0x3L) != 0) {
            BIndingViewKt.clicks(this.btnLogon, newClickLoginKotlinJvmFunctionsFunction0);
            BIndingViewKt.clicks(this.flAgree, clickDoAgreeKotlinJvmFunctionsFunction0);
            BIndingViewKt.clicks(this.tvDebugEnv, clickDebugChangeEnvKotlinJvmFunctionsFunction0);
            BIndingViewKt.clicks(this.tvForgotPassword, clickForgotPwdKotlinJvmFunctionsFunction0);
            BIndingViewKt.clicks(this.tvForgotPasswordTail, clickForgotPwdKotlinJvmFunctionsFunction0);
            BIndingViewKt.clicks(this.tvRegister, clickGotoRegKotlinJvmFunctionsFunction0);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<Unit> {
        private com.belralor.csp.ui.ActLogin.ClickProxy value;
        /**
         * Returns null when given null, so a caller never receives a wrapper whose invoke would
         * dereference a null handler.
         */
        public Function0Impl setValue(com.belralor.csp.ui.ActLogin.ClickProxy value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public Unit invoke() {
            // Forwards to the handler's clickLogin; the null return stands in for the Unit result.
            this.value.clickLogin();
            return null;
        }
    }
    /**
     * Same pattern as Function0Impl, forwarding to forgotPwd; used by both forgot-password views.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<Unit> {
        private com.belralor.csp.ui.ActLogin.ClickProxy value;
        public Function0Impl1 setValue(com.belralor.csp.ui.ActLogin.ClickProxy value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public Unit invoke() {
            this.value.forgotPwd();
            return null;
        }
    }
    /**
     * Same pattern, forwarding to doAgree; attached to flAgree.
     */
    public static class Function0Impl2 implements kotlin.jvm.functions.Function0<Unit> {
        private com.belralor.csp.ui.ActLogin.ClickProxy value;
        public Function0Impl2 setValue(com.belralor.csp.ui.ActLogin.ClickProxy value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public Unit invoke() {
            this.value.doAgree();
            return null;
        }
    }
    /**
     * Same pattern, forwarding to debugChangeEnv; attached to tvDebugEnv.
     */
    public static class Function0Impl3 implements kotlin.jvm.functions.Function0<Unit> {
        private com.belralor.csp.ui.ActLogin.ClickProxy value;
        public Function0Impl3 setValue(com.belralor.csp.ui.ActLogin.ClickProxy value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public Unit invoke() {
            this.value.debugChangeEnv();
            return null;
        }
    }
    /**
     * Same pattern, forwarding to gotoReg; attached to tvRegister.
     */
    public static class Function0Impl4 implements kotlin.jvm.functions.Function0<Unit> {
        private com.belralor.csp.ui.ActLogin.ClickProxy value;
        public Function0Impl4 setValue(com.belralor.csp.ui.ActLogin.ClickProxy value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public Unit invoke() {
            this.value.gotoReg();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
// flag mapping
//   flag 0 (0x1L): Click
//   flag 1 (0x2L): null
// end
