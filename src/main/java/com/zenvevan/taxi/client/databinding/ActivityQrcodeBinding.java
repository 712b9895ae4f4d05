/*
 * Holds typed references to the views of an inflated activity_qrcode tree: a toolbar and its
 * title, a barcode scanner view from the ZXing Android Embedded library, a parking id field and an
 * OK button. It binds no data. Every inflate or bind route constructs it once, and the constructor
 * maps the tree through the id table and schedules a rebind. That rebind only resets the dirty
 * flag read by hasPendingBindings.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for activity_qrcode. It declares no variables, so it only exposes the views by id.
 */
public class ActivityQrcodeBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the indices cast in the constructor; the scanner, for example, is read
        // from bindings[3].
        sViewsWithIds.put(R.id.scan_qrcode_toolbar, 1);
        sViewsWithIds.put(R.id.scan_qrcode_toolbar_title, 2);
        sViewsWithIds.put(R.id.scan_qrcode_barcode_scanner, 3);
        sViewsWithIds.put(R.id.scan_qrcode_edit_parking_id, 4);
        sViewsWithIds.put(R.id.scan_qrcode_btn_ok, 5);
    }
    // views
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView scanQrcodeBarcodeScanner;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView scanQrcodeBtnOk;
    public final com.zenvevan.taxi.client.widgets.TrueFontEditTextView scanQrcodeEditParkingId;
    public final android.support.v7.widget.Toolbar scanQrcodeToolbar;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView scanQrcodeToolbarTitle;
    /**
     * The root is a LinearLayout kept private; callers use getRoot from ViewDataBinding to reach
     * it.
     */
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityQrcodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout marker tag is cleared after mapBindings has relied on it.
        this.rootLayout.setTag(null);
        this.scanQrcodeBarcodeScanner = (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[3];
        this.scanQrcodeBtnOk = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[5];
        this.scanQrcodeEditParkingId = (com.zenvevan.taxi.client.widgets.TrueFontEditTextView) bindings[4];
        this.scanQrcodeToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.scanQrcodeToolbarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        // Stores this binding on the root so it can be found from that view later.
        setRootTag(root);
        // Marks the binding pending and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pass runs later, so hasPendingBindings stays true until then.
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
        // Nothing is observed, as the zero passed to super shows, so there is no field change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flag under the lock shared with invalidateAll and
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component when none is passed.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityQrcodeBinding>inflate(inflater, R.layout.activity_qrcode, root, attachToRoot, bindingComponent);
    }
    public static ActivityQrcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before constructing.
        return bind(inflater.inflate(R.layout.activity_qrcode, null, false), bindingComponent);
    }
    public static ActivityQrcodeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout's marker, including a null tag, makes this
        // throw.
        if (!"layout/activity_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeBinding(bindingComponent, view);
    }
}
