/*
 * Wraps the inflated reserve-detail screen so callers reach its toolbar, bottom-bar buttons,
 * driver info, cancel-reason panel and progress views through typed final fields instead of
 * repeated view lookups. Every static inflate and bind factory ends in the constructor, which runs
 * one mapBindings pass over the view tree and casts each slot of the result to its field. The
 * layout declares no variables or expressions, so the dirty-flag methods only track whether a
 * rebind was requested, and executeBindings clears that flag without writing to any view.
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

public class ActivityReserveDetailBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to bind separately.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array mapBindings returns. Slots run from 1 to
     * 20 and slot 0 is left for the root view, so a new id needs the next free slot and a larger
     * array size in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reserve_detail_toolbar, 1);
        sViewsWithIds.put(R.id.reserve_detail_toolbar_title, 2);
        sViewsWithIds.put(R.id.reserve_detail_bottom_bar, 3);
        sViewsWithIds.put(R.id.reserve_detail_btn_cancel, 4);
        sViewsWithIds.put(R.id.reserve_detail_btn_call_taxi, 5);
        sViewsWithIds.put(R.id.reserve_detail_reserve_date, 6);
        sViewsWithIds.put(R.id.reserve_detail_reserve_title, 7);
        sViewsWithIds.put(R.id.reserve_detail_driver_info_frame, 8);
        sViewsWithIds.put(R.id.reserve_detail_img_driver, 9);
        sViewsWithIds.put(R.id.reserve_detail_text_name, 10);
        sViewsWithIds.put(R.id.reserve_detail_text_car_plate, 11);
        sViewsWithIds.put(R.id.reserve_detail_text_payment, 12);
        sViewsWithIds.put(R.id.reserve_detail_text_promotion_code, 13);
        sViewsWithIds.put(R.id.reserve_detail_text_reserve_status, 14);
        sViewsWithIds.put(R.id.reserve_detail_reason_frame, 15);
        sViewsWithIds.put(R.id.reserve_detail_edit_reason, 16);
        sViewsWithIds.put(R.id.reserve_detail_reason_btn_cancel_reason, 17);
        sViewsWithIds.put(R.id.reserve_detail_reason_btn_cancel_ok, 18);
        sViewsWithIds.put(R.id.reserve_detail_progress_frame, 19);
        sViewsWithIds.put(R.id.reserve_detail_progressbar, 20);
    }
    // views
    public final android.widget.RelativeLayout activityReserveDetail;
    public final android.widget.LinearLayout reserveDetailBottomBar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailBtnCallTaxi;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailBtnCancel;
    public final android.widget.RelativeLayout reserveDetailDriverInfoFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView reserveDetailEditReason;
    public final android.widget.ImageView reserveDetailImgDriver;
    public final android.widget.RelativeLayout reserveDetailProgressFrame;
    public final android.widget.ProgressBar reserveDetailProgressbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailReasonBtnCancelOk;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailReasonBtnCancelReason;
    public final android.widget.RelativeLayout reserveDetailReasonFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailReserveDate;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailReserveTitle;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailTextCarPlate;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailTextName;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailTextPayment;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailTextPromotionCode;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailTextReserveStatus;
    public final android.support.v7.widget.Toolbar reserveDetailToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveDetailToolbarTitle;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1 and
     * executeBindings resets it to 0, so any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityReserveDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and returns 21 slots, one more than the highest index in
        // sViewsWithIds. The size must stay above the largest slot, 20, or that view has no place
        // in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.activityReserveDetail = (android.widget.RelativeLayout) bindings[0];
        // Slot 0 is the root, the view whose layout marker tag bind checked. That tag is cleared
        // here so the marker does not stay on the view once the binding exists.
        this.activityReserveDetail.setTag(null);
        this.reserveDetailBottomBar = (android.widget.LinearLayout) bindings[3];
        this.reserveDetailBtnCallTaxi = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.reserveDetailBtnCancel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.reserveDetailDriverInfoFrame = (android.widget.RelativeLayout) bindings[8];
        this.reserveDetailEditReason = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[16];
        this.reserveDetailImgDriver = (android.widget.ImageView) bindings[9];
        this.reserveDetailProgressFrame = (android.widget.RelativeLayout) bindings[19];
        this.reserveDetailProgressbar = (android.widget.ProgressBar) bindings[20];
        this.reserveDetailReasonBtnCancelOk = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[18];
        this.reserveDetailReasonBtnCancelReason = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[17];
        this.reserveDetailReasonFrame = (android.widget.RelativeLayout) bindings[15];
        this.reserveDetailReserveDate = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[6];
        this.reserveDetailReserveTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[7];
        this.reserveDetailTextCarPlate = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[11];
        this.reserveDetailTextName = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[10];
        this.reserveDetailTextPayment = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[12];
        this.reserveDetailTextPromotionCode = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[13];
        this.reserveDetailTextReserveStatus = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[14];
        this.reserveDetailToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.reserveDetailToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        // Registers this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass. With no expressions in the
        // layout, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read and
        // reset under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released. The rebind is scheduled, not carried out inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run once, and again after
            // each later invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so every id, known or not, gets false. This tells the
        // caller that the variable was not accepted.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so there is no local field id to
        // match, and every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and zeroes them under the lock. There are no expressions
        // to apply to the views, so the only effect is that hasPendingBindings now returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the inflated view is added to
     * root.
     */
    public static ActivityReserveDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_reserve_detail and returns its binding. Root supplies
        // layout params even when attachToRoot is false.
        return DataBindingUtil.<ActivityReserveDetailBinding>inflate(inflater, R.layout.activity_reserve_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityReserveDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params have no parent to resolve
        // against. The result then passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_reserve_detail, null, false), bindingComponent);
    }
    public static ActivityReserveDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's marker tag, or the call throws. A view from another
        // layout fails this way, and so does an untagged view, which gives a message ending in
        // null. Putting the literal first keeps a null tag from causing a NullPointerException.
        if (!"layout/activity_reserve_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReserveDetailBinding(bindingComponent, view);
    }
}
