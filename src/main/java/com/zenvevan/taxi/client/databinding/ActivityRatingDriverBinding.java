/*
 * Binds the views of the activity_rating_driver layout to typed public fields, so callers reach
 * the toolbar, the five star images, the comment inputs and the progress frame without looking
 * them up. A static table gives each view id a slot in the array that mapBindings fills from the
 * view tree, and the constructor casts each slot into its field. The layout declares no variables,
 * so the dirty flag only tracks whether the rebind requested by the constructor has run yet.
 * Instances come from the inflate overloads or from bind, which rejects a view without this
 * layout's tag.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

public class ActivityRatingDriverBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 1 to 15 in the array mapBindings returns; slot 0 is
     * kept for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rating_driver_toolbar, 1);
        sViewsWithIds.put(R.id.rating_driver_toolbar_title, 2);
        sViewsWithIds.put(R.id.rating_driver_btn_submit, 3);
        sViewsWithIds.put(R.id.rating_driver_profile_img, 4);
        sViewsWithIds.put(R.id.rating_driver_text_name, 5);
        sViewsWithIds.put(R.id.rating_driver_star_1, 6);
        sViewsWithIds.put(R.id.rating_driver_star_2, 7);
        sViewsWithIds.put(R.id.rating_driver_star_3, 8);
        sViewsWithIds.put(R.id.rating_driver_star_4, 9);
        sViewsWithIds.put(R.id.rating_driver_star_5, 10);
        sViewsWithIds.put(R.id.rating_driver_comment_list_frame, 11);
        sViewsWithIds.put(R.id.rating_driver_edit_other_comment, 12);
        sViewsWithIds.put(R.id.rating_driver_comment_photo, 13);
        sViewsWithIds.put(R.id.rating_driver_progress_frame, 14);
        sViewsWithIds.put(R.id.rating_driver_progressbar, 15);
    }
    // views
    public final android.widget.RelativeLayout activityRatingDriver;
    /**
     * Typed as a TrueFontTextView rather than a Button; it is filled from slot 3.
     */
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView ratingDriverBtnSubmit;
    public final android.widget.LinearLayout ratingDriverCommentListFrame;
    public final android.widget.ImageView ratingDriverCommentPhoto;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView ratingDriverEditOtherComment;
    public final android.widget.ImageView ratingDriverProfileImg;
    public final android.widget.RelativeLayout ratingDriverProgressFrame;
    public final android.widget.ProgressBar ratingDriverProgressbar;
    public final android.widget.ImageView ratingDriverStar1;
    public final android.widget.ImageView ratingDriverStar2;
    public final android.widget.ImageView ratingDriverStar3;
    public final android.widget.ImageView ratingDriverStar4;
    public final android.widget.ImageView ratingDriverStar5;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView ratingDriverTextName;
    public final android.support.v7.widget.Toolbar ratingDriverToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView ratingDriverToolbarTitle;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityRatingDriverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 16 slots: the 15 ids in sViewsWithIds take slots 1 to 15 and the root takes
        // slot 0, so this count must stay one more than the highest slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.activityRatingDriver = (android.widget.RelativeLayout) bindings[0];
        // The slot-0 view is the one not listed by id in sViewsWithIds; its plain tag is cleared
        // here.
        this.activityRatingDriver.setTag(null);
        this.ratingDriverBtnSubmit = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.ratingDriverCommentListFrame = (android.widget.LinearLayout) bindings[11];
        this.ratingDriverCommentPhoto = (android.widget.ImageView) bindings[13];
        this.ratingDriverEditOtherComment = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[12];
        this.ratingDriverProfileImg = (android.widget.ImageView) bindings[4];
        this.ratingDriverProgressFrame = (android.widget.RelativeLayout) bindings[14];
        this.ratingDriverProgressbar = (android.widget.ProgressBar) bindings[15];
        this.ratingDriverStar1 = (android.widget.ImageView) bindings[6];
        this.ratingDriverStar2 = (android.widget.ImageView) bindings[7];
        this.ratingDriverStar3 = (android.widget.ImageView) bindings[8];
        this.ratingDriverStar4 = (android.widget.ImageView) bindings[9];
        this.ratingDriverStar5 = (android.widget.ImageView) bindings[10];
        this.ratingDriverTextName = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.ratingDriverToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.ratingDriverToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        setRootTag(root);
        // Sets the one dirty bit and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor; requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; with only 0x1 in use this is true between invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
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
            // Copies and clears the flags in one locked step; with no expressions to evaluate,
            // clearing them is the whole effect, which makes hasPendingBindings return false
            // again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityRatingDriverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component; callers with their own component use
        // the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRatingDriverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRatingDriverBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.activity_rating_driver, root, attachToRoot, bindingComponent);
    }
    public static ActivityRatingDriverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRatingDriverBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new tree to bind, which
        // checks its tag.
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.activity_rating_driver, null, false), bindingComponent);
    }
    public static ActivityRatingDriverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRatingDriverBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout fails here, and so does one with no tag, giving a message
        // that ends in "null".
        if (!"layout/activity_rating_driver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRatingDriverBinding(bindingComponent, view);
    }
}
