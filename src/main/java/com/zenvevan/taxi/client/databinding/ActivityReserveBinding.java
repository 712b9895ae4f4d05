/*
 * Binds the views of the activity_reserve layout to typed fields: a toolbar, a bottom bar with
 * cancel and confirm controls, date and time fields, start, destination and landmark inputs,
 * payment and promotion code fields, two option fields and a progress frame. A static table
 * assigns each view id a slot in the array that mapBindings fills from the view tree, and the
 * constructor casts each slot into its field. Unlike the other fields, the root layout field is
 * private, so callers reach the root through getRoot from ViewDataBinding. The layout has no
 * variables, so the dirty flag only records whether the constructor's rebind has run.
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

public class ActivityReserveBinding extends ViewDataBinding {

    /**
     * Null because no layouts are included, leaving mapBindings no included bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 16 of the array from mapBindings; slot 0 goes to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reserve_booking_toolbar, 1);
        sViewsWithIds.put(R.id.reserve_booking_toolbar_title, 2);
        sViewsWithIds.put(R.id.reserve_booking_bottom_bar, 3);
        sViewsWithIds.put(R.id.reserve_booking_btn_cancel, 4);
        sViewsWithIds.put(R.id.reserve_booking_btn_confirm_reserve, 5);
        sViewsWithIds.put(R.id.reserve_booking_date, 6);
        sViewsWithIds.put(R.id.reserve_booking_time, 7);
        sViewsWithIds.put(R.id.reserve_booking_start, 8);
        sViewsWithIds.put(R.id.reserve_booking_destination, 9);
        sViewsWithIds.put(R.id.reserve_booking_landmark, 10);
        sViewsWithIds.put(R.id.reserve_booking_payment, 11);
        sViewsWithIds.put(R.id.reserve_booking_promotion_code, 12);
        sViewsWithIds.put(R.id.reserve_booking_lady_taxi, 13);
        sViewsWithIds.put(R.id.reserve_booking_english_speaker, 14);
        sViewsWithIds.put(R.id.reserve_booking_progress_frame, 15);
        sViewsWithIds.put(R.id.reserve_booking_progressbar, 16);
    }
    // views
    private final android.widget.RelativeLayout activityReserve;
    public final android.widget.LinearLayout reserveBookingBottomBar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingBtnCancel;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingBtnConfirmReserve;
    /**
     * A TrueFontTextView, so the date is shown as text rather than typed into an edit field, and
     * the same holds for the time in slot 7.
     */
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingDate;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView reserveBookingDestination;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingEnglishSpeaker;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingLadyTaxi;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView reserveBookingLandmark;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingPayment;
    public final android.widget.RelativeLayout reserveBookingProgressFrame;
    public final android.widget.ProgressBar reserveBookingProgressbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingPromotionCode;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView reserveBookingStart;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingTime;
    public final android.support.v7.widget.Toolbar reserveBookingToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView reserveBookingToolbarTitle;

    /**
     * Begins with all bits set, so the binding counts as pending until invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityReserveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sizes the array at 17: 16 ids in slots 1 to 16 plus the root in slot 0, so the count
        // must stay one more than the highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.activityReserve = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag of the slot-0 view, the one view not listed by id in the table.
        this.activityReserve.setTag(null);
        this.reserveBookingBottomBar = (android.widget.LinearLayout) bindings[3];
        this.reserveBookingBtnCancel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.reserveBookingBtnConfirmReserve = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.reserveBookingDate = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[6];
        this.reserveBookingDestination = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[9];
        this.reserveBookingEnglishSpeaker = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[14];
        this.reserveBookingLadyTaxi = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[13];
        this.reserveBookingLandmark = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[10];
        this.reserveBookingPayment = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[11];
        this.reserveBookingProgressFrame = (android.widget.RelativeLayout) bindings[15];
        this.reserveBookingProgressbar = (android.widget.ProgressBar) bindings[16];
        this.reserveBookingPromotionCode = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[12];
        this.reserveBookingStart = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[8];
        this.reserveBookingTime = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[7];
        this.reserveBookingToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.reserveBookingToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind after all fields are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards the flag with the same monitor executeBindings uses; requestRebind runs after the
        // lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bit 0x1 is ever set after construction, so this is true exactly until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step; no bound expressions follow, so the
            // reset alone is the effect and hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityReserveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; use the four-argument form to pass
        // another.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under the given parent, attaching only when attachToRoot is true.
        return DataBindingUtil.<ActivityReserveBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.activity_reserve, root, attachToRoot, bindingComponent);
    }
    public static ActivityReserveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then bind checks the tag so a wrong layout is caught
        // at once.
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.activity_reserve, null, false), bindingComponent);
    }
    public static ActivityReserveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReserveBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws, with the tag found in the message, for example
        // "null" when the view has none.
        if (!"layout/activity_reserve_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReserveBinding(bindingComponent, view);
    }
}
