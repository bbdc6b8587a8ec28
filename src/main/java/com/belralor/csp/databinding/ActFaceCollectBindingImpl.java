/*
 * Implements the face-collect data binding for a layout with no bound variables or expressions.
 * The constructor maps the layout's tagged views into an array, hands them to the base class, and
 * then marks the binding dirty. Nothing here writes to a view, so a rebind only clears the dirty
 * flag.
 */
package com.belralor.csp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;

public class ActFaceCollectBindingImpl extends ActFaceCollectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each child's resource ID to its slot in the array built by mapBindings; slot 0 is left
    // for the root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ly_titlebar, 1);
    sViewsWithIds.put(R.id.img_picture, 2);
    sViewsWithIds.put(R.id.tv_submit, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActFaceCollectBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 4 slots: the root at index 0 and the three IDs above at indexes 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActFaceCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because this binding observes no fields; a missing title
    // bar include arrives as null instead of raising an exception.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , bindings[1] != null ? TitlebarBinding.bind((android.view.View) bindings[1]) : null
        , (com.noober.background.view.BLTextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, which the framework uses to find the views when it maps them.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 after the field initializer's all-ones value, so one rebind is
    // queued.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Stores nothing and returns true for any variable ID.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Only resets the dirty flags, since there are no expressions to evaluate.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
