/*
 * Hosts the settings screen as a standalone activity: each row of its layout routes a tap to
 * another screen, a dialog or an update check. The update check first refuses if the update
 * service is already running, then checks the network, then sends a "getUpdate" request through
 * BridgeHandler with this activity as the listener. The reply comes back through onMessage, which
 * closes the loading dialog and either offers the new version or reports that none was found. The
 * dialog buttons are handled by separate listener classes that each receive this activity.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.base.app.R;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.app.UpdateService;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.NetworkUtil;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.VersionInfo;
import com.meta.chat.util.AppInfoUtil;
import com.meta.chat.view.AlertDialogBuilder;

public class SettingsActivity extends MasterActivity implements View.OnClickListener, MessageListener {

	/**
	 * initData runs after initViews has set the content view, so these lookups find the inflated
	 * rows. It sends all seven rows to the same onClick.
	 */
	@Override
	protected void initData() {
		setTitleText("设置");
		this.findViewById(R.id.feedback).setOnClickListener(this);
		this.findViewById(R.id.update).setOnClickListener(this);
		this.findViewById(R.id.about).setOnClickListener(this);
		this.findViewById(R.id.switchAccount).setOnClickListener(this);
		this.findViewById(R.id.settingsAccount).setOnClickListener(this);
		this.findViewById(R.id.tipVoiceMode).setOnClickListener(this);
		this.findViewById(R.id.help).setOnClickListener(this);

	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_settings_m);
	}
	

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	protected void initListeners() {
	}	
	
	/**
	 * A single Intent is built up front. Only the navigation cases fill it in and start it; the
	 * dialog and update cases leave it unused.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.feedback:
			intent.setClass(SettingsActivity.this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.update:
			checkUpdate();
			break;
		case R.id.about:
			// The about text is three lines: the app name, "版本 V" followed by the installed
			// version name, and the support phone string.
			new AlertDialogBuilder(this)
					.setTitleText("关于")
					.setMessage(
							getString(R.string.app_name) + "\n版本 V"
									+ AppInfoUtil.getVersionName(this) + "\n"
									+ getString(R.string.supportphone))
					.setPositiveButton("确定", null).show();
			break;
		case R.id.switchAccount:
			AlertDialogBuilder builder = new AlertDialogBuilder(this).setTitleText("提示");
			builder.setMessage("是否退出重新登录？");
			// Confirming hands this activity to SettingsDialogConfirmListener. Cancelling goes to
			// a listener that also receives the activity.
			builder.setPositiveButton("确定", new SettingsDialogConfirmListener(this));
			builder.setNegativeButton("返回", new SettingsDialogNoopListener(this));
			builder.show();
			break;
		case R.id.settingsAccount:
			intent.setClass(this, SettingsAccountActivity.class);
			startActivity(intent);
			break;
		case R.id.help:
			intent.setClass(this, WebActivity.class);
			intent.putExtra("url", AppUrls.BASE_URL + "web/help.html");
			intent.putExtra("title", "帮助");
			startActivity(intent);
			break;
		case R.id.tipVoiceMode:
			showTipVoiceDialog();
			break;		
		}
	}

	/**
	 * Starts LoginActivity and leaves this activity on the stack. It is package-private so other
	 * classes in this package can call it.
	 */
	final void openLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	@SuppressLint("ShowToast")
	private void checkUpdate() {
		// If the update service is already running, a toast is shown and no second check is
		// started.
		if (MsApplication.getInstance().isUpdateServiceRunning()) {
			Toast.makeText(this, "正在进行更新", Toast.LENGTH_SHORT).show();
		} else {
			startUpdateCheck();
		}
	}
	
	@SuppressLint("ShowToast")
	private void startUpdateCheck() {
		if (!NetworkUtil.getInstance(this).isConnected()) {
			Toast.makeText(this, "未检测到可用网络,请检查网络设置", Toast.LENGTH_SHORT).show();
		} else {
			// Passing this as the listener makes the bridge reply arrive in onMessage, tagged with
			// the method name "getUpdate".
			ResultHandler callback = new ResultHandler(this, this, "getUpdate");
			BridgeHandler.getInstance().dispatch(callback);
			// The loading dialog opens after dispatch, and onMessage closes it on both success and
			// error.
			this.showLoadingDialog(); 
		}
	}
	
	@Override
	public void onMessage(int what, Object arg, String method) { 
		this.hideProgressDialog();
		// A code of 1 is the success path. arg is turned into a string and parsed into a
		// VersionInfo. Any other code goes to showErrorMessage with that code.
		if (what == 1) {
			VersionInfo version = new VersionInfo(arg.toString());
			if (version != null && !UpdateService.isUpToDate(this, version.getVersion())) {
				showUpdateDialog(version); 
			}  else {
				showToast("没有检查到更新版本");
			}
		} else {
			showErrorMessage(what);
		}
	}
	
	/**
	 * "更新" (update) hands the parsed VersionInfo to SettingsUpdateListener. "以后再说" (later) goes to
	 * a dismiss listener.
	 */
	public void showUpdateDialog(final VersionInfo info) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this).setTitleText("更新提示");
		builder.setMessage("发现新版本！" + info.getDescription());
		builder.setPositiveButton("更新", new SettingsUpdateListener(this, info));
		builder.setNegativeButton("以后再说",new SettingsDismissListener(this)); 
		builder.show();
	}
	
	
	
	private void showTipVoiceDialog() {
		UserAccount prefs = new UserAccount(this);
		// The stored index is used as the preselected choice. With nothing stored it defaults to
		// 0, the first item "开启" (on), while 1 is "关闭" (off).
		int _preSetIndex = prefs.getInt("tip_ring", 0); 
		new AlertDialog.Builder(this)
				.setTitle("新信息提示音")
				.setSingleChoiceItems(new String[]{ "开启", "关闭"}, _preSetIndex,
					new TipRingChoiceListener(this, prefs)).create().show();
	} 
     
}
