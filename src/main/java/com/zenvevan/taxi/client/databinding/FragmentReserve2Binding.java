/*
 * Gives typed access to the views of the fragment_reserve2 layout: a date and month header, a
 * select-all checkbox, and a booking list inside a swipe-to-refresh container with a progress
 * overlay. The static table gives ten view ids slots 1 to 10. The constructor has mapBindings fill
 * an 11-slot array with the root in slot 0, then casts each slot into its field. Static inflate
 * and bind methods create instances, and bind first checks that the root is tagged
 * layout/fragment_reserve2_0. No variables are declared, so rebinding only sets and clears one
 * dirty bit.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

public class FragmentReserve2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must agree with the indexes used in the constructor casts; slot 0 is left
     * for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reserve_top_frame, 1);
        sViewsWithIds.put(R.id.reserve_text_date, 2);
        sViewsWithIds.put(R.id.reserve_month_frame, 3);
        sViewsWithIds.put(R.id.reserve_text_month, 4);
        sViewsWithIds.put(R.id.reserve_img_month_arrow, 5);
        sViewsWithIds.put(R.id.reserve_checked_all, 6);
        sViewsWithIds.put(R.id.reserve_booking_listswiperefresh, 7);
        sViewsWithIds.put(R.id.reserve_booking_list, 8);
        sViewsWithIds.put(R.id.reserve_progress_frame, 9);
        sViewsWithIds.put(R.id.activity_login_progressbar, 10);
    }
    // views
    public final android.widget.ProgressBar activityLoginProgressbar;
    public final android.widget.ListView reserveBookingList;
    public final android.support.v4.widget.SwipeRefreshLayout reserveBookingListswiperefresh;
    public final com.zenvevan.taxi.client.widgets.TrueFontCheckBoxView reserveCheckedAll;
    public final android.widget.ImageView reserveImgMonthArrow;
    public final android.support.design.widget.CoordinatorLayout reserveListFrame;
    public final android.widget.RelativeLayout reserveMonthFrame;
    public final android.widget.RelativeLayout reserveProgressFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveTextDate;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveTextMonth;
    public final android.widget.LinearLayout reserveTopFrame;

    /**
     * Guarded by this object's monitor. The initial -1 is overwritten with 0x1 by invalidateAll
     * before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    public FragmentReserve2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the ten mapped ids plus the root slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityLoginProgressbar = (android.widget.ProgressBar) bindings[10];
        this.reserveBookingList = (android.widget.ListView) bindings[8];
        // Slot 7 holds the swipe-refresh container and slot 8 the list. Slots follow the table,
        // not nesting, so the container's index says nothing about its children.
        this.reserveBookingListswiperefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
        // Slot 6 is reserve_checked_all in the table, so the select-all checkbox is cast to the
        // app's TrueFontCheckBoxView type.
        this.reserveCheckedAll = (com.zenvevan.taxi.client.widgets.TrueFontCheckBoxView) bindings[6];
        this.reserveImgMonthArrow = (android.widget.ImageView) bindings[5];
        this.reserveListFrame = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout marker tag once the root has been placed in reserveListFrame.
        this.reserveListFrame.setTag(null);
        this.reserveMonthFrame = (android.widget.RelativeLayout) bindings[3];
        this.reserveProgressFrame = (android.widget.RelativeLayout) bindings[9];
        this.reserveTextDate = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        this.reserveTextMonth = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.reserveTopFrame = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        // Leaves one rebind pending, which the first executeBindings pass clears.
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
     * Accepts no variables; false tells the caller the id was not handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock. The layout binds no expressions, so no view is
     * touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentReserve2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil performs the inflation and builds the binding with the supplied component.
     */
    public static FragmentReserve2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentReserve2Binding>inflate(inflater, com.zenvevan.taxi.client.R.layout.fragment_reserve2, root, attachToRoot, bindingComponent);
    }
    public static FragmentReserve2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and passes the view to bind, so the tag check applies.
     */
    public static FragmentReserve2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.fragment_reserve2, null, false), bindingComponent);
    }
    public static FragmentReserve2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReserve2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly layout/fragment_reserve2_0 passes. A root of any other
        // layout, or one with no tag, gets a RuntimeException naming the tag it carries.
        if (!"layout/fragment_reserve2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReserve2Binding(bindingComponent, view);
    }
}
