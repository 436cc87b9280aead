package com.meta.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.meta.chat.app.MsApplication;
import com.meta.chat.app.UpdateService;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.ice.MessageListener;
import com.meta.chat.model.HeaderAction;
import com.meta.chat.model.JsonMessage;
import com.meta.chat.model.UserProfile;
import com.meta.chat.model.VersionInfo;
import com.meta.chat.view.AlertDialogBuilder;
import com.meta.fragment.TitleIndicator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
		com.meta.chat.bridge.MessageListener, MessageListener {

	MsApplication application;
	RelativeLayout tipLayout;
	TextView msgView, closeView, actionView1, actionView2;

	protected ViewPager pager;
	protected TitleIndicator indicator;
	// 记录上次按键时间
	private long lastBackTime = 0;
	// 当前的选项卡
	protected int currentTab = 0;
	// 最后的选项卡
	protected int lastTab = -1;
	// 选项卡集合
	protected ArrayList tabs = new ArrayList();
	// 显示整个界面的适配器
	protected TabPagerAdapter adapter = null;

	/**
	 * Registers the four main tabs in pager order and returns the index of the tab shown first.
	 * The pager position of each tab equals its id here, which selectTab and the badge updates
	 * rely on.
	 */
	protected int initTabs(List tabs) {
		tabs.add(new TabInfo(0, getString(R.string.wall),
				MsApplication.getInstance().loadClass(MsApplication.getInstance().getWallPageName() + "Fragment")));
		tabs.add(new TabInfo(1, getString(R.string.message), MessageFragment.class));
		tabs.add(new TabInfo(2, getString(R.string.meetroom), MeetFragment.class));
		tabs.add(new TabInfo(3, getString(R.string.settings), SettingsFragment.class));
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (MsApplication) getApplication();
		// An empty account means the request manager has not been set up in this process, so it is
		// initialised from stored preferences and the chat service gets the stored uid before any
		// request is sent.
		if (TextUtils.isEmpty(BridgeHandler.getInstance().getAppKey())) { // initialize the request manager when no account is set
			UserAccount account = new UserAccount(this);
			BridgeHandler.getInstance().init(account);
			application.getService().login(account.getUsername());
		}
		// The listener is attached only when a chat service exists. The branch above already calls
		// the service without this check.
		if (application.getService() != null)
			application.getService().addListener(this);
		setContentView(R.layout.activity_main);
		initViews();
		pager.setPageMargin(1);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.meta.chat.action.ta_changed");
		filter.addAction("com.meta.chat.action_updatedownload_complete");
		filter.addAction("com.meta.chat.action.visit_changed");
		filter.addAction("com.meta.chat.action.meet_changed");
		filter.addAction("com.meta.chat.action.app_changed");
		filter.addAction("com.meta.chat.action.account_changed");
		filter.addAction("com.meta.chat.action.uid_changed");
		filter.addAction("com.meta.chat.action.tabclick");
		registerReceiver(changeReceiver, filter);
		tipLayout = (RelativeLayout) findViewById(R.id.msgTip);
		msgView = (TextView) findViewById(R.id.msgView);
		closeView = (TextView) findViewById(R.id.close);
		// Header buttons and badges are filled for page 0 even when the intent asked for another
		// tab. onPageSelected refreshes them once the pager actually moves.
		updatePageButtons(0);

		// Asks the server for version information. The reply comes back through onResult, where
		// task 1 may open the update dialog.
		ResultHandler request = new ResultHandler(MainActivity.this, this, "getUpdate");
		BridgeHandler.getInstance().dispatch(request);
		handleIntent(getIntent());
	}

	private void handleIntent(Intent intent) {
		// Only the "TAG_WALL" tag maps to a tab. Any other tag leaves tab at -1, and the current
		// page is kept.
		int tab = -1;
		String tabTag = intent.getStringExtra("tag");
		if (tabTag != null && tabTag.equals("TAG_WALL"))
			tab = 0;
		if (tab != -1) {
			selectTab(tab);
		}

		int type = intent.getIntExtra("to", 0);
		// An extra "to" of 1, 2 or 3 opens a profile, a chat or the contents screen, passing on
		// the "user" and "name" extras. A value of 0 or less opens nothing.
		if (type > 0) {
			Intent intent2 = new Intent();
			if (type == 1) {
				intent2.setClass(this, TaProfileActivity.class);
			} else if (type == 2) {
				intent2.setClass(this, ChatActivity.class);
			} else if (type == 3) {
				intent2.setClass(this, ContentsActivity.class);
				intent2.putExtra("username", intent.getStringExtra("user"));
			}
			intent2.putExtra("user", intent.getStringExtra("user"));
			intent2.putExtra("name", intent.getStringExtra("name"));
			startActivity(intent2);
		}

	}

	@Override
	protected void onDestroy() {
		// The adapter shares this list, so clearing it first makes getCount return 0 before the
		// adapter and pager are released.
		tabs.clear();
		tabs = null;
		adapter.notifyDataSetChanged();
		adapter = null;
		pager.setAdapter(null);
		pager = null;
		indicator = null;
		unregisterReceiver(changeReceiver);
		application.getService().removeListener(this);
		super.onDestroy();
	}

	private final void initViews() {
		currentTab = initTabs(tabs);
		// 获取intent中指定的tab
		Intent intent = getIntent();
		if (intent != null) {
			// A "tab" extra in the launch intent overrides the default from initTabs. The value is
			// used as a pager position and is not range-checked.
			currentTab = intent.getIntExtra("tab", currentTab);
		}
		adapter = new TabPagerAdapter(this, this, getSupportFragmentManager(), tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		// With the limit set to the number of tabs, every tab fragment stays alive, so
		// adapter.getItem keeps returning the instance the pager shows.
		pager.setOffscreenPageLimit(tabs.size());
		indicator = (TitleIndicator) findViewById(R.id.pagerindicator);
		indicator.init(currentTab, tabs, pager);
		pager.setCurrentItem(currentTab);
		lastTab = currentTab;
		actionView1 = (TextView) findViewById(R.id.item1);
		actionView2 = (TextView) findViewById(R.id.item2);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Turns the pager's offset within one page into an absolute offset across all pages. For
		// example, with a 720 px width and a 1 px margin, page 2 plus 100 px gives 2 * 721 + 100 =
		// 1542.
		int width = pager.getWidth() + pager.getPageMargin();
		positionOffsetPixels += (position * width);
		indicator.onScrolled(positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		indicator.onSwitched(position);
		currentTab = position;
		updatePageButtons(position);
	}

	private void updatePageButtons(int position) {
		// getItem returns null for a position past the tab list, so the position must be valid. A
		// fragment that returns null header actions would fail on the length check.
		BaseFragment fragment = (BaseFragment) adapter.getItem(position);
		actionView1.setVisibility(View.GONE);
		actionView2.setVisibility(View.GONE);
		HeaderAction[] actions = fragment.getHeaderActions();
		if (actions.length > 0) {
			actionView1.setVisibility(View.VISIBLE);
			actionView1.setOnClickListener(actions[0].getOnClickListener());
			actionView1.setText(actions[0].getText());
		}
		if (actions.length > 1) {
			actionView2.setVisibility(View.VISIBLE);
			actionView2.setOnClickListener(actions[1].getOnClickListener());
			actionView2.setText(actions[1].getText());
		}
		updateMessageBadge();
		updateMeetBadge();
		updateSettingsBadge();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			lastTab = currentTab;
		}
	}

	public void selectTab(int id) {
		int count = tabs.size();
		// Matches the tab by id rather than list index and moves the pager to the list index it
		// finds.
		for (int i = 0; i < count; i++) {
			TabInfo info = (TabInfo) tabs.get(i);
			if (info.getId() == id) {
				pager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		final String WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
		final String WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
		// Stores a dummy entry so that outState is never empty when the superclass saves its
		// state.
		outState.putString(WORKAROUND_FOR_BUG_19917_KEY,WORKAROUND_FOR_BUG_19917_VALUE);
		super.onSaveInstanceState(outState);
	}
	final void updateSettingsBadge() {
		UserProfile info = new UserAccount(this).getUserInfo();
		// Badge slot 3 is the settings tab.
		indicator.setBadge(3, !info.isProstateTwo().booleanValue(), "!");
	}
	final void updateMessageBadge() {
		int unread = MsApplication.getInstance().getHelper().getUnreadCount();
		boolean show = unread > 0;
		indicator.setBadge(1, show, String.valueOf(unread));
	}

	final void updateMeetBadge() {
		UserAccount store = new UserAccount(this);
		// A missing "meet_unread" value reads as -1, which hides the badge. Slot 2 is the meet tab.
		indicator.setBadge(2, store.getInt("meet_unread",-1) > 0, "NEW");
	}
	final Boolean forwardToMessageFragment(int type) {
		MessageFragment fragment = null;
		if(adapter != null) {
			// Tab 1 holds a MessageFragment. Returns false when there is no adapter or the
			// fragment could not be created.
			fragment = (MessageFragment) adapter.getItem(1);
		}

		if(fragment != null) {
			fragment.loadData();
			return true;
		}

		return false;
	}

	final void refreshSettingsFragment() {
		SettingsFragment fragment = (SettingsFragment) adapter.getItem(3);

		if(fragment != null) {
			fragment.refreshAll();
		}
	}

	@Override
	public void handle(JsonMessage message) {
		int type = message.getMsgType();
		// Only message types 0 and 1 are forwarded to the message list.
		if(type < 2) {
			forwardToMessageFragment(type);
		}
		UserAccount store = new UserAccount(this);
		// getString gives "" for a missing "meet", "card" or "vip" option.
		if (message.getOptionParams().getString("meet").equals("1")) {
			store.putInt("meet_unread", 1);
			updateMeetBadge();
		} else if (message.getMsgType() == 6 && message.getRoom() == 0) {
			store.putInt("hall_unread", 1);
		}
		if (message.getTargetName().equals("admin")) {
			if (message.getOptionParams().getString("card").equals("1")) {
				store.putString("hascard", "true");
				MsApplication.getInstance().getHelper().clearChats();
			}
			if (message.getOptionParams().getString("vip").equals("1")) {
				store.putString("isvip", "true");
			}
		}
		String msg = message.getMsg();
		String from = message.getTargetName();
		String nickname = message.getName();

		// Types 6 and above update the stored flags but never show the in-app tip bar.
		if(type < 6) {
			tipLayout.setVisibility(View.VISIBLE);
			msgView.setText(message.buildDisplayText());
			closeView.setOnClickListener(new CloseListener(this));
			msgView.setOnClickListener(new MessageClickListener(this, type, msg, from, nickname));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// 判断是否在两秒之内连续点击返回键，是则退出，否则不退出
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				new UserAccount(this).putInt("first", 1);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	BroadcastReceiver changeReceiver = new ChangeReceiver(this);

	public void showUpdateDialog(VersionInfo versionInfo) {
		AlertDialogBuilder dialog = new AlertDialogBuilder(MainActivity.this)
		.setTitleText("更新提示");
		dialog.setMessage("发现新版本！" + versionInfo.getDescription());
		dialog.setPositiveButton("更新", new UpdateConfirmListener(MainActivity.this, versionInfo));
		dialog.setNegativeButton("以后再说", new UpdateCancelListener(MainActivity.this, versionInfo));
		dialog.show();
	}

	@Override
	public void onMessage(int task, Object result, String err) {
		// Code 1 answers the update check started in onCreate. A version that is not newer than
		// this app produces no dialog.
		if (task == 1) {
			VersionInfo versionInfo = new VersionInfo(result.toString());
			if (versionInfo != null) {
					if (UpdateService.isUpToDate(this, versionInfo.getVersion()))
						return;
					showUpdateDialog(versionInfo);
			}

		}
	}

}
