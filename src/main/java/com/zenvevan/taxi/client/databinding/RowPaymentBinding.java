/*
 * Wraps an inflated row_payment tree, a LinearLayout root with a relative frame and a text view,
 * and exposes those two as fields. inflate or bind build it, and the constructor reads them from
 * slots 1 and 2 of one mapBindings pass. A dirty bit set by invalidateAll is cleared by
 * executeBindings, which changes no view.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for row_payment. It declares no variables, so it only exposes the views by id.
 */
public class RowPaymentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // row_payment_frame goes to slot 1 and row_payment_title to slot 2, and the constructor
        // reads those same indexes.
        sViewsWithIds.put(R.id.row_payment_frame, 1);
        sViewsWithIds.put(R.id.row_payment_title, 2);
    }
    // views
    public final android.widget.RelativeLayout rowPaymentFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowPaymentTitle;
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public RowPaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 covers the root plus two ids; adding a view to the map means raising this to
        // its slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on this view fails the tag check.
        this.rootLayout.setTag(null);
        this.rowPaymentFrame = (android.widget.RelativeLayout) bindings[1];
        this.rowPaymentTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        // Records this binding on the root so that later lookups from the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock that executeBindings also takes to read and zero the flags.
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

    /**
     * There are no layout variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered with super, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RowPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns this type for the layout id.
        return android.databinding.DataBindingUtil.<RowPaymentBinding>inflate(inflater, R.layout.row_payment, root, attachToRoot, bindingComponent);
    }
    public static RowPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowPaymentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_payment, null, false), bindingComponent);
    }
    public static RowPaymentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowPaymentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the tag from this layout's root passes; any other view throws, and the message
        // shows its tag.
        if (!"layout/row_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowPaymentBinding(bindingComponent, view);
    }
}
