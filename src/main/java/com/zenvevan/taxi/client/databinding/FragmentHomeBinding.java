/*
 * Gives code typed access to every identified view of the fragment_home layout through public
 * final fields, so callers never look views up by id. A static table assigns each view id a slot
 * number. The constructor has mapBindings walk the inflated tree into a 41-slot array, then casts
 * each slot into its field. The static inflate and bind methods are the entry points: they either
 * inflate the layout themselves or check an existing root's tag before constructing. The layout
 * declares no variables, so the dirty-flag methods only record and clear one pending-rebind bit,
 * and executeBindings writes nothing to the views.
 */
package com.zenvevan.taxi.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;

public class FragmentHomeBinding extends ViewDataBinding {

    /**
     * No included layouts are bound, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its index in the bindings array. Index 0 is not listed
     * because it is reserved for the root view, which is found by its layout tag rather than an
     * id. Renumbering an entry here without changing the matching cast in the constructor puts the
     * wrong view, or a ClassCastException, into a field.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_map_content, 1);
        sViewsWithIds.put(R.id.home_top_frame_reserve_state, 2);
        sViewsWithIds.put(R.id.home_btn_favorite, 3);
        sViewsWithIds.put(R.id.home_btn_qrcode_pickup, 4);
        sViewsWithIds.put(R.id.home_autocomplete_pickup, 5);
        sViewsWithIds.put(R.id.home_btn_qrcode_destination, 6);
        sViewsWithIds.put(R.id.home_autocomplete_destination, 7);
        sViewsWithIds.put(R.id.home_top_frame_on_going_state, 8);
        sViewsWithIds.put(R.id.home_top_frame_on_going_state_img_frame, 9);
        sViewsWithIds.put(R.id.home_top_frame_on_going_state_img, 10);
        sViewsWithIds.put(R.id.home_top_frame_on_going_state_text, 11);
        sViewsWithIds.put(R.id.home_bottom_frame, 12);
        sViewsWithIds.put(R.id.home_bottom_frame_reserve_state, 13);
        sViewsWithIds.put(R.id.home_btn_taxi_standard_frame, 14);
        sViewsWithIds.put(R.id.home_btn_taxi_standard, 15);
        sViewsWithIds.put(R.id.home_btn_taxi_standard_logo, 16);
        sViewsWithIds.put(R.id.home_btn_taxi_vip_frame, 17);
        sViewsWithIds.put(R.id.home_btn_taxi_vip, 18);
        sViewsWithIds.put(R.id.home_btn_taxi_vip_logo, 19);
        sViewsWithIds.put(R.id.home_btn_reserve, 20);
        sViewsWithIds.put(R.id.home_btn_book_now, 21);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state, 22);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_img_driver, 23);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_img_vip, 24);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_text_name, 25);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_text_car_plate, 26);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_btn_frame, 27);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_btn_cancel, 28);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_btn_call_taxi, 29);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_btn_sos, 30);
        sViewsWithIds.put(R.id.home_bottom_frame_on_going_state_btn_close, 31);
        sViewsWithIds.put(R.id.home_btn_switch_to_destination, 32);
        sViewsWithIds.put(R.id.home_btn_my_location, 33);
        sViewsWithIds.put(R.id.home_btn_tracking_code, 34);
        sViewsWithIds.put(R.id.home_center_of_map, 35);
        sViewsWithIds.put(R.id.home_pin_pickup_destination, 36);
        sViewsWithIds.put(R.id.home_loading_frame, 37);
        sViewsWithIds.put(R.id.home_progress_frame, 38);
        sViewsWithIds.put(R.id.home_loading_text, 39);
        sViewsWithIds.put(R.id.home_btn_cancel_request_taxi, 40);
    }
    // views
    public final com.zenvevan.taxi.client.widgets.AutoCompleteTrueFontTextView homeAutocompleteDestination;
    public final com.zenvevan.taxi.client.widgets.AutoCompleteTrueFontTextView homeAutocompletePickup;
    public final android.widget.RelativeLayout homeBottomFrame;
    public final android.widget.LinearLayout homeBottomFrameOnGoingState;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBottomFrameOnGoingStateBtnCallTaxi;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBottomFrameOnGoingStateBtnCancel;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBottomFrameOnGoingStateBtnClose;
    public final android.widget.LinearLayout homeBottomFrameOnGoingStateBtnFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBottomFrameOnGoingStateBtnSos;
    public final android.widget.ImageView homeBottomFrameOnGoingStateImgDriver;
    public final android.widget.ImageView homeBottomFrameOnGoingStateImgVip;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBottomFrameOnGoingStateTextCarPlate;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBottomFrameOnGoingStateTextName;
    public final android.widget.LinearLayout homeBottomFrameReserveState;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBtnBookNow;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBtnCancelRequestTaxi;
    public final android.widget.ImageView homeBtnFavorite;
    public final android.widget.ImageView homeBtnMyLocation;
    public final android.widget.ImageView homeBtnQrcodeDestination;
    public final android.widget.ImageView homeBtnQrcodePickup;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeBtnReserve;
    public final android.widget.ImageView homeBtnSwitchToDestination;
    public final android.widget.ImageView homeBtnTaxiStandard;
    public final android.widget.LinearLayout homeBtnTaxiStandardFrame;
    public final android.widget.ImageView homeBtnTaxiStandardLogo;
    public final android.widget.ImageView homeBtnTaxiVip;
    public final android.widget.LinearLayout homeBtnTaxiVipFrame;
    public final android.widget.ImageView homeBtnTaxiVipLogo;
    public final android.widget.ImageView homeBtnTrackingCode;
    public final android.widget.RelativeLayout homeCenterOfMap;
    public final android.widget.RelativeLayout homeLoadingFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeLoadingText;
    public final android.widget.RelativeLayout homeMapContent;
    /**
     * The root view, taken from slot 0; the constructor clears its tag once it has been matched.
     */
    public final android.support.design.widget.CoordinatorLayout homeMapFrame;
    public final android.widget.ImageView homePinPickupDestination;
    public final android.widget.ImageView homeProgressFrame;
    public final android.widget.RelativeLayout homeTopFrameOnGoingState;
    public final android.widget.ImageView homeTopFrameOnGoingStateImg;
    public final android.widget.RelativeLayout homeTopFrameOnGoingStateImgFrame;
    public final com.zenvevan.taxi.client.widgets.TrueFontTextView homeTopFrameOnGoingStateText;
    public final android.widget.RelativeLayout homeTopFrameReserveState;

    /**
     * Bit set of pending rebinds. Starting at -1 (all bits set) marks everything dirty until the
     * constructor's invalidateAll narrows it to the single bit 0x1. It is read and written only
     * inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    /**
     * Expects a root carrying the tag layout/fragment_home_0; bind checks that before calling
     * here. The 0 passed to super is the count of observable local fields, which matches
     * onFieldChange never reporting a change.
     */
    public FragmentHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root and puts each view whose id is in sViewsWithIds into the slot
        // named there, with the root in slot 0. The size 41 is the 40 mapped ids plus that root
        // slot. An id not found in the tree leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        // Each cast follows the table above: slot 7 was given to home_autocomplete_destination, so
        // bindings[7] becomes the destination autocomplete field, and slot 5 becomes the pickup
        // one.
        this.homeAutocompleteDestination = (com.zenvevan.taxi.client.widgets.AutoCompleteTrueFontTextView) bindings[7];
        this.homeAutocompletePickup = (com.zenvevan.taxi.client.widgets.AutoCompleteTrueFontTextView) bindings[5];
        this.homeBottomFrame = (android.widget.RelativeLayout) bindings[12];
        this.homeBottomFrameOnGoingState = (android.widget.LinearLayout) bindings[22];
        this.homeBottomFrameOnGoingStateBtnCallTaxi = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[29];
        this.homeBottomFrameOnGoingStateBtnCancel = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[28];
        this.homeBottomFrameOnGoingStateBtnClose = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[31];
        this.homeBottomFrameOnGoingStateBtnFrame = (android.widget.LinearLayout) bindings[27];
        this.homeBottomFrameOnGoingStateBtnSos = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[30];
        this.homeBottomFrameOnGoingStateImgDriver = (android.widget.ImageView) bindings[23];
        this.homeBottomFrameOnGoingStateImgVip = (android.widget.ImageView) bindings[24];
        this.homeBottomFrameOnGoingStateTextCarPlate = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[26];
        this.homeBottomFrameOnGoingStateTextName = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[25];
        this.homeBottomFrameReserveState = (android.widget.LinearLayout) bindings[13];
        this.homeBtnBookNow = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[21];
        this.homeBtnCancelRequestTaxi = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[40];
        this.homeBtnFavorite = (android.widget.ImageView) bindings[3];
        this.homeBtnMyLocation = (android.widget.ImageView) bindings[33];
        this.homeBtnQrcodeDestination = (android.widget.ImageView) bindings[6];
        this.homeBtnQrcodePickup = (android.widget.ImageView) bindings[4];
        this.homeBtnReserve = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[20];
        this.homeBtnSwitchToDestination = (android.widget.ImageView) bindings[32];
        this.homeBtnTaxiStandard = (android.widget.ImageView) bindings[15];
        this.homeBtnTaxiStandardFrame = (android.widget.LinearLayout) bindings[14];
        this.homeBtnTaxiStandardLogo = (android.widget.ImageView) bindings[16];
        this.homeBtnTaxiVip = (android.widget.ImageView) bindings[18];
        this.homeBtnTaxiVipFrame = (android.widget.LinearLayout) bindings[17];
        this.homeBtnTaxiVipLogo = (android.widget.ImageView) bindings[19];
        this.homeBtnTrackingCode = (android.widget.ImageView) bindings[34];
        this.homeCenterOfMap = (android.widget.RelativeLayout) bindings[35];
        this.homeLoadingFrame = (android.widget.RelativeLayout) bindings[37];
        this.homeLoadingText = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[39];
        this.homeMapContent = (android.widget.RelativeLayout) bindings[1];
        this.homeMapFrame = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind used to recognise this root, now that the view
        // has been placed in its field.
        this.homeMapFrame.setTag(null);
        this.homePinPickupDestination = (android.widget.ImageView) bindings[36];
        this.homeProgressFrame = (android.widget.ImageView) bindings[38];
        this.homeTopFrameOnGoingState = (android.widget.RelativeLayout) bindings[8];
        this.homeTopFrameOnGoingStateImg = (android.widget.ImageView) bindings[10];
        this.homeTopFrameOnGoingStateImgFrame = (android.widget.RelativeLayout) bindings[9];
        this.homeTopFrameOnGoingStateText = (com.zenvevan.taxi.client.widgets.TrueFontTextView) bindings[11];
        this.homeTopFrameReserveState = (android.widget.RelativeLayout) bindings[2];
        // Stores this binding against the root view so the data binding library can find the
        // binding from the view later.
        setRootTag(root);
        // Marks the one dirty bit and schedules a rebind, so a first executeBindings pass is
        // pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x1 replaces any other bits, including the initial -1.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now; hasPendingBindings
        // stays true until that pass clears the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag read is locked; true means invalidateAll has run since the last
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every variableId, telling the caller the variable was not accepted,
     * because this layout declares none.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable objects are registered (super was given a count of 0), so no field change ever
     * asks for a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty flags under the lock, so an invalidateAll that runs after the
     * read sets a fresh pending bit instead of being lost. The layout has no expressions, so the
     * copied flags drive no view updates.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates into root through DataBindingUtil with the default binding component; attachToRoot
     * decides whether the new view is added to root.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate fragment_home and build the binding with the given component.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentHomeBinding>inflate(inflater, com.zenvevan.taxi.client.R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the result is attached nowhere and gets no layout params from a
     * parent.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_home detached and routes the view through bind, so the tag check runs on
     * it.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zenvevan.taxi.client.R.layout.fragment_home, null, false), bindingComponent);
    }
    /**
     * Wraps an already inflated fragment_home root using the default component.
     */
    public static FragmentHomeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A fragment_home root carries the tag layout/fragment_home_0. Any other view fails here
        // before any cast is tried, such as a fragment_news root tagged layout/fragment_news_0 or
        // a view with a null tag, since equals(null) is false.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
