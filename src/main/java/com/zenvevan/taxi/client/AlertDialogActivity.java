/*
 * Shows a title, message and button label taken from intent extras, and closes when the button or
 * back is pressed. Any extra that is missing is shown as an empty string.
 */
package com.zenvevan.taxi.client;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenvevan.taxi.client.databinding.ViewAlertBinding;

public class AlertDialogActivity extends AppCompatActivity implements View.OnClickListener
{
	private ViewAlertBinding binding = null;

	private Bundle extras;

	private String alert_title = "";
	private String alert_message = "";
	private String button_ok_text = "";

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.view_alert);
		extras = getIntent().getExtras();
		// The intent must carry extras, since getExtras returns null when it has none.
		alert_title = extras.getString("alert_title", "");
		alert_message = extras.getString("alert_message", "");
		button_ok_text = extras.getString("button_ok_text", "");

		init();
	}

	private void init()
	{
		binding.viewAlertTitle.setText(String.valueOf(alert_title));
		binding.viewAlertText.setText(String.valueOf(alert_message));
		binding.viewAlertBtnOk.setText(String.valueOf(button_ok_text));
		// The only action on this screen is closing it.
		binding.viewAlertBtnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.view_alert_btn_ok:
			{
				finish();
				break;
			}
		}
	}
}
