/*
 * Shows a titled panel that loads a URL in an embedded WebView, with one OK button reporting to an
 * AlertDialog.AlertDialogListener. Construction inflates the layout, configures the WebView and
 * starts the load, sets the title and wires the button, all before the view is added. Links
 * clicked in the page reload inside the same WebView, and JavaScript alerts are dismissed without
 * being shown.
 */
package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.databinding.ViewWebviewDialogBinding;

public class ViewWebViewAlertDialog extends RelativeLayout {
	
	private String url = "";
	private String title = "";
	private String button_name = "";
	private LayoutInflater vi = null;
	private ViewWebviewDialogBinding binding = null;
	private AlertDialog.AlertDialogListener listener = null;
	
	public ViewWebViewAlertDialog(Context context, String title, String url, String button_name, AlertDialog.AlertDialogListener listener) {
		super(context);
		
		this.url = url;
		this.title = title;
		this.listener = listener;
		this.button_name = button_name;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_webview_dialog, null, false);
		binding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		init();
		
		addView(binding.getRoot());
	}

	private void init() {
		
		settingupWebView();
		
		// String.valueOf turns a null title into the text "null".
		binding.viewWebviewAlertTitle.setText(String.valueOf(title));
		binding.viewWebviewAlertBtnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(listener != null) {
					listener.onAlertClick();
				}
			}
		});
	}
	
	private void settingupWebView() {
		
		// The cache, disk files included, is cleared each time a panel is built, so the page is
		// fetched fresh and not from an earlier load.
		binding.viewWebviewAlertWebview.clearCache(true);
		binding.viewWebviewAlertWebview.getSettings().setJavaScriptEnabled(true);
		binding.viewWebviewAlertWebview.getSettings().setDefaultTextEncodingName("UTF-8");
		binding.viewWebviewAlertWebview.getSettings().setLoadWithOverviewMode(true);
		binding.viewWebviewAlertWebview.setVerticalScrollBarEnabled(true);
		binding.viewWebviewAlertWebview.setScrollContainer(true);
		binding.viewWebviewAlertWebview.setBackgroundColor(Color.TRANSPARENT);
		binding.viewWebviewAlertWebview.setWebViewClient(getWebViewClient());
		binding.viewWebviewAlertWebview.setWebChromeClient(getWebChromeClient());
		// Both clients are set before loadUrl, so the first load already goes through them.
		binding.viewWebviewAlertWebview.loadUrl(url);
	}
	
	private WebViewClient getWebViewClient() {
		
		return new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Returning true means this code handled the navigation. The URL is loaded into
				// the panel's own WebView, so followed links stay inside the panel.
				if(binding != null) {
					binding.viewWebviewAlertWebview.loadUrl(url);
				}
				return true;
			}
			
			@Override 
			public void onPageFinished(WebView view, String url) {
			}
			
			@Override
			public void onLoadResource(WebView view, String url) {
			}
			
			@Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
		};
	}
	
	private WebChromeClient getWebChromeClient() {
		
		return new WebChromeClient() {
			
			@Override
			public void onProgressChanged(WebView view, int progress) {
			}
			
			@Override
		    public boolean onJsAlert( WebView view, String url, String message, JsResult result ) {
				// Cancelling the JsResult lets the page script go on as if the alert were
				// dismissed. Returning true stops the WebView from showing any dialog of its own.
				result.cancel();
				return true;
		    }
			
		};
	}
}
