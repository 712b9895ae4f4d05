/*
 * Wraps an inflated dialog_add_route layout: a map view, a title edit field, a description label,
 * cancel and ok texts, and a progress frame with its bar. The factories inflate the layout or take
 * an existing root, and bind refuses roots without this layout's tag. The constructor then looks
 * up every view in one pass. The layout has no bound data, so the flag handling only marks and
 * clears one bit. The root RelativeLayout is kept private and is not exposed as a field.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvevan.taxi.client.R;

public class DialogAddRouteBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each id an index in the mapBindings array, starting at 1 because index 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_map_view, 1);
        sViewsWithIds.put(R.id.add_favorite_edit_title, 2);
        sViewsWithIds.put(R.id.add_favorite_text_description, 3);
        sViewsWithIds.put(R.id.add_favorite_btn_cancel, 4);
        sViewsWithIds.put(R.id.add_favorite_btn_ok, 5);
        sViewsWithIds.put(R.id.add_favorite_progress_frame, 6);
        sViewsWithIds.put(R.id.add_favorite_progressbar, 7);
    }
    /**
     * Initialised with every bit on, so hasPendingBindings is true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView addFavoriteBtnCancel;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView addFavoriteBtnOk;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView addFavoriteEditTitle;
    @NonNull
    public final android.widget.RelativeLayout addFavoriteProgressFrame;
    @NonNull
    public final android.widget.ProgressBar addFavoriteProgressbar;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView addFavoriteTextDescription;
    /**
     * This field alone is marked nullable, so callers should check viewMapView for null before
     * use.
     */
    @Nullable
    public final com.google.android.gms.maps.MapView viewMapView;
    /**
     * Kept private, so callers reach the root view through the base class rather than a field of
     * their own.
     */
    @NonNull
    private final android.widget.RelativeLayout addFavoriteRoot;

    public DialogAddRouteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One walk of the tree fills 8 slots: the root at 0 and the seven ids at 1 to 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addFavoriteBtnCancel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.addFavoriteBtnOk = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.addFavoriteEditTitle = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[2];
        this.addFavoriteProgressFrame = (android.widget.RelativeLayout) bindings[6];
        this.addFavoriteProgressbar = (android.widget.ProgressBar) bindings[7];
        this.addFavoriteTextDescription = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.addFavoriteRoot = (android.widget.RelativeLayout) bindings[0];
        // Wipes the layout tag after mapping, so bind cannot be run on this same view again
        // without throwing.
        this.addFavoriteRoot.setTag(null);
        this.viewMapView = (com.google.android.gms.maps.MapView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists for this layout, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Locked like the writers, so the read always sees the latest complete value of the long.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags atomically, so a concurrent invalidateAll still leads to
        // another pass. No views are updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static DialogAddRouteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddRouteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating against root applies its layout params. Attachment to it happens only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<DialogAddRouteBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.dialog_add_route, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAddRouteBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddRouteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root is detached and has no container layout params.
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.dialog_add_route, null, false), bindingComponent);
    }
    @NonNull
    public static DialogAddRouteBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddRouteBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Anything but a fresh root of dialog_add_route, including a view already bound here,
        // fails with its real tag shown.
        if (!"layout/dialog_add_route_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddRouteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
