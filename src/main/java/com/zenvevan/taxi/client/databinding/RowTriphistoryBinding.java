/*
 * Binds the nine views of the row_triphistory layout, a root RelativeLayout plus eight identified
 * children, to public final fields. The bind overloads and the two-argument inflate reach the
 * constructor through a tag check; the forms that take a parent go through DataBindingUtil. The
 * constructor fills the fields from a slot array and sets the dirty flag. invalidateAll,
 * hasPendingBindings and executeBindings share that flag under the instance lock. There are no
 * variables or observed fields, so a rebind writes nothing to the views.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class RowTriphistoryBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to a slot. The eight ids take slots 1 through 8, and slot 0 is kept
     * for the root, row_history_item.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.row_history_item_top_frame, 1);
        sViewsWithIds.put(R.id.row_history_img_driver, 2);
        sViewsWithIds.put(R.id.row_history_title, 3);
        sViewsWithIds.put(R.id.row_history_date, 4);
        sViewsWithIds.put(R.id.row_history_driver_name, 5);
        sViewsWithIds.put(R.id.row_history_car_plate, 6);
        sViewsWithIds.put(R.id.row_history_distance, 7);
        sViewsWithIds.put(R.id.row_history_total_price, 8);
    }

    // views
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowHistoryCarPlate;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowHistoryDate;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowHistoryDistance;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowHistoryDriverName;
    @NonNull
    public final android.widget.ImageView rowHistoryImgDriver;
    @NonNull
    public final android.widget.RelativeLayout rowHistoryItem;
    @NonNull
    public final android.widget.RelativeLayout rowHistoryItemTopFrame;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowHistoryTitle;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowHistoryTotalPrice;
    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * The array size 9 is the root plus the eight ids above. row_history_car_plate is mapped to 6,
     * so bindings[6] is cast to TrueFontTextView for rowHistoryCarPlate; a layout that changed a
     * view's type would fail at these casts.
     */
    public RowTriphistoryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rowHistoryCarPlate = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[6];
        this.rowHistoryDate = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.rowHistoryDistance = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[7];
        this.rowHistoryDriverName = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.rowHistoryImgDriver = (android.widget.ImageView) bindings[2];
        this.rowHistoryItem = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's "layout/row_triphistory_0" tag; after this, bind on the same view no
        // longer passes its check.
        this.rowHistoryItem.setTag(null);
        this.rowHistoryItemTopFrame = (android.widget.RelativeLayout) bindings[1];
        this.rowHistoryTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.rowHistoryTotalPrice = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[8];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to one bit; holding the lock keeps this from interleaving with
     * executeBindings clearing them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the lock; it is nonzero from construction until the next
     * executeBindings.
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
     * The layout has no variables, so every id is refused and false always comes back.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * The switch is empty because localFieldCount is 0 and no observable is ever registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Taking and zeroing the flags is the whole effect; there are no expressions to apply to
     * views.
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
    public static RowTriphistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate row_triphistory and, when attachToRoot is true, add it to root.
     */
    @NonNull
    public static RowTriphistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowTriphistoryBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.row_triphistory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowTriphistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then goes through bind so the tag check and the constructor run
     * just as for an existing view.
     */
    @NonNull
    public static RowTriphistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.row_triphistory, null, false), bindingComponent);
    }
    @NonNull
    public static RowTriphistoryBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged exactly "layout/row_triphistory_0". Otherwise a RuntimeException
     * reports the tag found, for example null for a view that is already bound.
     */
    @NonNull
    public static RowTriphistoryBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/row_triphistory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowTriphistoryBinding(bindingComponent, view);
    }
}
