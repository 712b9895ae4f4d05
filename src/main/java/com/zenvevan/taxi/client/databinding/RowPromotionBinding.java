/*
 * Wraps an inflated row_promotion tree, a LinearLayout root around a relative frame with an image
 * view and three text views, and exposes all five as typed fields. A static inflate or bind builds
 * it, and the constructor reads each view from its slot in one mapBindings pass. The only state is
 * a dirty bit, which the first executeBindings clears without writing to any view.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for row_promotion. It declares no variables, so it only exposes the views by id.
 */
public class RowPromotionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 run in the order frame, img, title, description, btn_use_now;
        // row_promotion_btn_use_now at slot 5 becomes rowPromotionBtnUseNow through bindings[5].
        sViewsWithIds.put(R.id.row_promotion_frame, 1);
        sViewsWithIds.put(R.id.row_promotion_img, 2);
        sViewsWithIds.put(R.id.row_promotion_title, 3);
        sViewsWithIds.put(R.id.row_promotion_description, 4);
        sViewsWithIds.put(R.id.row_promotion_btn_use_now, 5);
    }
    // views
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowPromotionBtnUseNow;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowPromotionDescription;
    public final android.widget.RelativeLayout rowPromotionFrame;
    public final android.widget.ImageView rowPromotionImg;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowPromotionTitle;
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public RowPromotionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 6 holds the root in slot 0 and the five mapped views in slots 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout tag means this root cannot pass the check in bind again.
        this.rootLayout.setTag(null);
        this.rowPromotionBtnUseNow = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.rowPromotionDescription = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.rowPromotionFrame = (android.widget.RelativeLayout) bindings[1];
        this.rowPromotionImg = (android.widget.ImageView) bindings[2];
        this.rowPromotionTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        setRootTag(root);
        // Runs after every field is set, leaving a single pending bit and a scheduled rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Shares the monitor with executeBindings, so the set and the clear cannot
                // interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings, including the initial -1.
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
        // Nothing is observed, since super got 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags is the whole rebind, because the layout has no expressions to
            // apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RowPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowPromotionBinding>inflate(inflater, R.layout.row_promotion, root, attachToRoot, bindingComponent);
    }
    public static RowPromotionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowPromotionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the tag in bind, so the row comes back detached.
        return bind(inflater.inflate(R.layout.row_promotion, null, false), bindingComponent);
    }
    public static RowPromotionBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowPromotionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one already bound, fails here with a RuntimeException.
        if (!"layout/row_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowPromotionBinding(bindingComponent, view);
    }
}
