/*
 * Gives typed access to the views of view_ads: the RelativeLayout root, the ad image and the close
 * button. Callers obtain it through an inflate overload or bind, and bind refuses any view without
 * this layout's tag. The constructor maps slots to fields, clears the root's layout tag, records
 * itself on the root and schedules a rebind. Because the layout has no variables, that rebind
 * changes no view and only resets the dirty flag.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenvevan.taxi.client.R;

/**
 * Binding for view_ads, the body of the ads dialog: the ad image and a close button.
 */
public class ViewAdsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at all bits set; invalidateAll then sets 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout viewAds;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView viewAdsBtnClose;
    public final android.widget.ImageView viewAdsImg;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order, which gives the size 3
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_ads_img, 1);
        sViewsWithIds.put(R.id.view_ads_btn_close, 2);
    }

    public ViewAdsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers the root at slot 0 plus the image and close button from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.viewAds = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag bind matched, leaving the root free for setRootTag to record this
        // binding.
        this.viewAds.setTag(null);
        // The close button sits in slot 2 because view_ads_btn_close maps to 2, even though this
        // field is declared before the image, which takes slot 1.
        this.viewAdsBtnClose = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        this.viewAdsImg = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; setting it makes hasPendingBindings true
            // until executeBindings runs.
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
            // view_ads declares no variables, so nothing is stored and false is returned for every
            // id.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every case falls to the default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The lock makes the read and the reset one step; no view is touched afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ViewAdsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewAdsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; DataBindingUtil builds the binding for
        // the inflated view.
        return android.databinding.DataBindingUtil.<ViewAdsBinding>inflate(inflater, R.layout.view_ads, root, attachToRoot, bindingComponent);
    }
    public static ViewAdsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewAdsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.view_ads, null, false), bindingComponent);
    }
    public static ViewAdsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewAdsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged "layout/view_ads_0" was not inflated from this layout and is refused.
        if (!"layout/view_ads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAdsBinding(bindingComponent, view);
    }
}
