/*
 * Maps the views of the activity_home layout to typed fields. The constructor has
 * ViewDataBinding.mapBindings walk the inflated tree once and fill an array: slot 0 holds the
 * tagged root, and slots 1 to 4 hold the views listed in sViewsWithIds. Each slot is then cast to
 * its field. Every static inflate and bind overload ends in the tag-checked bind, either directly
 * or through DataBindingUtil, and uses the default component when none is given. With no
 * variables, the dirty-flag methods only set and clear a single pending bit.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for activity_home. It declares no variables, so it only exposes the views by id.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    /**
     * activity_home includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers index the array mapBindings returns. A new id needs the next free
        // slot and a larger count in the constructor.
        sViewsWithIds.put(R.id.home_toolbar, 1);
        sViewsWithIds.put(R.id.home_toolbar_title, 2);
        sViewsWithIds.put(R.id.home_main_content, 3);
        sViewsWithIds.put(R.id.home_left_menu_drawer, 4);
    }
    // views
    public final android.support.v4.widget.DrawerLayout activityHome;
    public final android.widget.ListView homeLeftMenuDrawer;
    public final android.widget.FrameLayout homeMainContent;
    public final android.support.v7.widget.Toolbar homeToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeToolbarTitle;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 covers the root plus the four id slots and must stay one above the highest
        // slot number.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityHome = (android.support.v4.widget.DrawerLayout) bindings[0];
        // The layout tag has already been checked in bind. It is cleared before setRootTag stores
        // this binding on the root.
        this.activityHome.setTag(null);
        this.homeLeftMenuDrawer = (android.widget.ListView) bindings[4];
        this.homeMainContent = (android.widget.FrameLayout) bindings[3];
        this.homeToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.homeToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, but there are no expressions to
            // apply with them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }
    public static ActivityHomeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view not inflated from activity_home, such as another layout's root, before
        // any cast in the constructor can fail.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
