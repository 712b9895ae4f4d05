/*
 * Fills the about screen's version text from the package manager when the view is created.
 */
package com.zenvevan.taxi.client.fragments;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.FragmentAboutBinding;

/**
 * Shows the app's name and its version.
 */
public class AboutFragment extends Fragment {

    private FragmentAboutBinding binding = null;

    public AboutFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds the returned root to
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        try {
            String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // String.valueOf turns a null versionName into the text "null".
            binding.fragmentAboutVersion.setText(String.valueOf(version));
        } catch (PackageManager.NameNotFoundException e) {
            // On failure, the version view keeps whatever text the layout gives it.
            e.printStackTrace();
        }

        return binding.getRoot();
    }
}
