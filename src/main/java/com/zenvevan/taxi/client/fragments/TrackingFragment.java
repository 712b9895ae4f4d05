/*
 * Lets the user type a tracking code and opens the tracking screen for it, or shows an alert
 * dialog when the trimmed code is empty; newInstance hands out one shared instance.
 */
package com.zenvevan.taxi.client.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.FragmentTrackingBinding;
import com.zenvevan.taxi.client.utils.Global;

public class TrackingFragment extends Fragment implements View.OnClickListener {

    static TrackingFragment fragment;

    /**
     * Only the first call creates the fragment and stores its index; later calls return it and
     * ignore the index passed in.
     */
    public static TrackingFragment newInstance(int index) {
        if (fragment == null) {
            fragment = new TrackingFragment();

            Bundle args = new Bundle();
            args.putInt("index", index);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    private int position = 0;

    private FragmentTrackingBinding binding = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments() != null ? getArguments().getInt("position") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tracking, container, false);

        init();

        return binding.getRoot();
    }

    private void init() {
        // The button is the only view wired to onClick, and onClick acts only on its id.
        binding.trackingBtnTracking.setOnClickListener(this);
    }

    private void tracking() {
        // The code is trimmed before both the empty check and the hand-off, so a code of only
        // spaces counts as empty.
        String code = String.valueOf(binding.trackingEditCode.getText()).trim();

        if (!code.equalsIgnoreCase("")) {
            Global.openTrackingActivity(getActivity(), code);
        } else {
            Global.openAlertDialogActivity(getActivity()
                    , getString(R.string.app_name)
                    , getString(R.string.error_input_tracking_code)
                    , getString(R.string.button_ok));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tracking_btn_tracking:
                tracking();
                break;
        }
    }
}
