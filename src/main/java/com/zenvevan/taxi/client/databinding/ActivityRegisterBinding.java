/*
 * Binds the views of the activity_register layout to typed public fields: a toolbar, a profile
 * image and its picker control, the email, password, repeated password, name, gender and mobile
 * inputs, a terms checkbox with its label, an OTP frame with send and verify controls, and a
 * progress frame. A static table assigns each view id a slot in the array mapBindings builds from
 * the view tree, and the constructor casts those slots into the final fields. With no variables in
 * the layout, the single dirty bit set by the constructor is cleared by the first executeBindings
 * and by nothing else in this class. Callers obtain an instance through an inflate overload or
 * through bind, which demands the layout's tag on the view.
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

public class ActivityRegisterBinding extends ViewDataBinding {

    /**
     * Null since the layout includes no nested layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot from 1 to 20; slot 0 is not used here because the root view
     * fills it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.register_toolbar, 1);
        sViewsWithIds.put(R.id.register_toolbar_title, 2);
        sViewsWithIds.put(R.id.register_btn_create_account, 3);
        sViewsWithIds.put(R.id.register_profile_img, 4);
        sViewsWithIds.put(R.id.register_btn_profile_img, 5);
        sViewsWithIds.put(R.id.register_edit_email, 6);
        sViewsWithIds.put(R.id.register_edit_password, 7);
        sViewsWithIds.put(R.id.register_edit_repassword, 8);
        sViewsWithIds.put(R.id.register_edit_first_name, 9);
        sViewsWithIds.put(R.id.register_edit_last_name, 10);
        sViewsWithIds.put(R.id.register_edit_gender, 11);
        sViewsWithIds.put(R.id.register_edit_mobile, 12);
        sViewsWithIds.put(R.id.register_checkbox_term, 13);
        sViewsWithIds.put(R.id.register_checkbox_term_label, 14);
        sViewsWithIds.put(R.id.activity_register_otp_frame, 15);
        sViewsWithIds.put(R.id.register_edit_otp, 16);
        sViewsWithIds.put(R.id.register_btn_sendotp, 17);
        sViewsWithIds.put(R.id.register_btn_verify, 18);
        sViewsWithIds.put(R.id.activity_register_progress_frame, 19);
        sViewsWithIds.put(R.id.activity_register_progressbar, 20);
    }
    // views
    public final android.widget.RelativeLayout activityRegister;
    /**
     * Holds the OTP input and its send and verify controls, which are separate fields in slots 16
     * to 18.
     */
    public final android.widget.RelativeLayout activityRegisterOtpFrame;
    public final android.widget.RelativeLayout activityRegisterProgressFrame;
    public final android.widget.ProgressBar activityRegisterProgressbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView registerBtnCreateAccount;
    public final android.widget.ImageView registerBtnProfileImg;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView registerBtnSendotp;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView registerBtnVerify;
    public final android.widget.CheckBox registerCheckboxTerm;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView registerCheckboxTermLabel;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView registerEditEmail;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView registerEditFirstName;
    /**
     * Despite the edit prefix this is a TrueFontTextView, not an edit view, so it shows text
     * rather than taking typed input.
     */
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView registerEditGender;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView registerEditLastName;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView registerEditMobile;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView registerEditOtp;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView registerEditPassword;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView registerEditRepassword;
    public final android.widget.ImageView registerProfileImg;
    public final android.support.v7.widget.Toolbar registerToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView registerToolbarTitle;

    /**
     * All bits set at first, so the binding reports pending work until the constructor's
     * invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests 21 slots: 20 ids in slots 1 to 20 plus slot 0 for the root, so adding an id to
        // the table means raising this count to one more than the new highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.activityRegister = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag of the slot-0 view, the only view here not listed in sViewsWithIds.
        this.activityRegister.setTag(null);
        this.activityRegisterOtpFrame = (android.widget.RelativeLayout) bindings[15];
        this.activityRegisterProgressFrame = (android.widget.RelativeLayout) bindings[19];
        this.activityRegisterProgressbar = (android.widget.ProgressBar) bindings[20];
        this.registerBtnCreateAccount = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.registerBtnProfileImg = (android.widget.ImageView) bindings[5];
        this.registerBtnSendotp = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[17];
        this.registerBtnVerify = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[18];
        this.registerCheckboxTerm = (android.widget.CheckBox) bindings[13];
        this.registerCheckboxTermLabel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[14];
        this.registerEditEmail = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[6];
        this.registerEditFirstName = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[9];
        this.registerEditGender = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[11];
        this.registerEditLastName = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[10];
        this.registerEditMobile = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[12];
        this.registerEditOtp = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[16];
        this.registerEditPassword = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[7];
        this.registerEditRepassword = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[8];
        this.registerProfileImg = (android.widget.ImageView) bindings[4];
        this.registerToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.registerToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same monitor that executeBindings uses to read and clear it;
        // requestRebind is called outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag, since 0x1 is the only
            // bit ever set after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags atomically; no expressions follow, so resetting them is
            // the only result and hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; pass a component through the
        // four-argument overload to override it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and attaches the result only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then relies on bind to check that the
        // tree came from activity_register.
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.activity_register, null, false), bindingComponent);
    }
    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string passes; a view from another layout, or an
        // untagged one, throws with its tag in the message.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
