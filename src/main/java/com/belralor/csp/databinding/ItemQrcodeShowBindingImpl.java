/*
 * Data binding for a layout that declares no variables. The constructor maps the inflated tree
 * into a four-slot array, passes the image view and the two text views to the base class, and
 * keeps the root LinearLayout itself. The only state is mDirtyFlags: invalidateAll raises it and
 * executeBindings clears it, both under the instance lock.
 */
package com.belralor.csp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;

/**
 * Concrete binding for item_qrcode_show; the adapter sets the views directly.
 */
public class ItemQrcodeShowBindingImpl extends ItemQrcodeShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null and looks only at the tagged root and the
        // ids below.
        sIncludes = null;
        // Slot 0 is the tagged root; the views found by id take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_qr_code, 1);
        sViewsWithIds.put(R.id.tv_indicator, 2);
        sViewsWithIds.put(R.id.tv_order_no, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemQrcodeShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the slot array size: the root in slot 0 plus the three views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemQrcodeShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. It matches onFieldChange, which never asks
        // for a rebind.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed while mapBindings found it. It is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag. Any non-zero value counts as pending in hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound from variables; the pass only clears the dirty flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the super constructor returns, so this all-ones value is
     * replaced with 1 by invalidateAll before the constructor ends.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
