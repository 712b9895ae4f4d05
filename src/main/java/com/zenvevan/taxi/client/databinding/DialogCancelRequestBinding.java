/*
 * Wraps the inflated dialog_cancel_request tree and exposes a reason label, a reason edit field
 * and two text buttons as typed fields. The constructor maps the tagged root and four id views
 * into a five-slot array, casts each slot to its field, records the binding on the root and calls
 * invalidateAll. Because no variables or observed fields exist, the only state is one dirty bit.
 * invalidateAll sets that bit and executeBindings clears it, both under the instance lock, and
 * hasPendingBindings reports it. The static bind refuses any view whose tag does not name this
 * layout.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for dialog_cancel_request. It declares no variables, so it only exposes the views by id.
 */
public class DialogCancelRequestBinding extends ViewDataBinding {

    /**
     * Null since this layout includes no other bound layouts, so no nested bindings are made.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // These four ids fill slots 1 to 4; with the root in slot 0 that gives the size 5 passed
        // to mapBindings, and adding an id here needs that size raised to match.
        sViewsWithIds.put(R.id.cancel_request_text_reason, 1);
        sViewsWithIds.put(R.id.cancel_request_edit_reason, 2);
        sViewsWithIds.put(R.id.cancel_request_reason_btn_cancel_reason, 3);
        sViewsWithIds.put(R.id.cancel_request_reason_btn_cancel_ok, 4);
    }
    // views
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView cancelRequestEditReason;
    /**
     * The two buttons are text views in the layout, so click handling must be set on these fields
     * by whoever holds the binding; this class sets none.
     */
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView cancelRequestReasonBtnCancelOk;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView cancelRequestReasonBtnCancelReason;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView cancelRequestTextReason;
    /**
     * The root view itself, kept only so its tag can be cleared.
     */
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Only bind calls this with a checked root. Each cast fails with ClassCastException if the
     * layout changes that view's type.
     */
    public DialogCancelRequestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, matching an onFieldChange that never acts.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fields read their slots by index, not in assignment order, so only each index must match
        // its value in sViewsWithIds: edit is 2, ok button 4, cancel button 3, label 1.
        this.cancelRequestEditReason = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[2];
        this.cancelRequestReasonBtnCancelOk = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.cancelRequestReasonBtnCancelReason = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.cancelRequestTextReason = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag string, so a second bind call on this root fails the tag check.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so the library can look it up from the view.
        setRootTag(root);
        // Replaces the -1 start value with the single bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding; the lock pairs with the read-and-clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class, which later clears the bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran since the last executeBindings.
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
        // No observed fields exist, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock; with no expressions to apply, that zeroing is
        // the only effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogCancelRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogCancelRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and may attach it to root; it returns the binding
        // for this layout id.
        return android.databinding.DataBindingUtil.<DialogCancelRequestBinding>inflate(inflater, R.layout.dialog_cancel_request, root, attachToRoot, bindingComponent);
    }
    public static DialogCancelRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogCancelRequestBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's XML layout params are dropped before the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.dialog_cancel_request, null, false), bindingComponent);
    }
    public static DialogCancelRequestBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogCancelRequestBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root inflated from this layout carries "layout/dialog_cancel_request_0";
        // anything else throws RuntimeException.
        if (!"layout/dialog_cancel_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCancelRequestBinding(bindingComponent, view);
    }
}
