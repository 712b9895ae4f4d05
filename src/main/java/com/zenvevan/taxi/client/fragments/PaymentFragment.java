/*
 * Lists the payment choices, cash and credit card, and acts on a tapped row. Rows are built in
 * code and handed to PaymentListAdapter together with the list view and this fragment as click
 * listener. A tap on cash stores payment channel "1" in shared preferences and rebuilds the
 * adapter. A tap on credit card opens CreditCardActivity.
 */
package com.zenvevan.taxi.client.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.taxi.client.CreditCardActivity;
import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.PaymentListAdapter;
import com.zenvevan.taxi.client.adapter.listener.PaymentListAdapterListener;
import com.zenvevan.taxi.client.bean.BeanCategoryPaymentRow;
import com.zenvevan.taxi.client.databinding.FragmentPaymentBinding;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragment extends Fragment implements PaymentListAdapterListener {

    private FragmentPaymentBinding binding = null;
    private int position = 0;
    /**
     * Static cache: newInstance returns this one object on every later call and ignores their
     * index.
     */
    static PaymentFragment fragment;
    private BeanCategoryPaymentRow model = null;
    private List<BeanCategoryPaymentRow> data = null;
    private PaymentListAdapter adapter;

    public PaymentFragment() {}

    public static PaymentFragment newInstance(int index) {
        if (fragment == null) {
            fragment = new PaymentFragment();
            Bundle args = new Bundle();
            args.putInt("index", index);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance stores only "index", so this reads 0 for fragments made there.
        this.position = (getArguments() != null) ? getArguments().getInt("position") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment,container,false);
        settingupList();

        return binding.getRoot();
    }

    /**
     * Rows are built fresh on each view creation. Each row's TAG is its own localized title, and
     * onRowPaymentClickListener matches taps by comparing the tag with the same string resources,
     * ignoring case.
     */
    private void settingupList() {
        data = new ArrayList<BeanCategoryPaymentRow>();
        model = new BeanCategoryPaymentRow();
        model.setmIconLeft(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.btn_total_price));
        // Cash has no right-hand icon. Only the credit card row shows the next arrow, as it leads
        // to another screen.
        model.setmIconRight(null);
        model.setmTitle(getString(R.string.payment_cash));
        model.setTAG(getString(R.string.payment_cash));
        data.add(model);

        model = new BeanCategoryPaymentRow();
        model.setmIconLeft(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.btn_creditcard));
        model.setmIconRight(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.btn_next));
        model.setmTitle(getString(R.string.payment_credit));
        model.setTAG(getString(R.string.payment_credit));

        data.add(model);
        adapter = new PaymentListAdapter(getActivity().getApplicationContext(),binding.paymentList,data ,this);
    }

    @Override
    public void onRowPaymentClickListener(int position, String tag) {
        if (tag.equalsIgnoreCase(getString(R.string.payment_cash))) {
            // Stores channel "1" with an empty second value, then binds a new adapter over the
            // same rows to the list.
            AppSharedPreferences.getInstance(getActivity().getApplicationContext()).setAppPaymentChannel("1","");
            adapter = new PaymentListAdapter(getActivity().getApplicationContext(),binding.paymentList,data ,this);
        } else if (tag.equalsIgnoreCase(getString(R.string.payment_credit))) {
            // The card screen is started on top of this one; nothing is stored here for this
            // choice.
            startActivity(new Intent(getActivity(), CreditCardActivity.class));
        } else if (tag.equalsIgnoreCase(getString(R.string.payment_point))) {

        }
    }
}
