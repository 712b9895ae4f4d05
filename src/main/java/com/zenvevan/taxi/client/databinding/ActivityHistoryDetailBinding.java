/*
 * Exposes the 23 identified views of the history detail screen as final fields. These are the
 * toolbar, a bottom bar with fare checking and rating buttons, price, fee and meter texts with
 * their currency texts, driver and VIP images, and name, plate, payment and promotion code texts.
 * The rest are map title, distance and time texts and a progress overlay. The constructor turns
 * one mapBindings pass over the root into a 24-slot array and copies each slot into its field by
 * the numbers fixed in sViewsWithIds. Binding state is a single dirty flag, set by invalidateAll
 * and cleared by executeBindings under this object's lock. No variables feed the views, so their
 * content is set by whoever holds the binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.widgets.TrueFontTextView;

public class ActivityHistoryDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 23 are keyed by view id. Slot 0 stays free for the root, which mapBindings finds
     * by its layout tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout activityHistoryDetail;
    public final LinearLayout historyDetailBottomBar;
    public final TrueFontTextView historyDetailBtnFareChecking;
    public final TrueFontTextView historyDetailBtnRating;
    public final ImageView historyDetailIconVip;
    public final ImageView historyDetailImgDriver;
    public final LinearLayout historyDetailPriceFrame;
    public final RelativeLayout historyDetailProgressFrame;
    public final ProgressBar historyDetailProgressbar;
    public final TrueFontTextView historyDetailTextCarPlate;
    public final TrueFontTextView historyDetailTextCurrency;
    public final TrueFontTextView historyDetailTextFee;
    public final TrueFontTextView historyDetailTextFeeCurrency;
    public final TrueFontTextView historyDetailTextMapDistance;
    public final TrueFontTextView historyDetailTextMapTime;
    public final TrueFontTextView historyDetailTextMapTitle;
    public final TrueFontTextView historyDetailTextMeter;
    public final TrueFontTextView historyDetailTextMeterCurrency;
    public final TrueFontTextView historyDetailTextName;
    public final TrueFontTextView historyDetailTextPayment;
    public final TrueFontTextView historyDetailTextPrice;
    public final TrueFontTextView historyDetailTextPromotionCode;
    public final Toolbar historyDetailToolbar;
    public final TrueFontTextView historyDetailToolbarTitle;
    /**
     * -1 sets every bit, so a fresh binding reports pending bindings until executeBindings writes
     * 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.history_detail_toolbar, 1);
        sViewsWithIds.put(R.id.history_detail_toolbar_title, 2);
        sViewsWithIds.put(R.id.history_detail_bottom_bar, 3);
        sViewsWithIds.put(R.id.history_detail_btn_fare_checking, 4);
        sViewsWithIds.put(R.id.history_detail_btn_rating, 5);
        sViewsWithIds.put(R.id.history_detail_price_frame, 6);
        sViewsWithIds.put(R.id.history_detail_text_price, 7);
        sViewsWithIds.put(R.id.history_detail_text_currency, 8);
        sViewsWithIds.put(R.id.history_detail_text_fee, 9);
        sViewsWithIds.put(R.id.history_detail_text_fee_currency, 10);
        sViewsWithIds.put(R.id.history_detail_text_meter, 11);
        sViewsWithIds.put(R.id.history_detail_text_meter_currency, 12);
        sViewsWithIds.put(R.id.history_detail_img_driver, 13);
        sViewsWithIds.put(R.id.history_detail_icon_vip, 14);
        sViewsWithIds.put(R.id.history_detail_text_name, 15);
        sViewsWithIds.put(R.id.history_detail_text_car_plate, 16);
        sViewsWithIds.put(R.id.history_detail_text_payment, 17);
        sViewsWithIds.put(R.id.history_detail_text_promotion_code, 18);
        sViewsWithIds.put(R.id.history_detail_text_map_title, 19);
        sViewsWithIds.put(R.id.history_detail_text_map_distance, 20);
        sViewsWithIds.put(R.id.history_detail_text_map_time, 21);
        sViewsWithIds.put(R.id.history_detail_progress_frame, 22);
        sViewsWithIds.put(R.id.history_detail_progressbar, 23);
    }

    public ActivityHistoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 0 is the number of observable fields this binding listens to, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // 24 is the 23 id slots plus the root slot. A new id at slot 24 would need this raised to
        // 25 to get a slot.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.activityHistoryDetail = (RelativeLayout) bindings[0];
        // Removes the layout marker once the root is mapped. A later call to bind on this same
        // view therefore no longer matches the tag check and throws.
        this.activityHistoryDetail.setTag(null);
        this.historyDetailBottomBar = (LinearLayout) bindings[3];
        this.historyDetailBtnFareChecking = (TrueFontTextView) bindings[4];
        this.historyDetailBtnRating = (TrueFontTextView) bindings[5];
        // Assignment follows slot numbers, not field order: the VIP image is slot 14 and the
        // driver image slot 13.
        this.historyDetailIconVip = (ImageView) bindings[14];
        this.historyDetailImgDriver = (ImageView) bindings[13];
        this.historyDetailPriceFrame = (LinearLayout) bindings[6];
        this.historyDetailProgressFrame = (RelativeLayout) bindings[22];
        this.historyDetailProgressbar = (ProgressBar) bindings[23];
        this.historyDetailTextCarPlate = (TrueFontTextView) bindings[16];
        this.historyDetailTextCurrency = (TrueFontTextView) bindings[8];
        this.historyDetailTextFee = (TrueFontTextView) bindings[9];
        this.historyDetailTextFeeCurrency = (TrueFontTextView) bindings[10];
        this.historyDetailTextMapDistance = (TrueFontTextView) bindings[20];
        this.historyDetailTextMapTime = (TrueFontTextView) bindings[21];
        this.historyDetailTextMapTitle = (TrueFontTextView) bindings[19];
        this.historyDetailTextMeter = (TrueFontTextView) bindings[11];
        this.historyDetailTextMeterCurrency = (TrueFontTextView) bindings[12];
        this.historyDetailTextName = (TrueFontTextView) bindings[15];
        this.historyDetailTextPayment = (TrueFontTextView) bindings[17];
        this.historyDetailTextPrice = (TrueFontTextView) bindings[7];
        this.historyDetailTextPromotionCode = (TrueFontTextView) bindings[18];
        this.historyDetailToolbar = (Toolbar) bindings[1];
        this.historyDetailToolbarTitle = (TrueFontTextView) bindings[2];
        // Runs only after every field is set, so the root holds a fully initialised binding.
        setRootTag(root);
        // Schedules the first executeBindings; with nothing bound it only clears the dirty flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag ever set, since no variable or observable adds further bits.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // -1 and 1 both read as pending; only executeBindings writes 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so the id is refused whatever it is.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false marks no change as handled; with no observables registered there is none
        // to track.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the parent. The root's layout parameters are then read
        // against root, and the view is attached only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_history_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityHistoryDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The parentless path skips DataBindingUtil and hands the view straight to bind, so the
        // tag check still guards construction for this layout.
        return bind(inflater.inflate(R.layout.activity_history_detail, null, false), bindingComponent);
    }

    public static ActivityHistoryDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Passes only for the root of activity_history_detail. A root this class has already bound
        // has its tag cleared and is refused too.
        if ("layout/activity_history_detail_0".equals(view.getTag())) {
            return new ActivityHistoryDetailBinding(bindingComponent, view);
        }
        // The message includes the actual tag, which prints as null for an untagged view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
