/*
 * Works as the settings tab inside a host activity. It offers the same update check, about dialog,
 * account-switch dialog and notification-sound choice as the settings activity, plus rows for
 * payment screens, the account screen, content and the user's profile. initViews binds every row
 * to onClick and then fills the header through refreshAll. Once the profile screen returns result
 * 1, the cached photo may be dropped and the header is rebuilt. The update reply arrives through
 * onMessage after BridgeHandler dispatches a "getUpdate" request with this fragment as the
 * listener. userSession is created in initViews and replaced on each updateUserInfo, so the
 * header, tip icon and tone dialog all read the latest stored account.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.ViewIds;
import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.app.UpdateService;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.NetworkUtil;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.AppInfoUtil;
import com.meta.chat.model.UserProfile;
import com.meta.chat.model.VersionInfo;
import com.meta.chat.view.AlertDialogBuilder;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, MessageListener {

	LinearLayout serverLayout;
	LinearLayout serverSettingLayout;
	LinearLayout feedbackLayout;
	LinearLayout updateLayout;
	LinearLayout tipVoiceModeLayout;
	LinearLayout aboutLayout;
	LinearLayout helpLayout;
	LinearLayout switchAccountLayout;
	LinearLayout settingsAccountLayout;
	LinearLayout myProfileLayout;
	LinearLayout voiceLayout;
	TextView accountTitleView;
	View iconInfoView;
	/**
	 * This is set in initViews before any click can happen. showTipVoiceDialog and
	 * updateAccountTipVisibility read it without a null check, so they must not run before
	 * initViews.
	 */
	UserAccount userSession;
	String pendingTitle = "";
	String pendingSubtitle = "";
	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		// The ids are compared in an if/else chain, so the first match wins and an unknown id
		// falls through doing nothing.
		if (v.getId() == ViewIds.server) {
			// The target activity classes for the two payment rows come from the application
			// object rather than being fixed here.
			intent.setClass(appContext, MsApplication.getInstance().getPayPageClass());
			startActivity(intent);

		} else if (v.getId() == ViewIds.serversetting) {

			intent.setClass(appContext, MsApplication.getInstance().getPayActivityClass());
			startActivity(intent);
		} else if (v.getId() == ViewIds.feedback) {
			intent.setClass(appContext, FeedbackActivity.class);
			startActivity(intent);
		} else if (v.getId() == ViewIds.voice) {
			intent.setClass(appContext, ContentsActivity.class);
			startActivity(intent);
		} else if (v.getId() == ViewIds.update) {
			checkUpdate();

		} else if (v.getId() == ViewIds.tipVoiceMode) {
			showTipVoiceDialog();

		} else if (v.getId() == ViewIds.about) {
			// Unlike the activity's about dialog, about_text is appended directly after the
			// support phone, with no newline between them.
			new AlertDialogBuilder(getActivity())
					.setTitleText("关于")
					.setMessage(
							getString(StringRes.app_name) + "\n版本 V"
									+ AppInfoUtil.getVersionName(getActivity()) + "\n"
									+ getString(StringRes.supportphone)
									+ getString(StringRes.about_text))
					.setPositiveButton("确定", null).show();

		} else if (v.getId() == ViewIds.switchAccount) {
			AlertDialogBuilder builder = new AlertDialogBuilder(getActivity()).setTitleText("提示");
			builder.setMessage("是否退出重新登录？");
			builder.setPositiveButton("确定", new SettingsFragmentConfirmListener(this));
			builder.setNegativeButton("返回", new SettingsFragmentNoopListener(this));
			builder.show();

		} else if (v.getId() == ViewIds.toAccount) {
			intent.setClass(appContext, AccountActivity.class);
			startActivity(intent);
		} else if (v.getId() == ViewIds.settingsAccount) {
			intent.setClass(appContext, SettingsAccountActivity.class);
			startActivity(intent);
		} else if (v.getId() == ViewIds.myProfile) {
			intent.setClass(appContext, MyProfileActivity.class);
			// Request code 1000 is the value onActivityResult checks before refreshing the photo
			// and header.
			startActivityForResult(intent, 1000);
		} else if (v.getId() == ViewIds.help) {
			intent.setClass(appContext, WebActivity.class);
			intent.putExtra("url", AppUrls.BASE_URL + "web/help.html");
			intent.putExtra("title", "帮助");
			startActivity(intent);
		}

	}

	final void openLogin() {
		Intent intent = new Intent(appContext, LoginActivity.class);
		startActivity(intent);
	}

	@SuppressLint("ShowToast")
	private void checkUpdate() {
		if (MsApplication.getInstance().isUpdateServiceRunning()) {
			Toast.makeText(getActivity(), "正在进行更新", Toast.LENGTH_SHORT).show();
		} else {
			startUpdateCheck();
		}
	}

	@SuppressLint("ShowToast")
	private void startUpdateCheck() {
		if (!NetworkUtil.getInstance(appContext).isConnected()) {
			Toast.makeText(getActivity(), "未检测到可用网络,请检查网络设置", Toast.LENGTH_SHORT).show();
		} else {
			ResultHandler callback = new ResultHandler(getActivity(), this, "getUpdate");
			BridgeHandler.getInstance().dispatch(callback);
			// The progress indicator starts after dispatch, and onMessage hides it first whatever
			// the result code.
			this.showProgress();
		}
	}

	@Override
	public void onMessage(int what, Object arg, String method) {
		this.hideProgress();
		// A code of 1 means success and arg is parsed as version data. Other codes are passed to
		// showErrorTip.
		if (what == 1) {
			VersionInfo version = new VersionInfo(arg.toString());
			if (version != null && !UpdateService.isUpToDate(getActivity(), version.getVersion())) {
				showUpdateDialog(version);
			} else {
				showToast("没有检查到更新版本");
			}
		} else {
			showErrorTip(what);
		}
	}

	public void showUpdateDialog(final VersionInfo info) {
		AlertDialogBuilder builder = new AlertDialogBuilder(getActivity()).setTitleText("更新提示");

		builder.setMessage("发现新版本！" + info.getDescription());
		builder.setPositiveButton("更新", new FragmentUpdateListener(this, info));
		builder.setNegativeButton("以后再说", new FragmentDismissListener(this));
		builder.show();
	}



	private void showTipVoiceDialog() {
		// This reads the shared userSession instead of creating a new UserAccount. The stored
		// index preselects "开启" (0) or "关闭" (1), and defaults to 0.
		int _preSetIndex = userSession.getInt("tip_ring", 0);
		new AlertDialog.Builder(getActivity())
				.setTitle("新信息提示音")
				.setSingleChoiceItems(new String[] { "开启", "关闭" }, _preSetIndex,
						new FragmentTipRingListener(this)).create().show();
		 
	}

	
	@Override
	protected void initViews() {
		// userSession must exist before refreshAll at the end of this method, because both header
		// helpers read it.
		userSession = new UserAccount(appContext);
		iconInfoView = findView(ViewIds.icon_info);
		serverLayout = (LinearLayout) this.findView(ViewIds.server);
		serverSettingLayout = (LinearLayout) this.findView(ViewIds.serversetting);
		voiceLayout = (LinearLayout) this.findView(ViewIds.voice);
		feedbackLayout = (LinearLayout) this.findView(ViewIds.feedback);
		updateLayout = (LinearLayout) this.findView(ViewIds.update);
		tipVoiceModeLayout = (LinearLayout) this.findView(ViewIds.tipVoiceMode);
		aboutLayout = (LinearLayout) this.findView(ViewIds.about);
		helpLayout = (LinearLayout) this.findView(ViewIds.help);
		switchAccountLayout = (LinearLayout) this.findView(ViewIds.switchAccount);
		settingsAccountLayout = (LinearLayout) this.findView(ViewIds.settingsAccount);
		myProfileLayout = (LinearLayout) this.findView(ViewIds.myProfile);
		accountTitleView = (TextView) this.findView(ViewIds.settingsAccountTitle);

		// The account row is only looked up to attach the listener and is not kept in a field.
		LinearLayout accountView = (LinearLayout) this.findView(ViewIds.toAccount);
		accountView.setOnClickListener(this);
		myProfileLayout.setOnClickListener(this);
		settingsAccountLayout.setOnClickListener(this);
		serverLayout.setOnClickListener(this);
		serverSettingLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		tipVoiceModeLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		switchAccountLayout.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);
		// The header is filled here once the views are bound. onActivityResult later refreshes
		// only the user info part.
		refreshAll();
	}
	
	public void refreshAll() {
		updateUserInfo();
		updateAccountTipVisibility();
	}

	/**
	 * A new UserAccount replaces userSession so the header reflects what is stored now, for
	 * example after the profile screen has saved changes.
	 */
	protected void updateUserInfo() { 
		userSession = new UserAccount(appContext);
		  
			TextView userNameTitle = (TextView) findView(ViewIds.userNameTitle);
			userNameTitle.setText(userSession.getUserInfo().getName());
			// The displayed ID is APP_ID, then one digit chosen by the sex value ("7" when it
			// equals 384, "6" otherwise), then the user id. For example, APP_ID "2" with user id
			// 1001 and any other sex value shows "261001".
			if (userSession.getUserInfo().getSex() == 384) {
				TextView iuserid = (TextView) findView(ViewIds.iuseridtxt);
				iuserid.setText(AppUrls.APP_ID + "7" + userSession.getUserInfo().getUserId()); 
			} else {
				TextView iuserid = (TextView) findView(ViewIds.iuseridtxt);
				iuserid.setText(AppUrls.APP_ID + "6" + userSession.getUserInfo().getUserId());
			}
			// Any exception while loading the photo is ignored. The name and ID set above stay in
			// place.
			try {
				ImageView photo = (ImageView) findView(ViewIds.photo); 
				ImageCache.getInstance(appContext).loadIntoView(
						photo,
						UserProfile.buildImageUrl(userSession.getUsername()), 
						5);
			} catch (Exception e) {
			}

	}

	protected void updateAccountTipVisibility() {
		// The info icon is shown when isProstateTwo is false and removed from layout with GONE
		// when it is true.
		if (!userSession.getUserInfo().isProstateTwo()) {
			iconInfoView.setVisibility(View.VISIBLE);
		} else {
			iconInfoView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This only reacts to the profile screen started with request code 1000 and result code 1.
		// Other results leave the header unchanged.
		if (requestCode == 1000 && resultCode == 1) {
			try {
				// For any APP_ID other than "4", "6" or "9", the in-memory photo entry is dropped
				// so the next load fetches it again. The "px=5&" prefix repeats the 5 that
				// updateUserInfo passes to loadIntoView.
				if (!AppUrls.APP_ID.equals("4") && !AppUrls.APP_ID.equals("6") && !AppUrls.APP_ID.equals("9")) {
					ImageCache.getInstance(appContext).removeMemory("px=5&" + 
							UserProfile.buildImageUrl(userSession.getUsername()));
				} 
				updateUserInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false, so the view is returned unattached and the fragment machinery
		// adds it to the container.
		View layout = inflater.inflate(LayoutRes.activity_settings,
				container, false);
		return layout;
	}
	
	@Override
	protected void loadData() { 

	}	
}
