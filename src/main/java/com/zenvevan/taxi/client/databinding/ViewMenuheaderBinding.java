/*
 * Gives typed access to the RelativeLayout root of view_menuheader and to four views inside it
 * found by id, and here the root is a public field. In the constructor, mapBindings fills a
 * five-slot array once and each slot is cast into its field. The root's marker tag is then
 * cleared, the binding is registered on the root, and invalidateAll schedules a first pass. All
 * inflate and bind overloads lead to DataBindingUtil.inflate or to the tag-checked bind(View,
 * component). With no variables, each pass of executeBindings only resets the flags.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

/**
 * Binding for view_menuheader. It declares no variables, so it only exposes the views by id.
 */
public class ViewMenuheaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag, so the id slots start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indices the constructor casts: 1 image, 2 frame, 3
        // name, 4 logout.
        sViewsWithIds.put(R.id.home_profile_img, 1);
        sViewsWithIds.put(R.id.home_profile_right_frame, 2);
        sViewsWithIds.put(R.id.home_profile_name, 3);
        sViewsWithIds.put(R.id.home_btn_logout, 4);
    }
    // views
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBtnLogout;
    public final android.widget.ImageView homeProfileImg;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeProfileName;
    public final android.widget.LinearLayout homeProfileRightFrame;
    public final android.widget.RelativeLayout viewMenuProfileHeader;

    /**
     * All bits start set, so the binding is pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ViewMenuheaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and four id slots, so the size is one more than the highest
        // index, 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.homeBtnLogout = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[4];
        this.homeProfileImg = (android.widget.ImageView) bindings[1];
        this.homeProfileName = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[3];
        this.homeProfileRightFrame = (android.widget.LinearLayout) bindings[2];
        this.viewMenuProfileHeader = (android.widget.RelativeLayout) bindings[0];
        // The root's marker tag is cleared here, so calling bind(View) again on the same view
        // throws.
        this.viewMenuProfileHeader.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1 and asks the base class to schedule executeBindings.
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
            // True from construction until the first executeBindings zeroes the flags.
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
        // No observed fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ViewMenuheaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewMenuheaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMenuheaderBinding>inflate(inflater, R.layout.view_menuheader, root, attachToRoot, bindingComponent);
    }
    public static ViewMenuheaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewMenuheaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.view_menuheader, null, false), bindingComponent);
    }
    public static ViewMenuheaderBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewMenuheaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_menuheader_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMenuheaderBinding(bindingComponent, view);
    }
}
