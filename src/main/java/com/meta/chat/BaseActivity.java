/*
 * Base for the app's activities: onCreate registers with MsApplication and runs the subclass hooks
 * initViews, initData and initListeners in that order, and onDestroy unregisters. It also owns one
 * lazily built progress dialog that showLoadingDialog, hideProgressDialog and onDestroy share. It
 * maps result codes to toasts, forces portrait on resume and reports resume and pause to
 * MobclickAgent.
 */
package com.meta.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.AnimResources;
import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.StyleRes;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.app.MsService;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity {
	protected MsApplication app;
	protected Dialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before initComponents, so hooks that call getService find the application.
		this.app = (MsApplication) getApplication(); 
		this.app.addActivity(this);

		initComponents();
	}

	public MsService getService() {
		return this.app.getService();
	}

	protected void initComponents() {
		initViews();
		initData();
		initListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when the subclass's handleBackKey returns true; otherwise default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && handleBackKey()) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void showLoadingDialog() {
		showProgressDialog(this);
	}

	public void showProgressDialog(final Context context) {
		// The dialog is built once and reused; when the activity is finishing and none exists yet,
		// nothing is shown.
		if(!this.isFinishing() && null == progressDialog) {
			progressDialog = createProgressDialog(context, getString(StringRes.loading));
		}

		if(null != progressDialog) {
			progressDialog.show();
		}
	}
	
	public void hideProgressDialog() {
		// Dismisses without clearing the field, so the next show reuses the same dialog.
		if(null != progressDialog) {
			progressDialog.dismiss();
		}
	}
	
	public void showErrorMessage(int rs){
		// Codes not listed below show no toast.
		switch (rs) {
	        case 11: //网络异常
	        	showToast(getString(StringRes.str_net_failed));
	        	break;
	        case 9: //未登录
	        	showToast(getString(StringRes.str_not_login));
	            break;
	        case -3: //帐号错误
	        	showToast(getString(StringRes.str_invalid_account));
	            break;
	        case 12: //请求超时
	        	showToast(getString(StringRes.str_net_timeout));
	            break;
	        case 0: //操作失败
	        	showToast(getString(StringRes.str_failed));
	        	break;
	        case 4: //返回空
	        	showToast(getString(StringRes.str_empty));
	        	break;
        }

    }

    public void showToast(String str) {
	    Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
	    toast.show();
    }

	protected abstract void initViews();
	
	protected abstract void initData();
	
	protected abstract void initListeners();
	
	protected abstract boolean handleBackKey();

	/**
	 * Subclasses return true to have onStart record their class and intent extras with the
	 * application.
	 */
	protected Boolean shouldTrackPage() {
		return false;
	}

	protected void reportClickEvent(String identifier) {
		// The reply goes to ClickReportCallback, which ignores it, so this is a fire-and-forget
		// "click" report carrying the identifier as "key".
		final ResultHandler handler = new ResultHandler(this, new ClickReportCallback(this), "click");
		handler.putExtra("key", identifier);

		BridgeHandler.getInstance().dispatch(handler);
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (shouldTrackPage()) {
			this.app.setTarget(this.getClass(), getIntent().getExtras());
		}
	}
	
	@Override
	protected void onResume() {
    	// Portrait is requested only when the current request differs, and before super.onResume
    	// runs.
    	if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {  
    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	}

		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed and dropped only here; hideProgressDialog leaves it in place for
		// reuse.
		this.app.removeActivity(this);

		if (null != this.progressDialog) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
	}
	
	public void hideKeyboard() {
		// Does nothing when no view has focus or the focused view has no window token; the flag 2
		// is InputMethodManager.HIDE_NOT_ALWAYS.
		if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
		    ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
		}
	}
	
	private Dialog createProgressDialog(Context context, String msg) {
		View v = LayoutInflater.from(context).inflate(LayoutRes.dialog_progress, null);
		// The view found by dialog_view becomes the dialog content and is laid out to fill the
		// dialog.
		LinearLayout layout = (LinearLayout) v.findViewById(ViewIds.dialog_view);
        ImageView imgView = (ImageView) v.findViewById(ViewIds.img);
        TextView tipTextView = (TextView) v.findViewById(ViewIds.tipTextView);
        
        imgView.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.rotate));
        tipTextView.setText(msg);
        
		Dialog loadingDialog = new Dialog(context, StyleRes.praise_dialog);
		loadingDialog.setOnKeyListener(new DialogBackKeyListener(this));
		// Back cannot cancel the dialog; key events go to DialogBackKeyListener instead.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;
	}
}
