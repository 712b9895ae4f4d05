/*
 * Gives typed access to the toolbar, the toolbar title and the channel ListView of an inflated
 * activity_payment tree, and binds no data. The inflate and bind factories both end in the
 * constructor, which maps views by id and requests a rebind. The rebind only clears the dirty
 * flag, which keeps hasPendingBindings true until it has run.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for activity_payment. It declares no variables, so it only exposes the views by id.
 */
public class ActivityPaymentBinding extends ViewDataBinding {

    /**
     * Null since the layout has no included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the constructor's indices; for example, the ListView is read
        // from bindings[3].
        sViewsWithIds.put(R.id.payment_channel_toolbar, 1);
        sViewsWithIds.put(R.id.payment_channel_toobar_title, 2);
        sViewsWithIds.put(R.id.payment_channel_list, 3);
    }
    // views
    public final android.widget.RelativeLayout activityPayment;
    public final android.widget.ListView paymentChannelList;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView paymentChannelToobarTitle;
    public final android.support.v7.widget.Toolbar paymentChannelToolbar;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityPaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root plus three ids, and 3 is the highest slot read.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityPayment = (android.widget.RelativeLayout) bindings[0];
        // The root's layout marker tag has served its purpose in mapBindings and is cleared here.
        this.activityPayment.setTag(null);
        this.paymentChannelList = (android.widget.ListView) bindings[3];
        this.paymentChannelToobarTitle = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[2];
        this.paymentChannelToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Attaches this binding to the root view so the same instance can be found from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is queued rather than run at once, so a caller that checks hasPendingBindings
        // immediately still sees true.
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
        // The zero given to super registers no observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps this consistent with invalidateAll and
            // hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPaymentBinding>inflate(inflater, R.layout.activity_payment, root, attachToRoot, bindingComponent);
    }
    public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPaymentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root through bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_payment, null, false), bindingComponent);
    }
    public static ActivityPaymentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPaymentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag both end here with a RuntimeException that names the tag found.
        if (!"layout/activity_payment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaymentBinding(bindingComponent, view);
    }
}
