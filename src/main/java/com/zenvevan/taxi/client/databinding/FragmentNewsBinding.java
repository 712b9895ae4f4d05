/*
 * Gives typed access to the views of the fragment_news layout, including its category spinner,
 * list and progress overlay. It follows the same path as the other binding classes here. A static
 * id-to-slot table feeds mapBindings, which fills a 6-slot array in the constructor. The static
 * inflate and bind methods either inflate the layout or check the root's layout/fragment_news_0
 * tag first. No variables are declared, so a rebind only clears a flag.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

public class FragmentNewsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five mapped ids take slots 1 to 5; slot 0 is the root, which is why mapBindings is asked for
     * 6 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_top_frame, 1);
        sViewsWithIds.put(R.id.news_spinner_category, 2);
        sViewsWithIds.put(R.id.news_list, 3);
        sViewsWithIds.put(R.id.news_progress_frame, 4);
        sViewsWithIds.put(R.id.activity_login_progressbar, 5);
    }
    // views
    public final android.widget.ProgressBar activityLoginProgressbar;
    public final android.widget.ListView newsList;
    public final android.support.design.widget.CoordinatorLayout newsListFrame;
    public final android.widget.RelativeLayout newsProgressFrame;
    public final android.widget.Spinner newsSpinnerCategory;
    public final android.widget.LinearLayout newsTopFrame;

    /**
     * Starts with all bits set and is narrowed to 0x1 by the constructor's invalidateAll;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public FragmentNewsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A mismatch between a view's real class and its cast below fails here at construction
        // with a ClassCastException, not later at use.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityLoginProgressbar = (android.widget.ProgressBar) bindings[5];
        this.newsList = (android.widget.ListView) bindings[3];
        this.newsListFrame = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Removes the layout/fragment_news_0 marker from the root once slot 0 has been read.
        this.newsListFrame.setTag(null);
        this.newsProgressFrame = (android.widget.RelativeLayout) bindings[4];
        this.newsSpinnerCategory = (android.widget.Spinner) bindings[2];
        this.newsTopFrame = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist in this layout, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending flag; there are no expressions to apply to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentNewsBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.fragment_news, root, attachToRoot, bindingComponent);
    }
    public static FragmentNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Detached inflation followed by bind, so the root tag is verified.
     */
    public static FragmentNewsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.fragment_news, null, false), bindingComponent);
    }
    public static FragmentNewsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly layout/fragment_news_0, including a
        // fragment_home root, with a RuntimeException that names the tag found.
        if (!"layout/fragment_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewsBinding(bindingComponent, view);
    }
}
