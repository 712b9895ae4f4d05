/*
 * Shows the current booking ID as a tracking code, with buttons to close the screen or copy the
 * code. The ID is read once from TaxiCheckStateSharedPreference when the screen is built. Copying
 * takes the text back from the view, trims it and places it on the clipboard.
 */
package com.zenvevan.taxi.client;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.zenvevan.taxi.client.databinding.ActivityAlertTrackingCodeBinding;
import com.zenvevan.taxi.client.shares.TaxiCheckStateSharedPreference;

public class GetTrackingCodeActivity extends AppCompatActivity implements View.OnClickListener{
    private ActivityAlertTrackingCodeBinding binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alert_tracking_code);

        init();
    }

    private void init(){
        // The text is set only here, so a booking ID stored while the screen is open is not shown
        // until it is reopened.
        binding.viewAlertTrackingcodeCodeText.setText(TaxiCheckStateSharedPreference.getInstance(this).getBookingID());

        binding.viewAlertBtnClose.setOnClickListener(this);
        binding.viewAlertTrackingcodeCodeBtnCopy.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_alert_btn_close:
                finish();
                break;
            case R.id.view_alert_trackingcode_code_btn_copy:
                copyText();
                break;
            default:
                break;
        }
    }

    private void copyText(){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Booking ID" is the clip's label. The copied value is the displayed text with
        // surrounding spaces removed, so " AB12 " is copied as "AB12".
        ClipData clipdata = ClipData.newPlainText("Copied Booking ID", String.valueOf(binding.viewAlertTrackingcodeCodeText.getText()).trim());
        clipboard.setPrimaryClip(clipdata);
        // A long toast confirms the copy, and the screen stays open.
        Toast.makeText(this, getString(R.string.alert_copied), Toast.LENGTH_LONG).show();
    }
}
