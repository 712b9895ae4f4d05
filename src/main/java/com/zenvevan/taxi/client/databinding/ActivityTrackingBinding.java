/*
 * Wraps an inflated activity_tracking layout and exposes its map frame, toolbar, top status frame,
 * bottom driver frame and two image buttons as final fields. Every inflate and bind overload leads
 * to the constructor, which resolves all views once through the static id table and then schedules
 * a first rebind. In this layout the root is a CoordinatorLayout field, while the view whose id is
 * activity_tracking sits inside it at slot 1. The layout has no variables or observables, so
 * binding passes only clear a dirty bit.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class ActivityTrackingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the mapBindings result. Index 0 is the untagged root,
        // so the id named activity_tracking gets index 1 and is a nested view, not the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_tracking, 1);
        sViewsWithIds.put(R.id.tracking_toolbar, 2);
        sViewsWithIds.put(R.id.tracking_toobar_title, 3);
        sViewsWithIds.put(R.id.tracking_top_frame_on_going_state, 4);
        sViewsWithIds.put(R.id.tracking_top_frame_on_going_state_img_frame, 5);
        sViewsWithIds.put(R.id.tracking_top_frame_on_going_state_img, 6);
        sViewsWithIds.put(R.id.tracking_top_frame_on_going_state_text, 7);
        sViewsWithIds.put(R.id.tracking_bottom_frame, 8);
        sViewsWithIds.put(R.id.tracking_bottom_frame_on_going_state_img_driver, 9);
        sViewsWithIds.put(R.id.tracking_bottom_frame_icon_vip, 10);
        sViewsWithIds.put(R.id.tracking_bottom_frame_on_going_state_text_name, 11);
        sViewsWithIds.put(R.id.tracking_bottom_frame_on_going_state_text_car_plate, 12);
        sViewsWithIds.put(R.id.tracking_btn_switch_to_destination, 13);
        sViewsWithIds.put(R.id.tracking_btn_my_location, 14);
    }
    /**
     * All bits set at start means hasPendingBindings answers true until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout activityTracking;
    @NonNull
    public final android.widget.RelativeLayout trackingBottomFrame;
    @NonNull
    public final android.widget.ImageView trackingBottomFrameIconVip;
    @NonNull
    public final android.widget.ImageView trackingBottomFrameOnGoingStateImgDriver;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView trackingBottomFrameOnGoingStateTextCarPlate;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView trackingBottomFrameOnGoingStateTextName;
    @NonNull
    public final android.widget.ImageView trackingBtnMyLocation;
    @NonNull
    public final android.widget.ImageView trackingBtnSwitchToDestination;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout trackingMapFrame;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView trackingToobarTitle;
    @NonNull
    public final android.support.v7.widget.Toolbar trackingToolbar;
    @NonNull
    public final android.widget.RelativeLayout trackingTopFrameOnGoingState;
    @NonNull
    public final android.widget.ImageView trackingTopFrameOnGoingStateImg;
    @NonNull
    public final android.widget.RelativeLayout trackingTopFrameOnGoingStateImgFrame;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView trackingTopFrameOnGoingStateText;

    public ActivityTrackingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 15 slots in one tree walk: the root at 0 and the fourteen ids at 1 to 14. Each
        // cast below depends on the view under that id having the stated class.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityTracking = (android.widget.RelativeLayout) bindings[1];
        this.trackingBottomFrame = (android.widget.RelativeLayout) bindings[8];
        this.trackingBottomFrameIconVip = (android.widget.ImageView) bindings[10];
        this.trackingBottomFrameOnGoingStateImgDriver = (android.widget.ImageView) bindings[9];
        this.trackingBottomFrameOnGoingStateTextCarPlate = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[12];
        this.trackingBottomFrameOnGoingStateTextName = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[11];
        this.trackingBtnMyLocation = (android.widget.ImageView) bindings[14];
        this.trackingBtnSwitchToDestination = (android.widget.ImageView) bindings[13];
        // Index 0 is the inflated root, so trackingMapFrame is the outermost view of the layout,
        // above activityTracking.
        this.trackingMapFrame = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Drops the root's layout tag once mapping is done. Passing this same view to bind again
        // would then fail its tag check.
        this.trackingMapFrame.setTag(null);
        this.trackingToobarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.trackingToolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.trackingTopFrameOnGoingState = (android.widget.RelativeLayout) bindings[4];
        this.trackingTopFrameOnGoingStateImg = (android.widget.ImageView) bindings[6];
        this.trackingTopFrameOnGoingStateImgFrame = (android.widget.RelativeLayout) bindings[5];
        this.trackingTopFrameOnGoingStateText = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[7];
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so a pass runs even though no variable
        // is ever set.
        invalidateAll();
    }

    /**
     * Reduces the flags to bit 0, the only one defined, before asking for a rebind. This replaces
     * the all-ones start value.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Uses the lock shared with the writers, so the 64-bit flags are read whole and up to
        // date.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variableId gets false, because the layout defines nothing that could store the value.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. An invalidation during the pass is
        // therefore kept for the next pass, not erased. The snapshot goes unused, because no view
        // here depends on data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityTrackingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrackingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation against root gives the new views that parent's layout params. attachToRoot
        // decides whether the root is also added to it.
        return android.databinding.DataBindingUtil.<ActivityTrackingBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.activity_tracking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTrackingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrackingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root is inflated without a parent, so it carries no parent layout params and stays
        // detached until the caller adds it.
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.activity_tracking, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTrackingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrackingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that lacks this exact layout tag and names the tag found. A view this
        // class already bound fails here too, because the constructor set its tag to null.
        if (!"layout/activity_tracking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrackingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
