/*
 * Binds the reserve-map screen, exposing its toolbar, pickup and destination autocomplete fields,
 * payment and promotion buttons, reserve button, map-centre marker and text bubble as typed
 * fields. The root here is a CoordinatorLayout held in slot 0 as reserveMapFrame, while the view
 * with id activity_reserve_map is an inner RelativeLayout in slot 1. The factories funnel into the
 * constructor's single mapBindings pass. The dirty flag only records whether a rebind was
 * requested, because the layout has no variables or expressions.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

public class ActivityReserveMapBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that there are no included sub-layouts in this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to array slots 1 through 15. Slot 0 is reserved for the CoordinatorLayout
     * root, which has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_reserve_map, 1);
        sViewsWithIds.put(R.id.reserve_map_toolbar, 2);
        sViewsWithIds.put(R.id.reserve_map_toolbar_title, 3);
        sViewsWithIds.put(R.id.reserve_map_top_frame_reserve_state, 4);
        sViewsWithIds.put(R.id.reserve_map_autocomplete_pickup, 5);
        sViewsWithIds.put(R.id.reserve_map_autocomplete_destination, 6);
        sViewsWithIds.put(R.id.reserve_map_bottom_frame, 7);
        sViewsWithIds.put(R.id.reserve_map_bottom_frame_reserve_state, 8);
        sViewsWithIds.put(R.id.btn_reserve_map_payment, 9);
        sViewsWithIds.put(R.id.reserve_map_button_payment_title, 10);
        sViewsWithIds.put(R.id.btn_reserve_map_promotion_code, 11);
        sViewsWithIds.put(R.id.reserve_map_button_promotion_code_title, 12);
        sViewsWithIds.put(R.id.reserve_map_btn_reserve, 13);
        sViewsWithIds.put(R.id.reserve_map_center_of_map, 14);
        sViewsWithIds.put(R.id.reserve_map_text_bubble, 15);
    }
    // views
    public final android.widget.RelativeLayout activityReserveMap;
    public final android.widget.LinearLayout btnReserveMapPayment;
    public final android.widget.LinearLayout btnReserveMapPromotionCode;
    public final com.zenvevan.taxi.client.widgets.AutoCompleteTrueFontTextView reserveMapAutocompleteDestination;
    public final com.zenvevan.taxi.client.widgets.AutoCompleteTrueFontTextView reserveMapAutocompletePickup;
    public final android.widget.RelativeLayout reserveMapBottomFrame;
    public final android.widget.LinearLayout reserveMapBottomFrameReserveState;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveMapBtnReserve;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveMapButtonPaymentTitle;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveMapButtonPromotionCodeTitle;
    public final android.widget.RelativeLayout reserveMapCenterOfMap;
    public final android.support.design.widget.CoordinatorLayout reserveMapFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveMapTextBubble;
    public final android.support.v7.widget.Toolbar reserveMapToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveMapToolbarTitle;
    public final android.widget.RelativeLayout reserveMapTopFrameReserveState;

    /**
     * All bits set at start. invalidateAll lowers it to 0x1 and executeBindings to 0, and any
     * nonzero value counts as a pending rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityReserveMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests 16 slots, one above the highest index 15 in sViewsWithIds. Adding a view means
        // raising both the map entry and this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // This is slot 1, an inner view found by its id, not the root. The root is assigned to
        // reserveMapFrame further down.
        this.activityReserveMap = (android.widget.RelativeLayout) bindings[1];
        this.btnReserveMapPayment = (android.widget.LinearLayout) bindings[9];
        this.btnReserveMapPromotionCode = (android.widget.LinearLayout) bindings[11];
        this.reserveMapAutocompleteDestination = (com.zenvevan.taxi.client.widgets.AutoCompleteTrueFontTextView) bindings[6];
        this.reserveMapAutocompletePickup = (com.zenvevan.taxi.client.widgets.AutoCompleteTrueFontTextView) bindings[5];
        this.reserveMapBottomFrame = (android.widget.RelativeLayout) bindings[7];
        this.reserveMapBottomFrameReserveState = (android.widget.LinearLayout) bindings[8];
        this.reserveMapBtnReserve = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[13];
        this.reserveMapButtonPaymentTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[10];
        this.reserveMapButtonPromotionCodeTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[12];
        this.reserveMapCenterOfMap = (android.widget.RelativeLayout) bindings[14];
        this.reserveMapFrame = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind verified on the root before the binding is
        // registered on it.
        this.reserveMapFrame.setTag(null);
        this.reserveMapTextBubble = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[15];
        this.reserveMapToolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.reserveMapToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.reserveMapTopFrameReserveState = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        // Flags the binding dirty and schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares this monitor with hasPendingBindings and executeBindings, so the flag is never
        // read halfway through a reset.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passes 0 observable fields to super, so no
        // change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. There is nothing to write to views, so
        // afterwards the binding simply reports no pending work.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityReserveMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_reserve_map under root, which supplies layout params,
        // and attaches the view only if attachToRoot is true.
        return DataBindingUtil.<ActivityReserveMapBinding>inflate(inflater, R.layout.activity_reserve_map, root, attachToRoot, bindingComponent);
    }
    public static ActivityReserveMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveMapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent drops parent-dependent layout params. The bind call that
        // follows still enforces the tag check.
        return bind(inflater.inflate(R.layout.activity_reserve_map, null, false), bindingComponent);
    }
    public static ActivityReserveMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view's tag is this layout's marker, so a view inflated from any other
        // layout is rejected. The literal-first equals lets a null tag fail with a message instead
        // of a NullPointerException.
        if (!"layout/activity_reserve_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReserveMapBinding(bindingComponent, view);
    }
}
