/*
 * Gives typed access to a LinearLayout root and three views found by id, with no layout variables
 * or expressions behind them. The constructor has mapBindings walk the inflated tree once into a
 * four-slot array, casts each slot into a field, and then marks the binding dirty. Every static
 * inflate and bind overload ends either in DataBindingUtil.inflate or in bind(View, component),
 * which checks the root's tag before constructing. Because nothing is bound, executeBindings only
 * clears the dirty flags, and that is what turns hasPendingBindings false.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for view_input_promotion_code. It declares no variables, so it only exposes the views by id.
 */
public class ViewInputPromotionCodeBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that this layout has no include tags to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot in the array that mapBindings fills, and the constructor reads the
        // same slots, so the two must change together.
        sViewsWithIds.put(R.id.activity_inputpromotioncodce_edit, 1);
        sViewsWithIds.put(R.id.inputpromotioncodce_btn_cancel, 2);
        sViewsWithIds.put(R.id.inputpromotioncodce_btn_use, 3);
    }
    // views
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView activityInputpromotioncodceEdit;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView inputpromotioncodceBtnCancel;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView inputpromotioncodceBtnUse;
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ViewInputPromotionCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the root at slot 0 plus the three id slots, so it must stay above the
        // largest value in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityInputpromotioncodceEdit = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[1];
        this.inputpromotioncodceBtnCancel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        this.inputpromotioncodceBtnUse = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the marker tag means a later bind(View) on this same root fails the tag check
        // and throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; 1 is the only bit used, as there are no
                // variables.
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

    /**
     * There are no layout variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the same lock as invalidateAll ends the pending state; there
            // are no views to update.
            mDirtyFlags = 0;
        }
    }

    public static ViewInputPromotionCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewInputPromotionCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewInputPromotionCodeBinding>inflate(inflater, R.layout.view_input_promotion_code, root, attachToRoot, bindingComponent);
    }
    public static ViewInputPromotionCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewInputPromotionCodeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_input_promotion_code, null, false), bindingComponent);
    }
    public static ViewInputPromotionCodeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewInputPromotionCodeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // For example, a root inflated from view_menuheader carries "layout/view_menuheader_0" and
        // is rejected here.
        if (!"layout/view_input_promotion_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewInputPromotionCodeBinding(bindingComponent, view);
    }
}
