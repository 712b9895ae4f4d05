/*
 * Holds typed references to the views of the credit card screen: the toolbar and its title, the
 * card list, and a progress frame with its bar. Every static inflate and bind factory leads to one
 * result, and the parentless path reaches the constructor through bind's tag check. The
 * constructor has mapBindings fill an array indexed by the slots in sViewsWithIds and copies each
 * slot into a field. It then tags the root with this binding and schedules a first pass. The
 * layout declares no variables, so that pass only clears mDirtyFlags.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

public class ActivityCreditcardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. The root takes slot 0 from its
     * layout tag, so ids start at 1. The size passed in the constructor is the highest slot plus
     * one, here 5 + 1 = 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout activityCreditcard;
    public final RelativeLayout activityCreditcardProgressFrame;
    public final ProgressBar activityCreditcardProgressbar;
    public final ListView creditcardList;
    public final Toolbar creditcardToolbar;
    public final TrueFontTextView creditcardToolbarTitle;
    /**
     * Starts at -1, with every bit set, so a new binding counts as pending; invalidateAll narrows
     * it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.creditcard_toolbar, 1);
        sViewsWithIds.put(R.id.creditcard_toolbar_title, 2);
        sViewsWithIds.put(R.id.creditcard_list, 3);
        sViewsWithIds.put(R.id.activity_creditcard_progress_frame, 4);
        sViewsWithIds.put(R.id.activity_creditcard_progressbar, 5);
    }

    public ActivityCreditcardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One walk over the tree from root. A view whose slot number disagrees with the casts
        // below makes the cast throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityCreditcard = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked, so a later bind on this same view fails
        // the check.
        this.activityCreditcard.setTag(null);
        this.activityCreditcardProgressFrame = (RelativeLayout) bindings[4];
        this.activityCreditcardProgressbar = (ProgressBar) bindings[5];
        this.creditcardList = (ListView) bindings[3];
        this.creditcardToolbar = (Toolbar) bindings[1];
        this.creditcardToolbarTitle = (TrueFontTextView) bindings[2];
        // Stores this binding on the root view, after all fields are assigned.
        setRootTag(root);
        // Called last, so the scheduled first pass sees fully initialised fields.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, so the monitor is held only for the flag write.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityCreditcardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreditcardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_creditcard, root, attachToRoot, bindingComponent);
    }

    public static ActivityCreditcardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreditcardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against one;
        // the view then has to pass bind's tag check.
        return bind(inflater.inflate(R.layout.activity_creditcard, null, false), bindingComponent);
    }

    public static ActivityCreditcardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreditcardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Matches only the marker tag on the root of activity_creditcard. A view from another
        // layout, or one with no tag, reaches the exception, whose message shows the actual tag or
        // null.
        if ("layout/activity_creditcard_0".equals(view.getTag())) {
            return new ActivityCreditcardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
