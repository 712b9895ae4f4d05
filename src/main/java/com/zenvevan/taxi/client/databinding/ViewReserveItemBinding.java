/*
 * Gives typed access to the views of the view_reserve_item layout: a root RelativeLayout and five
 * identified children. The constructor turns the root into a six-slot array through an id-to-slot
 * table and casts each slot to its field. It then clears the root's layout tag, attaches the
 * binding to the root and marks it dirty. The dirty flag, guarded by the instance lock, is set by
 * invalidateAll and cleared by executeBindings; with no variables, a rebind changes no view.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class ViewReserveItemBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The five ids take slots 1 to 5. Slot 0 is the root, which becomes
     * rowReserveListItemFrameStatus, not rowReserveListItemFrame.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.row_reserve_list_item_frame, 1);
        sViewsWithIds.put(R.id.row_reserve_list_item_frame_right, 2);
        sViewsWithIds.put(R.id.row_reserve_list_time, 3);
        sViewsWithIds.put(R.id.row_reserve_list_date_desc, 4);
        sViewsWithIds.put(R.id.row_reserve_list_address, 5);
    }

    // views
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowReserveListAddress;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowReserveListDateDesc;
    @NonNull
    public final android.widget.RelativeLayout rowReserveListItemFrame;
    @NonNull
    public final android.widget.LinearLayout rowReserveListItemFrameRight;
    @NonNull
    public final android.widget.RelativeLayout rowReserveListItemFrameStatus;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowReserveListTime;
    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * Size 6 is the root plus the five ids. row_reserve_list_address is mapped to 5, so
     * bindings[5] is cast into rowReserveListAddress.
     */
    public ViewReserveItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rowReserveListAddress = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.rowReserveListDateDesc = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.rowReserveListItemFrame = (android.widget.RelativeLayout) bindings[1];
        this.rowReserveListItemFrameRight = (android.widget.LinearLayout) bindings[2];
        this.rowReserveListItemFrameStatus = (android.widget.RelativeLayout) bindings[0];
        // Removes the "layout/view_reserve_item_0" tag that bind tested, so a second bind on this
        // view throws.
        this.rowReserveListItemFrameStatus.setTag(null);
        this.rowReserveListTime = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    /**
     * Narrows the flags to bit 0 under the lock, then schedules the rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any flag bit is set, which holds from construction until executeBindings runs.
     */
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
     * This layout has no variable ids, so every id is rejected and the result is false.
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
     * Takes and resets the flags atomically under the lock; nothing is bound because the layout
     * holds no expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewReserveItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewReserveItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewReserveItemBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.view_reserve_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewReserveItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, then passes the root to bind, so the tag check
     * still applies.
     */
    @NonNull
    public static ViewReserveItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.view_reserve_item, null, false), bindingComponent);
    }
    @NonNull
    public static ViewReserveItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException carrying the tag found when it differs from
     * "layout/view_reserve_item_0", null included; otherwise builds a new binding on the view.
     */
    @NonNull
    public static ViewReserveItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_reserve_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReserveItemBinding(bindingComponent, view);
    }
}
