/*
 * Wraps an inflated activity_select_taxi_driver layout and exposes its toolbar, title, info frame,
 * text labels, list and progress views as final fields. The static inflate and bind factories all
 * end in the constructor, which finds every view in one pass using the static id-to-slot table.
 * The layout declares no variables and no observables. The dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings therefore only sets and clears a single bit and never
 * writes to the views.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class ActivitySelectTaxiDriverBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with its index in the array that mapBindings returns. Index 0 is kept
        // for the root view, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_taxi_driver_toolbar, 1);
        sViewsWithIds.put(R.id.select_taxi_driver_toolbar_title, 2);
        sViewsWithIds.put(R.id.select_taxi_driver_info_frame, 3);
        sViewsWithIds.put(R.id.select_taxi_driver_lady_taxi, 4);
        sViewsWithIds.put(R.id.select_taxi_driver_english_speaker, 5);
        sViewsWithIds.put(R.id.select_taxi_driver_my_driver_title, 6);
        sViewsWithIds.put(R.id.select_taxi_driver_list, 7);
        sViewsWithIds.put(R.id.select_taxi_driver_progress_frame, 8);
        sViewsWithIds.put(R.id.select_taxi_driver_progressbar, 9);
    }
    /**
     * Starts with every bit set, so hasPendingBindings returns true from construction until the
     * first executeBindings resets the flags.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout activitySelectTaxiDriver;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView selectTaxiDriverEnglishSpeaker;
    @NonNull
    public final android.widget.LinearLayout selectTaxiDriverInfoFrame;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView selectTaxiDriverLadyTaxi;
    @NonNull
    public final android.widget.ListView selectTaxiDriverList;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView selectTaxiDriverMyDriverTitle;
    @NonNull
    public final android.widget.RelativeLayout selectTaxiDriverProgressFrame;
    @NonNull
    public final android.widget.ProgressBar selectTaxiDriverProgressbar;
    @NonNull
    public final android.support.v7.widget.Toolbar selectTaxiDriverToolbar;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView selectTaxiDriverToolbarTitle;

    public ActivitySelectTaxiDriverBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills 10 slots: the root at index 0 and the nine
        // listed ids at 1 to 9. The casts below depend on each id naming a view of the stated
        // class in the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activitySelectTaxiDriver = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked. As a result, a second bind call on this same
        // view sees a null tag and throws.
        this.activitySelectTaxiDriver.setTag(null);
        this.selectTaxiDriverEnglishSpeaker = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.selectTaxiDriverInfoFrame = (android.widget.LinearLayout) bindings[3];
        this.selectTaxiDriverLadyTaxi = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.selectTaxiDriverList = (android.widget.ListView) bindings[7];
        this.selectTaxiDriverMyDriverTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[6];
        this.selectTaxiDriverProgressFrame = (android.widget.RelativeLayout) bindings[8];
        this.selectTaxiDriverProgressbar = (android.widget.ProgressBar) bindings[9];
        this.selectTaxiDriverToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.selectTaxiDriverToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        setRootTag(root);
        // Marks the new binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag this layout uses. Setting it and then requesting a rebind makes the
     * framework run executeBindings later.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Reads the long under the same lock that invalidateAll and executeBindings write it with,
        // so a reset is never observed half-done.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables in the layout, every variableId is refused and false comes back. Callers
     * can tell from this that the value was not stored.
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
        // Copies and zeroes the flags in one locked step. An invalidateAll that arrives during the
        // pass then sets a fresh bit for a later pass instead of being wiped. Nothing is applied
        // with the copy, because the layout has no expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivitySelectTaxiDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectTaxiDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against the given parent, so the root receives that
        // parent's layout params. The root is added to the parent only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivitySelectTaxiDriverBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.activity_select_taxi_driver, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectTaxiDriverBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectTaxiDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root has no container layout params
        // and the caller must add it to a hierarchy.
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.activity_select_taxi_driver, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectTaxiDriverBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectTaxiDriverBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a fresh root of this layout carries this tag. A view from any other layout, or one
        // already bound here and so cleared, throws with its actual tag in the message.
        if (!"layout/activity_select_taxi_driver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectTaxiDriverBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
