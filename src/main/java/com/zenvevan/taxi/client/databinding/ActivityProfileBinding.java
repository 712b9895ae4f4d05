/*
 * Maps an inflated activity_profile tree to typed view fields and keeps a one-bit dirty flag. This
 * binding has no variables or observed fields. Callers get an instance from an inflate overload,
 * or from bind on a view that carries the "layout/activity_profile_0" tag. Both paths construct it
 * once, and the constructor fills every field from a single mapBindings pass and then calls
 * invalidateAll. The rebind that invalidateAll schedules runs executeBindings, which only resets
 * the flag. hasPendingBindings therefore turns false once that pass has run and turns true again
 * on the next invalidateAll.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenvevan.taxi.client.R;

/**
 * Binding for activity_profile. It has no variables and only exposes the toolbar, the profile
 * fields, the two change buttons and the progress views.
 */
public class ActivityProfileBinding extends ViewDataBinding {

    /**
     * Assigned null in the static block because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as dirty until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout activityProfile;
    public final android.widget.RelativeLayout activityProfileProgressFrame;
    public final android.widget.ProgressBar activityProfileProgressbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView profileBtnChangeMobile;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView profileBtnChangePassword;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView profileEditFirstName;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView profileEditGender;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView profileEditLastName;
    public final android.widget.ImageView profileImg;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView profileTextEmail;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView profileTextMobile;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView profileTextPayment;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView profileTextUsage;
    public final android.support.v7.widget.Toolbar profileToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView profileToolbarTitle;

    static {
        // With no includes, mapBindings reserves no slots beyond those in sViewsWithIds.
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order, which gives the size 15
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // The number given with each id is the array index the constructor casts; the toolbar, for
        // example, is read from bindings[1].
        sViewsWithIds.put(R.id.profile_toolbar, 1);
        sViewsWithIds.put(R.id.profile_toolbar_title, 2);
        sViewsWithIds.put(R.id.profile_img, 3);
        sViewsWithIds.put(R.id.profile_edit_first_name, 4);
        sViewsWithIds.put(R.id.profile_edit_last_name, 5);
        // The gender view is mapped to a TrueFontTextView in the constructor, not to an edit view
        // like the two name fields, so the layout must keep that type for the cast to hold.
        sViewsWithIds.put(R.id.profile_edit_gender, 6);
        sViewsWithIds.put(R.id.profile_text_email, 7);
        sViewsWithIds.put(R.id.profile_text_mobile, 8);
        sViewsWithIds.put(R.id.profile_text_payment, 9);
        sViewsWithIds.put(R.id.profile_text_usage, 10);
        sViewsWithIds.put(R.id.profile_btn_change_mobile, 11);
        sViewsWithIds.put(R.id.profile_btn_change_password, 12);
        // The progress frame and progress bar take the last two slots, 13 and 14, which is why 15
        // slots are needed.
        sViewsWithIds.put(R.id.activity_profile_progress_frame, 13);
        sViewsWithIds.put(R.id.activity_profile_progressbar, 14);
    }

    /**
     * Casts each slot to the view type the layout declares. A layout change that alters a type
     * fails here with ClassCastException.
     */
    public ActivityProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is found through the root's layout tag, and every other slot is found through the
        // id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityProfile = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root after mapBindings has used it.
        this.activityProfile.setTag(null);
        // Slots are read out of order here; only the index in each cast has to match the table,
        // not the position of the line.
        this.activityProfileProgressFrame = (android.widget.RelativeLayout) bindings[13];
        this.activityProfileProgressbar = (android.widget.ProgressBar) bindings[14];
        this.profileBtnChangeMobile = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[11];
        this.profileBtnChangePassword = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[12];
        this.profileEditFirstName = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[4];
        this.profileEditGender = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[6];
        this.profileEditLastName = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[5];
        this.profileImg = (android.widget.ImageView) bindings[3];
        this.profileTextEmail = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[7];
        this.profileTextMobile = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[8];
        this.profileTextPayment = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[9];
        this.profileTextUsage = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[10];
        this.profileToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.profileToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Needed so that the first frame runs executeBindings; until then mDirtyFlags stays set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag is enough because nothing in this layout is bound to data.
            mDirtyFlags = 0x1L;
        }
        // Defers the work to a scheduled pass instead of running executeBindings on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so both the initial -1 and the 0x1 from invalidateAll report a
            // pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables are declared, so any variableId returns false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has only a default branch, so every localFieldId returns false; the zero
        // passed to super means no field is observed.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only clears the dirty flags; there are no binding expressions to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means an invalidateAll that runs after this line sets the
            // flag again and is not overwritten.
            mDirtyFlags = 0;
        }
    }
    public static ActivityProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload hands the inflation to
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityProfileBinding>inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }
    public static ActivityProfileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then reuses bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }
    public static ActivityProfileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged "layout/activity_profile_0" was not inflated from this layout and is refused.
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            // getTag returns null for an untagged view, and the literal's equals rejects it as
            // well, so the message then shows "null".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }
}
