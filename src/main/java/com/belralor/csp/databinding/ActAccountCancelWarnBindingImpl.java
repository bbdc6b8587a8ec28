/*
 * Implements the account-cancel warning binding. A static table maps view ids to slots in the
 * array that mapBindings fills, and the constructor casts those slots into the base class's
 * fields. executeBindings then wires the cancel button's click to the view model. Shared state is
 * a pair of dirty bits in mDirtyFlags, guarded by the instance lock: invalidateAll and
 * setViewModel set bits and request a rebind, and executeBindings takes and clears them before
 * reading mViewModel. The nested listener holds the model and forwards each click to
 * doAccountCheck after reporting it to a tracker.
 */
package com.belralor.csp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;

public class ActAccountCancelWarnBindingImpl extends ActAccountCancelWarnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing child to its slot in the bindings array. Slots 0 and 1 are not
        // listed here; the constructor reads them as the root layout and the cancel button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_titlebar, 2);
        sViewsWithIds.put(R.id.iv_alert, 3);
        sViewsWithIds.put(R.id.tv_account_cancel, 4);
        sViewsWithIds.put(R.id.tv_account_cancel_title1, 5);
        sViewsWithIds.put(R.id.tv_account_cancel_message1, 6);
        sViewsWithIds.put(R.id.tv_account_cancel_title2, 7);
        sViewsWithIds.put(R.id.tv_account_cancel_message2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private com.belralor.csp.databinding.ActAccountCancelWarnBindingImpl.OnClickListenerImpl mViewModelDoAccountCheckAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActAccountCancelWarnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 through 8, the highest index used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActAccountCancelWarnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false. The
        // title bar slot holds an included layout's root, so it is wrapped with
        // TitlebarBinding.bind, or passed as null when the slot is empty.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (bindings[2] != null) ? com.belralor.csp.databinding.TitlebarBinding.bind((View) bindings[2]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags the button and root carried from the layout; setRootTag then attaches
        // this binding to the root view.
        this.btnAccountCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the button's listener state is applied even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-binding invalidation flag. It alone is enough to pass the
                // 0x3 test in executeBindings, so every binding reruns.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id used for viewModel, the same id passed to notifyPropertyChanged.
        // Any other id leaves state unchanged and returns false.
        if (2 == variableId) {
            setViewModel((com.belralor.csp.vm.VMAccountCancelWarn) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belralor.csp.vm.VMAccountCancelWarn ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records that the view model changed. The notify and rebind request that
            // follow let observers and the pending-bind machinery react.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Snapshots and resets the flags in one locked step. Changes arriving during this pass
            // set fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belralor.csp.vm.VMAccountCancelWarn viewModel = mViewModel;
        com.belralor.csp.databinding.ActAccountCancelWarnBindingImpl.OnClickListenerImpl viewModelDoAccountCheckAndroidViewViewOnClickListener = null;

        // 0x3 matches either a new view model (0x1) or a full invalidation (0x2). For example,
        // flags of 0x2 right after construction enter this branch even with a null model.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the local listener null, so the button's click listener
                // is cleared below. The listener object is created once and reused; only its
                // target is replaced.
                if (viewModel != null) {
                    // read viewModel::doAccountCheck
                    viewModelDoAccountCheckAndroidViewViewOnClickListener = (((mViewModelDoAccountCheckAndroidViewViewOnClickListener == null) ? (mViewModelDoAccountCheckAndroidViewViewOnClickListener = new com.belralor.csp.databinding.ActAccountCancelWarnBindingImpl.OnClickListenerImpl()) : mViewModelDoAccountCheckAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnAccountCancel.setOnClickListener(viewModelDoAccountCheckAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belralor.csp.vm.VMAccountCancelWarn value;
        public OnClickListenerImpl setValue(com.belralor.csp.vm.VMAccountCancelWarn value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no listener instead of one
            // holding no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reports the click to the tracker first, then delegates to the view model's
            // doAccountCheck with the clicked view.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            this.value.doAccountCheck(arg0); 
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
