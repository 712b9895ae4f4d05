/*
 * Scans QR codes with the camera and copies each decoded text into the parking-id field until the
 * user presses OK or goes back. The scanner runs in continuous mode from init, and onResume and
 * onPause start and stop it in step with the activity's lifecycle.
 */
package com.zenvevan.taxi.client;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.zenvevan.taxi.client.databinding.ActivityQrcodeBinding;
import com.zenvevan.taxi.client.json.JSONParser;
import com.zenvevan.taxi.client.utils.Global;
import com.zenvevan.taxi.client.view.AlertDialog;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

public class QRCodeScannerActivity extends AppCompatActivity implements AlertDialog.AlertDialogListener, View.OnClickListener {

	private Dialog dialog = null;
	private JSONParser json;	
	private ActivityQrcodeBinding binding = null;
	
	/**
	 * This is called for every code the scanner decodes, so a later scan overwrites the field.
	 */
	private BarcodeCallback qrcode_callback = new BarcodeCallback() {
		@Override
		public void barcodeResult(BarcodeResult result) {
			// A null result, or text that is empty or reads null in any case, leaves the field
			// unchanged. String.valueOf maps null text to null, so one check covers both.
			if(result != null && !String.valueOf(result.getText()).equalsIgnoreCase("null")
			     && !String.valueOf(result.getText()).equalsIgnoreCase("")) {
				binding.scanQrcodeEditParkingId.setText(String.valueOf(result.getText()));
			}
			
		}
		
		@Override
		public void possibleResultPoints(List<ResultPoint> resultPoints) {
			
		}
	};
	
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
		binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode);
		
		init();
	}
	
	@Override
	public void onResume() {
		// The camera preview and decoding run only while the activity is in the foreground.
		binding.scanQrcodeBarcodeScanner.resume();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		binding.scanQrcodeBarcodeScanner.pause();
		super.onPause();
	}
	
	private void init() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			binding.scanQrcodeToolbar.setPadding(0, Global.getStatusBarHeight(this), 0, 0);
		}
		setSupportActionBar(binding.scanQrcodeToolbar);
		getSupportActionBar().setTitle("");
		
		binding.scanQrcodeToolbarTitle.setText(getString(R.string.qrcode_title));
		
		binding.scanQrcodeToolbar.setNavigationIcon(R.drawable.btn_back);
		binding.scanQrcodeToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		binding.scanQrcodeBtnOk.setOnClickListener(this);
		
		// Continuous mode keeps decoding after each hit instead of stopping at the first code.
		binding.scanQrcodeBarcodeScanner.decodeContinuous(qrcode_callback);
	}
	
	@Override
	public void onAlertClick() {
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.scan_qrcode_btn_ok:
				// OK only closes the screen. The scanned text stays in the field and is not
				// returned.
				finish();
				break;
		}
	}
}
