/*
 * Declares the abstract shape of a reservation list row: four public view fields, each set once by
 * the constructor from views a subclass supplies. The static inflate and bind methods only fix the
 * row_reservelist layout and fill in the default binding component where none is given. The
 * concrete subclass is resolved through DataBindingUtil and ViewDataBinding, not here.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class RowReservelistBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout rowReserveList;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowReserveListDateTitle;
    @NonNull
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView rowReserveListMonthTitle;
    @NonNull
    public final android.widget.LinearLayout rowReserveRightFrame;
    /**
     * Subclasses pass each view already cast to its field's type, so the final fields are set
     * exactly once; localFieldCount goes straight to the base class.
     */
    protected RowReservelistBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout rowReserveList
        , com.zenvevan.taxi.client.widgets.TrueFontTextView rowReserveListDateTitle
        , com.zenvevan.taxi.client.widgets.TrueFontTextView rowReserveListMonthTitle
        , android.widget.LinearLayout rowReserveRightFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rowReserveList = rowReserveList;
        this.rowReserveListDateTitle = rowReserveListDateTitle;
        this.rowReserveListMonthTitle = rowReserveListMonthTitle;
        this.rowReserveRightFrame = rowReserveRightFrame;
    }
    @NonNull
    public static RowReservelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowReservelistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowReservelistBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both four-argument inflate forms go to DataBindingUtil with row_reservelist. The
     * two-argument form uses a null parent and never attaches.
     */
    @NonNull
    public static RowReservelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowReservelistBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.row_reservelist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowReservelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowReservelistBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.row_reservelist, null, false, bindingComponent);
    }
    /**
     * Unlike the other bindings here, this method runs no tag check of its own. The base class's
     * static bind resolves the view against row_reservelist, and its result is cast to this type.
     */
    @NonNull
    public static RowReservelistBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (RowReservelistBinding) bind(bindingComponent, view, com.zenvevan.taxi.client.R.layout.row_reservelist);
    }
}
