/*
 * Binds the tracking-code alert layout's views to typed final fields, so callers reach the title,
 * message, code text, copy button and close button directly. Every static inflate or bind method
 * ends in the constructor, which maps the view tree once using the id table from the static block.
 * The layout declares no variables or observed fields, so a rebind only clears a dirty flag and
 * changes no view.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class ActivityAlertTrackingCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x1, and
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView viewAlertBtnClose;
    public final android.widget.ImageView viewAlertTrackingcodeCodeBtnCopy;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView viewAlertTrackingcodeCodeText;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView viewAlertTrackingcodeText;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView viewAlertTrackingcodeTitle;
    // views
    private final android.widget.RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the layout root,
        // which needs no entry, so these slots run from 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_alert_trackingcode_title, 1);
        sViewsWithIds.put(R.id.view_alert_trackingcode_text, 2);
        sViewsWithIds.put(R.id.view_alert_trackingcode_code_btn_copy, 3);
        sViewsWithIds.put(R.id.view_alert_trackingcode_code_text, 4);
        sViewsWithIds.put(R.id.view_alert_btn_close, 5);
    }

    public ActivityAlertTrackingCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus the five id views, so the count has to cover every index
        // listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks, and setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.viewAlertBtnClose = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.viewAlertTrackingcodeCodeBtnCopy = (android.widget.ImageView) bindings[3];
        this.viewAlertTrackingcodeCodeText = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.viewAlertTrackingcodeText = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        this.viewAlertTrackingcodeTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout has no variables, so every id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Only takes and resets the dirty flags, so hasPendingBindings turns false after one pass;
        // no view is written.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityAlertTrackingCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAlertTrackingCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAlertTrackingCodeBinding>inflate(inflater, R.layout.activity_alert_tracking_code, root, attachToRoot, bindingComponent);
    }
    public static ActivityAlertTrackingCodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAlertTrackingCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_alert_tracking_code, null, false), bindingComponent);
    }
    public static ActivityAlertTrackingCodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAlertTrackingCodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout. A view with no tag also fails, because
        // equals(null) is false, and the message then ends in "null".
        if (!"layout/activity_alert_tracking_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAlertTrackingCodeBinding(bindingComponent, view);
    }
}
