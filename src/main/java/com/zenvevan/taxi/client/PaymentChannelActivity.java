/*
 * Lets the passenger pick a payment channel from two rows, cash and credit card, built in
 * settingupList and displayed through PaymentListAdapter. Row clicks come back to
 * onRowPaymentClickListener with the row's tag, which is the row's title string. Cash stores
 * channel 1 and closes the screen, a point tag stores channel 3 and closes, and the credit card
 * tag leaves the screen open.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenvevan.taxi.client.adapter.PaymentListAdapter;
import com.zenvevan.taxi.client.adapter.listener.PaymentListAdapterListener;
import com.zenvevan.taxi.client.bean.BeanCategoryPaymentRow;
import com.zenvevan.taxi.client.databinding.ActivityPaymentBinding;
import com.zenvevan.taxi.client.shares.AppSharedPreferences;
import com.zenvevan.taxi.client.utils.Global;

import java.util.ArrayList;
import java.util.List;

public class PaymentChannelActivity extends AppCompatActivity implements PaymentListAdapterListener {

    /**
     * Scratch row used while building the list; each row gets a new object before it is added.
     */
    private BeanCategoryPaymentRow model = null;
    private List<BeanCategoryPaymentRow> data = null;
    private ActivityPaymentBinding binding = null;
    /**
     * Built with the list view, the rows and this activity, which receives the row clicks.
     */
    private PaymentListAdapter adapter;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the toolbar is padded by the status bar height so its content sits
            // below the status bar.
            binding.paymentChannelToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(binding.paymentChannelToolbar);
        getSupportActionBar().setTitle("");
        binding.paymentChannelToobarTitle.setText(getString(R.string.home_menu_payment));
        binding.paymentChannelToolbar.setNavigationIcon(R.drawable.btn_back);
        binding.paymentChannelToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        settingupList();
    }

    private void settingupList() {
        data = new ArrayList<>();
        model = new BeanCategoryPaymentRow();
        // The cash row has no right icon, while the credit row shows a next arrow.
        model.setmIconLeft(ContextCompat.getDrawable(this, R.drawable.btn_total_price));
        model.setmIconRight(null);
        model.setmTitle(getString(R.string.payment_cash));
        // The tag is the localized title, and click handling compares against the same strings, so
        // the titles and the comparisons must stay in step.
        model.setTAG(getString(R.string.payment_cash));
        data.add(model);

        model = new BeanCategoryPaymentRow();
        model.setmIconLeft(ContextCompat.getDrawable(this, R.drawable.btn_creditcard));
        model.setmIconRight(ContextCompat.getDrawable(this, R.drawable.btn_next));
        model.setmTitle(getString(R.string.payment_credit));
        model.setTAG(getString(R.string.payment_credit));
        data.add(model);

        adapter = new PaymentListAdapter(this, binding.paymentChannelList, data, this);
    }

    @Override
    public void onRowPaymentClickListener(int position, String TAG) {

        // Tags are compared ignoring case against the current locale's strings. For example,
        // tapping the cash row sends its title as TAG, which matches payment_cash and stores
        // channel 1 with an empty second value.
        if (TAG.equalsIgnoreCase(getString(R.string.payment_cash))) {
            AppSharedPreferences.getInstance(this).setAppPaymentChannel("1", "");
            finish();
        } else if (TAG.equalsIgnoreCase(getString(R.string.payment_credit))) {
            // Credit card row does nothing here
        } else if (TAG.equalsIgnoreCase(getString(R.string.payment_point))) {
            // Channel 3 is stored with an empty second value, and the screen then closes.
            AppSharedPreferences.getInstance(this).setAppPaymentChannel("3", "");
            finish();
        }
    }
}
