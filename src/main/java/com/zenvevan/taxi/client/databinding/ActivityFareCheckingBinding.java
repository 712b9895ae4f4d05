/*
 * Gives typed access to the fare checking screen's views: the toolbar and title, the distance and
 * time edit fields, a text view and a check button. Instances come from the inflate and bind
 * factories, and bind checks the root tag before it calls the constructor. The constructor maps
 * the tree into a 7-slot array, assigns the fields from fixed slots, registers itself on the root
 * and queues a first rebind. No layout variables exist, so that rebind only clears mDirtyFlags,
 * and any text or click handling on these views must come from the holder of the binding.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.widgets.TrueFontEditTextView;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

public class ActivityFareCheckingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is the id-to-slot table for mapBindings. Slot 0 is the root and slots 1 to 6 are keyed
     * by id, which gives the array size 7 used in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout activityFareChecking;
    public final TrueFontTextView fareCheckingBtnCheck;
    public final TrueFontEditTextView fareCheckingEditDistance;
    public final TrueFontEditTextView fareCheckingEditTime;
    public final TrueFontTextView fareCheckingText;
    public final Toolbar fareCheckingToolbar;
    public final TrueFontTextView fareCheckingToolbarTitle;
    /**
     * The initial -1 makes hasPendingBindings return true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fare_checking_toolbar, 1);
        sViewsWithIds.put(R.id.fare_checking_toolbar_title, 2);
        sViewsWithIds.put(R.id.fare_checking_edit_distance, 3);
        sViewsWithIds.put(R.id.fare_checking_edit_time, 4);
        sViewsWithIds.put(R.id.fare_checking_text, 5);
        sViewsWithIds.put(R.id.fare_checking_btn_check, 6);
    }

    public ActivityFareCheckingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Adding a view to the table at slot 7 means raising this size to 8 to give it a slot.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityFareChecking = (RelativeLayout) bindings[0];
        this.activityFareChecking.setTag(null);
        // Fields are filled by slot number, not by the order they are listed in; the button is
        // slot 6.
        this.fareCheckingBtnCheck = (TrueFontTextView) bindings[6];
        this.fareCheckingEditDistance = (TrueFontEditTextView) bindings[3];
        this.fareCheckingEditTime = (TrueFontEditTextView) bindings[4];
        this.fareCheckingText = (TrueFontTextView) bindings[5];
        this.fareCheckingToolbar = (Toolbar) bindings[1];
        this.fareCheckingToolbarTitle = (TrueFontTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this layout uses, because no variable or observable field
            // adds more.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so a change is never treated as handled.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityFareCheckingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFareCheckingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against root, so the layout parameters are resolved for that
        // parent, and it returns the binding for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.activity_fare_checking, root, attachToRoot, bindingComponent);
    }

    public static ActivityFareCheckingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFareCheckingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This root stays detached. bind rejects it if the tag is not this layout's marker.
        return bind(inflater.inflate(R.layout.activity_fare_checking, null, false), bindingComponent);
    }

    public static ActivityFareCheckingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFareCheckingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root marker of activity_fare_checking passes. A null tag also fails, and the
        // exception text shows it.
        if ("layout/activity_fare_checking_0".equals(view.getTag())) {
            return new ActivityFareCheckingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
