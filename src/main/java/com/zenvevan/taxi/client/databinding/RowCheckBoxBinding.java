/*
 * Wraps the single-view row_check_box layout, whose root is itself a TrueFontCheckBoxView, and
 * exposes that view as rowCheckBox. It is built through inflate or bind, and the constructor fills
 * that one field from slot 0. It keeps one dirty bit, which clears on the first rebind, and
 * nothing is ever bound into the view.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for row_check_box. It declares no variables, so it only exposes the views by id.
 */
public class RowCheckBoxBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left empty: with no inner ids, mapBindings finds only the tagged root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root is the only view, in slot 0, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    // views
    public final com.zenvevan.taxi.client.widgets.TrueFontCheckBoxView rowCheckBox;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public RowCheckBoxBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 1 is just the root slot; any id added to the map needs this raised to its slot
        // plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // If the layout's root stops being a TrueFontCheckBoxView, this cast throws
        // ClassCastException while binding.
        this.rowCheckBox = (com.zenvevan.taxi.client.widgets.TrueFontCheckBoxView) bindings[0];
        // Clearing the layout tag makes a second bind on this same view fail its tag check.
        this.rowCheckBox.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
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

    /**
     * There are no layout variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since the 0 passed to super means no observables are
        // tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Once the flags are zeroed here, hasPendingBindings reports false until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RowCheckBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCheckBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowCheckBoxBinding>inflate(inflater, R.layout.row_check_box, root, attachToRoot, bindingComponent);
    }
    public static RowCheckBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCheckBoxBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The parent is null, so the check box is created detached and then checked by bind like
        // any other view.
        return bind(inflater.inflate(R.layout.row_check_box, null, false), bindingComponent);
    }
    public static RowCheckBoxBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowCheckBoxBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/row_check_box_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCheckBoxBinding(bindingComponent, view);
    }
}
