/*
 * Exposes view_forgetpassword's views as typed fields so the dialog can read the e-mail or phone
 * text, react to the cancel and request buttons and show the progress bar. A view enters through
 * bind, which throws unless it carries this layout's tag, or through an inflate overload that
 * reaches the same check. The constructor sizes the mapBindings array from the five id slots plus
 * the root. It casts each slot to its field, clears the root tag, records the binding on the root
 * and marks it dirty. No variables are declared, so executeBindings only resets the dirty flag.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenvevan.taxi.client.R;

/**
 * Binding for view_forgetpassword: the e-mail or phone field, the request and cancel buttons and
 * a progress bar.
 */
public class ViewForgetpasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll leaves 0x1, and executeBindings
     * stores 0 once it runs.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout viewForgetpassword;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView viewForgetpasswordBtnCancel;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView viewForgetpasswordBtnRequest;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView viewForgetpasswordEditEmailPhoneno;
    public final android.widget.ProgressBar viewForgetpasswordProgressbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView viewForgetpasswordTitle;

    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in layout order, which gives the size 6
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_forgetpassword_title, 1);
        sViewsWithIds.put(R.id.view_forgetpassword_edit_email_phoneno, 2);
        sViewsWithIds.put(R.id.view_forgetpassword_btn_cancel, 3);
        sViewsWithIds.put(R.id.view_forgetpassword_btn_request, 4);
        sViewsWithIds.put(R.id.view_forgetpassword_progressbar, 5);
    }

    public ViewForgetpasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, then title, field, cancel, request and progress bar at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.viewForgetpassword = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.viewForgetpassword.setTag(null);
        // Slots come from sViewsWithIds. For example, view_forgetpassword_btn_request maps to 4,
        // so bindings[4] is the request button.
        this.viewForgetpasswordBtnCancel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.viewForgetpasswordBtnRequest = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        // This is the one editable view, cast to TrueFontEditTextView; another view type under
        // this id would throw ClassCastException.
        this.viewForgetpasswordEditEmailPhoneno = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[2];
        // The progress bar takes slot 5, the last entry put into sViewsWithIds.
        this.viewForgetpasswordProgressbar = (android.widget.ProgressBar) bindings[5];
        this.viewForgetpasswordTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[1];
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit; hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value counts as pending, including the initial -1L.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables exist for this layout, so every id returns false and nothing is stored.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every localFieldId reaches the default and no rebind is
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
            // Copies and zeroes the flags in one locked step; no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ViewForgetpasswordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewForgetpasswordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ViewForgetpasswordBinding>inflate(inflater, R.layout.view_forgetpassword, root, attachToRoot, bindingComponent);
    }
    public static ViewForgetpasswordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewForgetpasswordBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so it stays detached; bind still checks its tag.
        return bind(inflater.inflate(R.layout.view_forgetpassword, null, false), bindingComponent);
    }
    public static ViewForgetpasswordBinding bind(android.view.View view) {
        // Uses the app-wide default component from DataBindingUtil.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewForgetpasswordBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged "layout/view_forgetpassword_0" was not inflated from this layout and is refused.
        if (!"layout/view_forgetpassword_0".equals(view.getTag())) {
            // The message includes the tag found, which may be null or another layout's tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewForgetpasswordBinding(bindingComponent, view);
    }
}
