/*
 * Binds row_reservelist through a concrete subclass. The public constructor builds a four-slot
 * view array from the root, and the private one casts each slot into the parent's fields. It then
 * clears the root's layout tag, registers the binding on the root and marks itself dirty. Because
 * the layout has no variables, a rebind only clears that flag.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class RowReservelistBindingImpl extends RowReservelistBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, row_reserve_list, and the ids fill slots 1 to 3, in the order of the
     * parent constructor's view parameters.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.row_reserve_list_date_title, 1);
        sViewsWithIds.put(R.id.row_reserve_list_month_title, 2);
        sViewsWithIds.put(R.id.row_reserve_right_frame, 3);
    }

    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * Chaining through a private constructor lets mapBindings run before super, which a
     * constructor body cannot do because the super call must come first.
     */
    public RowReservelistBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RowReservelistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[1]
            , (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rowReserveList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout has no variable ids, so nothing is set and every id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Zeroes the flags under the lock that invalidateAll uses, so hasPendingBindings reports false
     * afterward.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
