/*
 * Wraps the one view of action_menu_profile so callers reach the button as a typed field instead
 * of looking it up by id. Every path in ends at bind, directly or after an inflate overload, and
 * bind accepts only a view carrying this layout's tag. The constructor then fills the field from
 * mapBindings and marks itself dirty through invalidateAll. With no variables or observed fields,
 * a rebind just clears the dirty flag.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenvevan.taxi.client.R;

/**
 * Binding for action_menu_profile, the toolbar action of the profile screen. The root itself is
 * the only view: the edit/save button.
 */
public class ActionMenuProfileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0; hasPendingBindings reads only whether it is zero.
     */
    private long mDirtyFlags = -1L;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView actionMenuProfileBtn;

    static {
        sIncludes = null;
        // The root is found by its layout tag, so no other view needs a slot.
        sViewsWithIds = null;
    }

    public ActionMenuProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 leaves room for the root alone at slot 0, so bindings[0] is the button itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The cast throws ClassCastException if the layout's root is not a TrueFontTextView.
        this.actionMenuProfileBtn = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[0];
        // Clears the layout tag that bind checked before setRootTag ties this binding to the root
        // view.
        this.actionMenuProfileBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this binding uses, then asks the base class to schedule
            // executeBindings.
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
            // The layout declares no variables, so every id is reported as not handled.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever treated as needing a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step; with nothing to bind, the clear is
            // the whole effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActionMenuProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActionMenuProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActionMenuProfileBinding>inflate(inflater, R.layout.action_menu_profile, root, attachToRoot, bindingComponent);
    }
    public static ActionMenuProfileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActionMenuProfileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.action_menu_profile, null, false), bindingComponent);
    }
    public static ActionMenuProfileBinding bind(android.view.View view) {
        // Uses the app-wide default component, the same one the parent-taking inflate overload
        // passes on.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActionMenuProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged "layout/action_menu_profile_0" was not inflated from this layout and is refused.
        if (!"layout/action_menu_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActionMenuProfileBinding(bindingComponent, view);
    }
}
