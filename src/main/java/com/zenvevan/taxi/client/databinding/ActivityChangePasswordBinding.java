/*
 * Gives the change-password screen typed access to its toolbar and title, its old, new and
 * repeated password inputs, its OK and cancel buttons, its bottom frame and its progress overlay
 * through final fields. Each inflate or bind call reaches the constructor, which walks the
 * inflated tree once and casts each slot to its field's type. No layout variables or observable
 * fields exist, so the rebind cycle only tracks and clears a single dirty bit.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class ActivityChangePasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 until the constructor's invalidateAll sets it to 0x1; executeBindings brings it back to
     * zero.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout activityChangePassword;
    public final android.widget.RelativeLayout activityChangePasswordProgressFrame;
    public final android.widget.ProgressBar activityProfileProgressbar;
    public final android.widget.LinearLayout changePasswordBottomFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView changePasswordBtnCancel;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView changePasswordBtnOk;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView changePasswordEditNewPassword;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView changePasswordEditNewRepassword;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView changePasswordEditOldPassword;
    public final android.support.v7.widget.Toolbar changePasswordToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView changePasswordToolbarTitle;

    static {
        sIncludes = null;
        // Ten id views take slots 1 to 10, with slot 0 reserved for the root. The edit fields sit
        // in slots 6, 7 and 8 in old, new and repeat order, which the casts in the constructor
        // follow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.change_password_toolbar, 1);
        sViewsWithIds.put(R.id.change_password_toolbar_title, 2);
        sViewsWithIds.put(R.id.change_password_bottom_frame, 3);
        sViewsWithIds.put(R.id.change_password_btn_cancel, 4);
        sViewsWithIds.put(R.id.change_password_btn_ok, 5);
        sViewsWithIds.put(R.id.change_password_edit_old_password, 6);
        sViewsWithIds.put(R.id.change_password_edit_new_password, 7);
        sViewsWithIds.put(R.id.change_password_edit_new_repassword, 8);
        sViewsWithIds.put(R.id.activity_change_password_progress_frame, 9);
        sViewsWithIds.put(R.id.activity_profile_progressbar, 10);
    }

    public ActivityChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover the root plus ten ids. A type mismatch, for example slot 7 not being
        // a TrueFontEditTextView, throws ClassCastException here at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityChangePassword = (android.widget.RelativeLayout) bindings[0];
        // The root view becomes activityChangePassword; its layout tag is cleared so that
        // setRootTag can store this binding on it.
        this.activityChangePassword.setTag(null);
        this.activityChangePasswordProgressFrame = (android.widget.RelativeLayout) bindings[9];
        this.activityProfileProgressbar = (android.widget.ProgressBar) bindings[10];
        this.changePasswordBottomFrame = (android.widget.LinearLayout) bindings[3];
        this.changePasswordBtnCancel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.changePasswordBtnOk = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.changePasswordEditNewPassword = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[7];
        this.changePasswordEditNewRepassword = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[8];
        this.changePasswordEditOldPassword = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[6];
        this.changePasswordToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.changePasswordToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        setRootTag(root);
        // The binding is attached to root before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough because only a full invalidate can mark anything;
            // requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings run. sIncludes is null, so
            // there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so any id is declined.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so any change report is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Consumes the pending flags without touching a view; afterwards hasPendingBindings
        // reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityChangePasswordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates with root as parent. Passing attachToRoot false still lets root
     * supply layout parameters without adding the view.
     */
    public static ActivityChangePasswordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityChangePasswordBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
    }
    public static ActivityChangePasswordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChangePasswordBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent the view is built detached and then verified by bind.
        return bind(inflater.inflate(R.layout.activity_change_password, null, false), bindingComponent);
    }
    public static ActivityChangePasswordBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChangePasswordBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this check and throws before any
        // field is cast.
        if (!"layout/activity_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePasswordBinding(bindingComponent, view);
    }
}
