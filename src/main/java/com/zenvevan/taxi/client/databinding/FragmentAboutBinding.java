/*
 * Exposes the views of fragment_about as typed fields: the root LinearLayout, the title and the
 * version text. A view reaches the constructor only through bind, which checks the layout tag.
 * mapBindings then fills an array indexed by the slots in sViewsWithIds, and each field is cast
 * from its slot. No variables are declared, so setVariable, onFieldChange and executeBindings
 * never touch a view; they only keep the dirty-flag bookkeeping consistent.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenvevan.taxi.client.R;

/**
 * Binding for fragment_about. It declares no variables, so it only exposes the views by id.
 */
public class FragmentAboutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1; executeBindings
     * later sets 0.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.LinearLayout fragmentAbout;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView fragmentAboutTitle;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView fragmentAboutVersion;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order, which gives the size 3
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_about_title, 1);
        sViewsWithIds.put(R.id.fragment_about_version, 2);
    }

    public FragmentAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each slot follows sViewsWithIds. For example, fragment_about_version maps to 2, so
        // bindings[2] becomes fragmentAboutVersion.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentAbout = (android.widget.LinearLayout) bindings[0];
        // Only the root had the layout tag that bind checked, so only it is cleared before
        // setRootTag.
        this.fragmentAbout.setTag(null);
        // Each cast throws ClassCastException if the layout puts a different view type under that
        // id.
        this.fragmentAboutTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[1];
        this.fragmentAboutVersion = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; because the flag is 0x1, hasPendingBindings reports true
        // until that runs.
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
            // There are no variables, so any id, including a valid one for another layout, returns
            // false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every localFieldId falls to the default and no rebind is
        // requested.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means hasPendingBindings turns false
            // once this runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentAboutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAboutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and attaches it only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<FragmentAboutBinding>inflate(inflater, R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }
    public static FragmentAboutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAboutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent, so the result is never attached; it still has to pass bind's tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_about, null, false), bindingComponent);
    }
    public static FragmentAboutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAboutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged "layout/fragment_about_0" was not inflated from this layout and is refused.
        if (!"layout/fragment_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutBinding(bindingComponent, view);
    }
}
