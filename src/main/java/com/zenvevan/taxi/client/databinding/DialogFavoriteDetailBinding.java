/*
 * Wraps the inflated dialog_favorite_detail tree and exposes a map view, a description text and
 * two text buttons as typed fields. The constructor maps the tagged root and four id views into a
 * five-slot array, casts each slot, records the binding on the root and calls invalidateAll. With
 * no variables or observed fields, the only state is a dirty bit. invalidateAll sets it and
 * executeBindings clears it, both under the instance lock. The binding only hands out the MapView
 * and calls none of its methods.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for dialog_favorite_detail. It declares no variables, so it only exposes the views by id.
 */
public class DialogFavoriteDetailBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no bound sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 plus the root in slot 0 give the size 5 passed to mapBindings; an id added
        // here needs that size raised.
        sViewsWithIds.put(R.id.fav_detail_map_view, 1);
        sViewsWithIds.put(R.id.fav_detail_text_description, 2);
        sViewsWithIds.put(R.id.fav_detail_btn_cancel, 3);
        sViewsWithIds.put(R.id.fav_detail_btn_ok, 4);
    }
    // views
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView favDetailBtnCancel;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView favDetailBtnOk;
    /**
     * Exposed as-is; nothing in this class calls any MapView method.
     */
    public final com.google.android.gms.maps.MapView favDetailMapView;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView favDetailTextDescription;
    /**
     * The root view itself, held only to clear its tag.
     */
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Only bind calls this after checking the root's tag. A view whose type differs from its field
     * makes the cast throw ClassCastException.
     */
    public DialogFavoriteDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each field reads its own slot: cancel button 3, ok button 4, map 1, description 2,
        // matching sViewsWithIds regardless of line order.
        this.favDetailBtnCancel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.favDetailBtnOk = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.favDetailMapView = (com.google.android.gms.maps.MapView) bindings[1];
        this.favDetailTextDescription = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag string, so binding this root a second time through bind throws.
        this.rootLayout.setTag(null);
        // Records this binding on the root so the library can find it from the view.
        setRootTag(root);
        // Turns the -1 start value into the single bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so it cannot interleave with the read-and-clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings, which will clear the bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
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
        // Nothing is observed, so false is returned and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; no expressions follow, so clearing them
        // is all this does.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogFavoriteDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFavoriteDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, attaching to root when attachToRoot is true.
        return android.databinding.DataBindingUtil.<DialogFavoriteDetailBinding>inflate(inflater, R.layout.dialog_favorite_detail, root, attachToRoot, bindingComponent);
    }
    public static DialogFavoriteDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFavoriteDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout params from XML are not applied, then checks
        // the tag in bind.
        return bind(inflater.inflate(R.layout.dialog_favorite_detail, null, false), bindingComponent);
    }
    public static DialogFavoriteDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFavoriteDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's root carries "layout/dialog_favorite_detail_0"; any other view throws
        // RuntimeException.
        if (!"layout/dialog_favorite_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFavoriteDetailBinding(bindingComponent, view);
    }
}
