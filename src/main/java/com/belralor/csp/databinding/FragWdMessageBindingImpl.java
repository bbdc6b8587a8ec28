/*
 * Connects the message fragment's views to a MessageFrag.ClickProxy. The static table maps five
 * view ids to slots 4 to 8 of the bindings array, and the constructor casts each slot into the
 * matching field of the parent. setClick sets a dirty bit and requests a rebind. executeBindings
 * then reads and clears the dirty bits under the object's lock, wraps the proxy in three reused
 * listener objects, and passes each one to clicks for its TextView. Bit 0x1 means the proxy
 * changed and 0x2 means a full invalidation; both lead to the same rebinding work.
 */
package com.belralor.csp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.belralor.csp.wd.ui.frag.MessageFrag;

public class FragWdMessageBindingImpl extends FragWdMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root at slot 0 and the TextViews at slots 1 to 3 are absent from this table, and
        // they are exactly the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.v_gap_line, 4);
        sViewsWithIds.put(R.id.iv_clear_unread, 5);
        sViewsWithIds.put(R.id.v_gap_line2, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private UnreadClickListener mUnreadClickListener;
    private ClearUnreadClickListener mClearUnreadClickListener;
    private AllClickListener mAllClickListener;
    /**
     * Starts with every bit set, so any mask test passes until invalidateAll at the end of the
     * constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Adapts the proxy's onUnreadClick to a Kotlin no-argument function. setValue returns null for
     * a null proxy, so no listener that wraps null is ever handed out, and invoke depends on that.
     */
    public static class UnreadClickListener implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private MessageFrag.ClickProxy value;
        public UnreadClickListener setValue(MessageFrag.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke () {
            this.value.onUnreadClick();
            return null;
        }
    }
    public static class ClearUnreadClickListener implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private MessageFrag.ClickProxy value;
        public ClearUnreadClickListener setValue(MessageFrag.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke () {
            this.value.onUnreadClearClick();
            return null;
        }
    }
    public static class AllClickListener implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private MessageFrag.ClickProxy value;
        public AllClickListener setValue(MessageFrag.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke () {
            this.value.onAllClick();
            return null;
        }
    }


    public FragWdMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the three bound TextViews at 1 to 3, and the five id-mapped
        // views at 4 to 8. This order decides which view each cast below receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragWdMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. With none, onFieldChange never has anything
        // to report and returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAll.setTag(null);
        this.tvClearUnread.setTag(null);
        this.tvUnread.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the clicks calls run even if setClick is never called;
        // in that case each call receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1. This is harmless because
                // executeBindings tests both bits with the same 0x3 mask.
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
        // Variable id 1 is the only id this layout accepts, and any other id returns false. A
        // value of the wrong type under id 1 fails the cast.
        if (1 == variableId) {
            setClick((MessageFrag.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable MessageFrag.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 first and then queues the rebind; the views change only
        // later, in executeBindings.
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
            // Copies and clears the flags under the lock, so a setClick that arrives during this
            // pass sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mClick once, so all three listeners wrap the same proxy within one pass.
        com.belralor.csp.wd.ui.frag.MessageFrag.ClickProxy click = mClick;
        UnreadClickListener clickUnreadAndroidViewViewOnClickListener = null;
        ClearUnreadClickListener clickClearUnreadAndroidViewViewOnClickListener = null;
        AllClickListener clickAllAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (click != null) {
                // read click::onUnreadClearClick
                if (mClearUnreadClickListener == null) {
                    mClearUnreadClickListener = new ClearUnreadClickListener();
                }
                // The listener objects are created once and then reused; each pass only swaps the
                // proxy they forward to.
                clickClearUnreadAndroidViewViewOnClickListener = mClearUnreadClickListener.setValue(click);
                // read click::onUnreadClick
                if (mUnreadClickListener == null) {
                    mUnreadClickListener = new UnreadClickListener();
                }
                clickUnreadAndroidViewViewOnClickListener = mUnreadClickListener.setValue(click);
                // read click::onAllClick
                if (mAllClickListener == null) {
                    mAllClickListener = new AllClickListener();
                }
                clickAllAndroidViewViewOnClickListener = mAllClickListener.setValue(click);
            }
        }
        // Runs on every dirty pass even when click is null, so a cleared proxy reaches all three
        // views as null listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.tvAll, clickAllAndroidViewViewOnClickListener);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.tvClearUnread, clickClearUnreadAndroidViewViewOnClickListener);
            com.belralor.csp.ui.base.BIndingViewKt.clicks(this.tvUnread, clickUnreadAndroidViewViewOnClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
