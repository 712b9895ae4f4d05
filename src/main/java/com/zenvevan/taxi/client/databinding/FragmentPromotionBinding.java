/*
 * Wraps an inflated fragment_promotion view tree and gives typed references to its root
 * coordinator layout, a text view, a list view and a progress frame. The static inflate and bind
 * methods create or check the layout, and the constructor fills every field from one walk of the
 * tree. A single dirty bit only records whether the empty rebind has run, and no values ever flow
 * into the views.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for fragment_promotion. It declares no variables, so it only exposes the views by id.
 */
public class FragmentPromotionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot in the array that mapBindings returns; for example
        // R.id.promotion_list maps to 2, and the constructor reads bindings[2] into promotionList.
        sViewsWithIds.put(R.id.promotion_list_btn_input_promotioncode, 1);
        sViewsWithIds.put(R.id.promotion_list, 2);
        sViewsWithIds.put(R.id.promotion_list_progress_frame, 3);
    }
    // views
    public final android.widget.ListView promotionList;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView promotionListBtnInputPromotioncode;
    public final android.support.design.widget.CoordinatorLayout promotionListFrame;
    public final android.widget.RelativeLayout promotionListProgressFrame;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentPromotionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 is the highest slot above, 3, plus one for the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.promotionList = (android.widget.ListView) bindings[2];
        this.promotionListBtnInputPromotioncode = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[1];
        this.promotionListFrame = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's layout tag is no longer needed once the root is found, so it is cleared
        // before the binding records itself on the root.
        this.promotionListFrame.setTag(null);
        this.promotionListProgressFrame = (android.widget.RelativeLayout) bindings[3];
        setRootTag(root);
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
            // True from construction until executeBindings has run after the latest invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no layout variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags is all the work done here; the layout has no expressions,
        // so no view is written, and afterwards hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPromotionBinding>inflate(inflater, R.layout.fragment_promotion, root, attachToRoot, bindingComponent);
    }
    public static FragmentPromotionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPromotionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the view comes back detached and gets no layout params
        // from a parent, then passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_promotion, null, false), bindingComponent);
    }
    public static FragmentPromotionBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPromotionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the tag this layout puts on its root passes. A view from another layout, or one
        // already bound (its tag is cleared in the constructor), throws here, and a null view
        // fails at getTag.
        if (!"layout/fragment_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPromotionBinding(bindingComponent, view);
    }
}
