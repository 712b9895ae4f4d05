/*
 * Gives typed access to the views of the fragment_reserve layout. The static inflate and bind
 * methods produce an instance, and the constructor fills each field through a table that maps
 * resource ids to slots in an array. A dirty flag is set at construction and by invalidateAll, and
 * only executeBindings clears it; hasPendingBindings reports that flag. The layout has no
 * variables or observed fields, so a rebind changes no view content.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class FragmentReserveBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each identified view's resource id to its slot in the array built by mapBindings. Slot
     * 0 belongs to the root view, so these ids take slots 1 through 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reserve_top_frame, 1);
        sViewsWithIds.put(R.id.reserve_spinner_date, 2);
        sViewsWithIds.put(R.id.reserve_spinner_month, 3);
        sViewsWithIds.put(R.id.reserve_checked_all, 4);
        sViewsWithIds.put(R.id.reserve_booking_list, 5);
        sViewsWithIds.put(R.id.reserve_progress_frame, 6);
        sViewsWithIds.put(R.id.activity_login_progressbar, 7);
    }

    // views
    @NonNull
    public final android.widget.ProgressBar activityLoginProgressbar;
    @NonNull
    public final android.widget.ListView reserveBookingList;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontCheckBoxView reserveCheckedAll;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout reserveListFrame;
    @NonNull
    public final android.widget.RelativeLayout reserveProgressFrame;
    @NonNull
    public final android.widget.Spinner reserveSpinnerDate;
    @NonNull
    public final android.widget.Spinner reserveSpinnerMonth;
    @NonNull
    public final android.widget.LinearLayout reserveTopFrame;
    // dirty flag
    private long mDirtyFlags = -1;

    /**
     * The size 8 passed to mapBindings covers the root plus every slot in sViewsWithIds. For
     * example, reserve_spinner_month is stored at 3, so bindings[3] is cast into
     * reserveSpinnerMonth.
     */
    public FragmentReserveBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields means no observable object is tracked, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityLoginProgressbar = (android.widget.ProgressBar) bindings[7];
        this.reserveBookingList = (android.widget.ListView) bindings[5];
        this.reserveCheckedAll = (com.zenvevan.taxi.client.widgets.TrueFontCheckBoxView) bindings[4];
        this.reserveListFrame = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's layout tag, the same tag bind checks for, so passing this root to bind
        // again fails that check.
        this.reserveListFrame.setTag(null);
        this.reserveProgressFrame = (android.widget.RelativeLayout) bindings[6];
        this.reserveSpinnerDate = (android.widget.Spinner) bindings[2];
        this.reserveSpinnerMonth = (android.widget.Spinner) bindings[3];
        this.reserveTopFrame = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to a single bit under the lock that hasPendingBindings and executeBindings
     * also take, then asks the base class to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings zeroes the flags.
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
     * The layout declares no variables, so every id is rejected and the result is always false.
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
     * Takes and clears the flags under the lock; with no binding expressions in the layout, no
     * view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default binding component; DataBindingUtil inflates fragment_reserve and adds it to
     * root when attachToRoot is true.
     */
    @NonNull
    public static FragmentReserveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReserveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentReserveBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.fragment_reserve, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentReserveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, then passes the new root to bind, whose tag check
     * it meets.
     */
    @NonNull
    public static FragmentReserveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.fragment_reserve, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentReserveBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag is exactly this string; any other tag, null included, raises a
     * RuntimeException that names the tag found.
     */
    @NonNull
    public static FragmentReserveBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_reserve_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReserveBinding(bindingComponent, view);
    }
}
