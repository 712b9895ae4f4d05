/*
 * Binds the views of the new mobile number screen: a toolbar and title, mobile and OTP edit
 * fields, request, resend and confirm buttons in two bottom frames, and a progress frame with its
 * bar. The static factories produce an instance either through DataBindingUtil or by inflating
 * without a parent and calling bind, which checks the root's layout tag before it constructs. The
 * constructor maps 12 slots, fills the fields from them, attaches itself to the root and calls
 * invalidateAll. The executeBindings that invalidateAll schedules only resets the dirty flag,
 * because the layout has no variables.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.widgets.TrueFontEditTextView;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

public class ActivityNewmobilenumberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The constructor's casts rely on each id's pairing with its slot. Renumbering one side
     * without the other puts a view in the wrong field or throws ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout activityChangePassword;
    public final RelativeLayout activityNewmobilenumberProgressFrame;
    public final ProgressBar activityProfileProgressbar;
    public final LinearLayout changeNewmobilenumberBottomFrame;
    public final LinearLayout changeNewmobilenumberBottomInnerFrame;
    public final TrueFontTextView changeNewmobilenumberBtnConfirm;
    public final TrueFontTextView changeNewmobilenumberBtnRequestOtp;
    public final TrueFontTextView changeNewmobilenumberBtnResendotp;
    public final TrueFontEditTextView changeNewmobilenumberEditMobile;
    public final TrueFontEditTextView changeNewmobilenumberEditOtp;
    public final Toolbar changeNewmobilenumberToolbar;
    public final TrueFontTextView changeNewmobilenumberToolbarTitle;
    /**
     * Begins with all bits set, so the instance is pending from creation until executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.change_newmobilenumber_toolbar, 1);
        sViewsWithIds.put(R.id.change_newmobilenumber_toolbar_title, 2);
        sViewsWithIds.put(R.id.change_newmobilenumber_bottom_frame, 3);
        sViewsWithIds.put(R.id.change_newmobilenumber_btn_request_otp, 4);
        sViewsWithIds.put(R.id.change_newmobilenumber_bottom_inner_frame, 5);
        sViewsWithIds.put(R.id.change_newmobilenumber_btn_resendotp, 6);
        sViewsWithIds.put(R.id.change_newmobilenumber_btn_confirm, 7);
        sViewsWithIds.put(R.id.change_newmobilenumber_edit_mobile, 8);
        sViewsWithIds.put(R.id.change_newmobilenumber_edit_otp, 9);
        sViewsWithIds.put(R.id.activity_newmobilenumber_progress_frame, 10);
        sViewsWithIds.put(R.id.activity_profile_progressbar, 11);
    }

    public ActivityNewmobilenumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 covers root slot 0 plus slots 1 to 11 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityChangePassword = (RelativeLayout) bindings[0];
        // Clears the root's layout marker, so bind will refuse this view from now on.
        this.activityChangePassword.setTag(null);
        this.activityNewmobilenumberProgressFrame = (RelativeLayout) bindings[10];
        // Slots 10 and 11 hold the progress frame and bar. They come before the lower slots here
        // only because the fields are in alphabetical order.
        this.activityProfileProgressbar = (ProgressBar) bindings[11];
        this.changeNewmobilenumberBottomFrame = (LinearLayout) bindings[3];
        this.changeNewmobilenumberBottomInnerFrame = (LinearLayout) bindings[5];
        this.changeNewmobilenumberBtnConfirm = (TrueFontTextView) bindings[7];
        this.changeNewmobilenumberBtnRequestOtp = (TrueFontTextView) bindings[4];
        this.changeNewmobilenumberBtnResendotp = (TrueFontTextView) bindings[6];
        this.changeNewmobilenumberEditMobile = (TrueFontEditTextView) bindings[8];
        this.changeNewmobilenumberEditOtp = (TrueFontEditTextView) bindings[9];
        this.changeNewmobilenumberToolbar = (Toolbar) bindings[1];
        this.changeNewmobilenumberToolbarTitle = (TrueFontTextView) bindings[2];
        // Registers this binding on the root once all twelve fields are assigned.
        setRootTag(root);
        // Schedules the first rebind after construction is complete.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock; requestRebind below runs after the lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the value 1 both count as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout declares no variables to set.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the super call, so nothing here triggers a
        // rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 ends the pending state reported by hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityNewmobilenumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewmobilenumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent lets the root's layout parameters resolve; attachToRoot decides whether the
        // view is added to it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_newmobilenumber, root, attachToRoot, bindingComponent);
    }

    public static ActivityNewmobilenumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewmobilenumberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_newmobilenumber, null, false), bindingComponent);
    }

    public static ActivityNewmobilenumberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewmobilenumberBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the activity_newmobilenumber root tag matches. Views from other layouts, untagged
        // views and roots already bound here all throw below.
        if ("layout/activity_newmobilenumber_0".equals(view.getTag())) {
            return new ActivityNewmobilenumberBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
