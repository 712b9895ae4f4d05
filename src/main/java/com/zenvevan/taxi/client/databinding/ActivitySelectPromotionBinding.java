/*
 * Binds the promotion-selection screen, giving typed access to its toolbar and title,
 * promotion-code input and cancel buttons, result list, and progress overlay. All factories reach
 * the constructor, which maps the view tree once into nine slots and casts each to its field. No
 * variables or expressions exist, so the binding cycle only sets and clears a dirty flag.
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

public class ActivitySelectPromotionBinding extends ViewDataBinding {

    /**
     * Null means there are no included sub-layouts for mapBindings to handle.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids map to slots 1 through 8, and slot 0 is the root. A new view needs the next
     * slot and a larger size in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.select_promotion_toolbar, 1);
        sViewsWithIds.put(R.id.select_promotion_title, 2);
        sViewsWithIds.put(R.id.select_promotion_button_frame, 3);
        sViewsWithIds.put(R.id.select_promotion_input_promotioncode, 4);
        sViewsWithIds.put(R.id.select_promotion_cancel_code, 5);
        sViewsWithIds.put(R.id.select_promotion_list, 6);
        sViewsWithIds.put(R.id.select_promotion_progress_frame, 7);
        sViewsWithIds.put(R.id.select_promotion_progressbar, 8);
    }
    // views
    public final android.widget.RelativeLayout activitySelectPromotion;
    public final android.widget.LinearLayout selectPromotionButtonFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView selectPromotionCancelCode;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView selectPromotionInputPromotioncode;
    public final android.widget.ListView selectPromotionList;
    public final android.widget.RelativeLayout selectPromotionProgressFrame;
    public final android.widget.ProgressBar selectPromotionProgressbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView selectPromotionTitle;
    public final android.support.v7.widget.Toolbar selectPromotionToolbar;

    /**
     * Begins with every bit set. It becomes 0x1 after invalidateAll and 0 after executeBindings,
     * and any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public ActivitySelectPromotionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots covers the root plus the eight mapped ids, the highest being 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activitySelectPromotion = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag that bind checked on the root, slot 0, before setRootTag
        // registers the binding.
        this.activitySelectPromotion.setTag(null);
        this.selectPromotionButtonFrame = (android.widget.LinearLayout) bindings[3];
        this.selectPromotionCancelCode = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.selectPromotionInputPromotioncode = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.selectPromotionList = (android.widget.ListView) bindings[6];
        this.selectPromotionProgressFrame = (android.widget.RelativeLayout) bindings[7];
        this.selectPromotionProgressbar = (android.widget.ProgressBar) bindings[8];
        this.selectPromotionTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        this.selectPromotionToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // Schedules the first binding pass, which only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards the flag in hasPendingBindings and executeBindings.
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
        // No layout variables exist, so any id is refused with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to super, there are no field ids to dispatch on.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock. There is no view to update, so this only ends the
        // pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySelectPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates activity_select_promotion through DataBindingUtil. Root provides layout params,
        // and the view is attached only if attachToRoot is true.
        return DataBindingUtil.<ActivitySelectPromotionBinding>inflate(inflater, R.layout.activity_select_promotion, root, attachToRoot, bindingComponent);
    }
    public static ActivitySelectPromotionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectPromotionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent means XML layout params are not resolved. bind then validates the tag.
        return bind(inflater.inflate(R.layout.activity_select_promotion, null, false), bindingComponent);
    }
    public static ActivitySelectPromotionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectPromotionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's marker tag, including one with a null tag, throws before
        // a binding is built.
        if (!"layout/activity_select_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectPromotionBinding(bindingComponent, view);
    }
}
