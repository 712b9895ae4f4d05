/*
 * Holds the views of an inflated activity_news_detail tree as typed fields: a toolbar and its
 * title, an image, title and description texts, and a progress frame. No data is bound. A caller
 * reaches it through an inflate overload or through bind. Either path ends in the constructor,
 * which maps the tree by id and then schedules a rebind. That rebind only resets the single dirty
 * flag that hasPendingBindings reads.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for activity_news_detail. It declares no variables, so it only exposes the views by id.
 */
public class ActivityNewsDetailBinding extends ViewDataBinding {

    /**
     * There are no included binding layouts, so this stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array that mapBindings returns; the constructor casts
        // bindings[1] to a Toolbar, so this id must stay on a Toolbar in the layout.
        sViewsWithIds.put(R.id.news_detail_toolbar, 1);
        sViewsWithIds.put(R.id.news_detail_toobar_title, 2);
        sViewsWithIds.put(R.id.promotion_detail_img, 3);
        sViewsWithIds.put(R.id.news_detail_title, 4);
        sViewsWithIds.put(R.id.news_detail_description, 5);
        sViewsWithIds.put(R.id.activity_news_detail_progress_frame, 6);
    }
    // views
    public final android.widget.RelativeLayout activityNewsDetail;
    public final android.widget.RelativeLayout activityNewsDetailProgressFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView newsDetailDescription;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView newsDetailTitle;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView newsDetailToobarTitle;
    public final android.support.v7.widget.Toolbar newsDetailToolbar;
    public final android.widget.ImageView promotionDetailImg;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityNewsDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids in the table, so bindings[6] is the last
        // index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityNewsDetail = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout marker tag from the root once mapping has used it.
        this.activityNewsDetail.setTag(null);
        this.activityNewsDetailProgressFrame = (android.widget.RelativeLayout) bindings[6];
        this.newsDetailDescription = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.newsDetailTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.newsDetailToobarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        this.newsDetailToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.promotionDetailImg = (android.widget.ImageView) bindings[3];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves the binding marked pending until the scheduled executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind was requested and has not run yet.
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
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is swapped out under the lock that invalidateAll also uses, so a request
            // made after this point is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component; the four-argument overload does the actual
        // inflating through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityNewsDetailBinding>inflate(inflater, R.layout.activity_news_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityNewsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewsDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, the inflated root is returned unattached and must still pass the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_news_detail, null, false), bindingComponent);
    }
    public static ActivityNewsDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewsDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view not inflated from this layout, including one whose tag is null.
        if (!"layout/activity_news_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsDetailBinding(bindingComponent, view);
    }
}
