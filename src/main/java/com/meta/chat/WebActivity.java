/*
 * Shows a web page inside the MasterActivity frame: the url extra is loaded into a WebView with
 * JavaScript enabled, and the title extra becomes the title. initViews must inflate the layout
 * before initData looks up the WebView, and loadContent in initListeners needs webView to be set.
 * The back key moves back through page history while there is any. WebView onResume and onPause
 * are called by reflection on start and stop, and the view is destroyed with the activity.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.app.ViewIds;
import com.base.app.LayoutRes;
import com.meta.chat.util.Logger;

public class WebActivity extends MasterActivity implements View.OnClickListener {

    WebView webView;
    /**
     * The clients are built with the fields, before any view exists, and each gets this activity.
     */
    private WebChromeClient chromeClient = new WebChromeClientImpl(this);
    
    String title = "";
    private WebViewClient viewClient = new PaymentWebViewClient(this);

    private void loadContent() {

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String txt = intent.getStringExtra("title");
        webView.loadUrl(url);
        setTitleText(txt);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        webView = (WebView) findViewById(ViewIds.webClient);
        // With JavaScript enabled, pages shown here can run scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(viewClient);
        webView.setWebChromeClient(chromeClient);
    }

    final void closeActivity() {
    	// The keyboard is hidden before the screen finishes.
    	hideKeyboard();
    	finish();
    }
    
    @Override
    public void onClick(View v) {
        // Only the view with the back id closes the screen.
        if(v.getId()==ViewIds.back) {
        	closeActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;
        // With history in the WebView, back goes one page back and the key is consumed; otherwise
        // the superclass handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();
            result = true;
            
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // WebView's onResume is looked up by name and invoked by reflection; any failure is only
        // logged, so the activity still starts.
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onResume", new Class[0])
                    .invoke(webView,(Object[])null);
        } catch (Exception ex) {
            Logger.error("WebActivity", "Error", ex);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // The WebView is paused the same way when the activity stops.
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", new Class[0])
                    .invoke(webView,(Object[])null);
        } catch (Exception ex) {
            Logger.error("WebActivity", "Error", ex);
        }
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // destroy frees the WebView, and the field is cleared so the destroyed view is no longer
        // referenced.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected boolean handleBackKey() {
        return false;
    }

	@Override
	protected void initData() {
		// Needs the layout from initViews, since findViewById searches only the inflated content.
		setupWebView();
	}

	@Override
	protected void initViews() {
        setContentView(LayoutRes.web_activity);
	}

	@Override
	protected void initListeners() {
        // Loading happens here, after setupWebView has set webView.
        loadContent();
	}
}
