/*
 * Wraps an inflated activity_login view tree and exposes its eight identified child views as typed
 * final fields, with no data bound to them. The static inflate and bind factories either inflate
 * the layout or take an already inflated root, and then construct the binding. The constructor
 * walks the tree once through sViewsWithIds and casts each slot into its field. invalidateAll sets
 * the dirty flag and executeBindings clears it under the same lock, so hasPendingBindings reports
 * true only between those two calls.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for activity_login. It declares no variables, so it only exposes the views by id.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array index the constructor reads back; for example, the username
        // field lands in bindings[1]. Renumbering an entry without changing the matching cast puts
        // a view into the wrong field or fails the cast.
        sViewsWithIds.put(R.id.activity_login_edit_username, 1);
        sViewsWithIds.put(R.id.activity_login_edit_password, 2);
        sViewsWithIds.put(R.id.activity_login_btn_del_password, 3);
        sViewsWithIds.put(R.id.activity_login_btn_login, 4);
        sViewsWithIds.put(R.id.activity_login_btn_forget_password, 5);
        sViewsWithIds.put(R.id.activity_login_btn_login_fb, 6);
        sViewsWithIds.put(R.id.activity_login_btn_register, 7);
        sViewsWithIds.put(R.id.activity_login_progress_frame, 8);
    }
    // views
    public final android.widget.RelativeLayout activityLogin;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView activityLoginBtnDelPassword;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView activityLoginBtnForgetPassword;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView activityLoginBtnLogin;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView activityLoginBtnLoginFb;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView activityLoginBtnRegister;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView activityLoginEditPassword;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView activityLoginEditUsername;
    public final android.widget.RelativeLayout activityLoginProgressFrame;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 9 is the root slot plus the eight ids above, which keeps bindings[8] in range.
        // Adding an id to the table means this size has to grow too.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityLogin = (android.widget.RelativeLayout) bindings[0];
        // Clears the "layout/activity_login_0" marker that mapBindings used to recognise the root,
        // so the plain view tag no longer carries it.
        this.activityLogin.setTag(null);
        this.activityLoginBtnDelPassword = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.activityLoginBtnForgetPassword = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.activityLoginBtnLogin = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.activityLoginBtnLoginFb = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[6];
        this.activityLoginBtnRegister = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[7];
        this.activityLoginEditPassword = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[2];
        this.activityLoginEditUsername = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[1];
        this.activityLoginProgressFrame = (android.widget.RelativeLayout) bindings[8];
        // Registers this binding on the root view so the library can return it again for that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or observed fields that would
                // need bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so hasPendingBindings stays true
        // until that pass runs.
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
        // Always false: the zero passed to super means no observable fields are tracked, so no
        // change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means an invalidateAll that
            // arrives afterwards keeps its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag is
        // checked the same way as for views inflated elsewhere.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // An untagged view also fails here, because the literal's equals returns false for null;
        // the message then ends in "null".
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
