/*
 * Runs the beach home screen, where chat messages appear as bottle images placed at random over
 * the layout and can be fished or thrown with animations. initData binds the views, starts the
 * wave animation and applies the sound preference. initListeners initialises the bridge if it has
 * no app key, registers with the app service and a broadcast receiver, dispatches an update check
 * and places the stored bottles. handle processes incoming notifications: it sets unread and card
 * flags, adds a bottle for type 2 and shows a clickable tip for types below 6. The "tip_ring"
 * preference drives background sound through updateSound on resume, and onDestroy releases the
 * sound pool and both registrations.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.ice.MessageListener;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonMessage;
import com.meta.chat.model.UserProfile;
import com.meta.chat.model.VersionInfo;
import com.meta.chat.util.Logger;
import com.meta.chat.view.AlertDialogBuilder;

import java.util.List;
import java.util.Random;

public class BeachActivity extends BaseActivity implements View.OnClickListener,
		MessageListener {
	UserAccount prefs;
	ImageView musicIcon;
	TextView msgCountLabel;
	RelativeLayout msgTipLayout;
	TextView msgView;
	/**
	 * Cutoff fixed when the activity is constructed, 300,000 ms (five minutes) ahead; it is passed
	 * with bottleLimit to getBottles.
	 */
	long endTime = System.currentTimeMillis() + 5 * 60 * 1000;
	int bottleLimit = 10;
	ImageView sendingBottle, gettingBottle;
	ImageView fishingIcon;
	RelativeLayout bottleGroup;
	private ImageView langIcon;
	private ImageView shuiIcon;
	TextView sendLabel, getLabel, myLabel;
	String lastTip = "";
	long lastTipTime = 0L;

	@Override
	protected void initData() {
		msgTipLayout = (RelativeLayout) this.findViewById(R.id.msgTip);
		msgView = (TextView) this.findViewById(R.id.msgView);

		musicIcon = (ImageView) this.findViewById(R.id.iv_music);
		sendingBottle = (ImageView) this.findViewById(R.id.bottle_sending);
		gettingBottle = (ImageView) this.findViewById(R.id.bottle_getting);
		fishingIcon = (ImageView) this.findViewById(R.id.iv_fishing);
		langIcon = (ImageView) this.findViewById(R.id.beach_lang);
		shuiIcon = (ImageView) this.findViewById(R.id.beach_shui);
		bottleGroup = (RelativeLayout) this.findViewById(R.id.bottle_Group);
		this.findViewById(R.id.view_icon_send).setOnClickListener(this);
		this.findViewById(R.id.view_icon_get).setOnClickListener(this);
		this.findViewById(R.id.view_icon_msg).setOnClickListener(this);
		this.findViewById(R.id.view_icon_my).setOnClickListener(this);
		this.musicIcon.setOnClickListener(this);

		sendLabel = (TextView) this.findViewById(R.id.tv_icon_send);
		getLabel = (TextView) this.findViewById(R.id.tv_icon_get);
		msgCountLabel = (TextView) this.findViewById(R.id.tv_icon_msg);
		myLabel = (TextView) this.findViewById(R.id.tv_icon_my);

		// One Animation instance is started on both wave images.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_wave);
		langIcon.startAnimation(anim);
		shuiIcon.startAnimation(anim);
		// prefs must exist before updateSound, which reads "tip_ring" from it.
		prefs = new UserAccount(this);
		this.updateSound();
	}

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_beach);
	}

	@Override
	protected void initListeners() {
		app = (MsApplication) this.getApplication();
		// An empty app key means the bridge is not initialised yet, so it is set up from the
		// stored account and the service logs in with the stored username.
		if (TextUtils.isEmpty(BridgeHandler.getInstance().getAppKey())) {
			UserAccount prefs = new UserAccount(this);
			BridgeHandler.getInstance().init(prefs);
			app.getService().login(prefs.getUsername());
		}
		if (app.getService() != null) {
			app.getService().addListener(this);
		}

		// Changes to these actions are handled by BeachReceiver, which is given this activity.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.meta.chat.action.ta_changed");
		filter.addAction("com.meta.chat.action_updatedownload_complete");
		filter.addAction("com.meta.chat.action.visit_changed");
		filter.addAction("com.meta.chat.action.meet_changed");
		filter.addAction("com.meta.chat.action.app_changed");
		filter.addAction("com.meta.chat.action.account_changed");
		filter.addAction("com.meta.chat.action.uid_changed");
		this.registerReceiver(receiver, filter);

		// The update reply goes to UpdateCheckCallback rather than to this activity.
		ResultHandler request = new ResultHandler(this, new UpdateCheckCallback(this), "getUpdate");
		BridgeHandler.getInstance().dispatch(request);

		this.updateMessageCount();
		this.refreshMeetBadge();
		this.refreshHallBadge();
		this.loadProfileAvatar();

		// Restores stored bottles from the helper using the cutoff time and limit of 10.
		this.showBottles(MsApplication.getInstance().getHelper().getBottles(endTime, bottleLimit));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.view_icon_get:
			this.fishBottle();
			break;
		case R.id.view_icon_send:
			showHelpDialog();
			break;
		case R.id.view_icon_my:

			startActivity(new Intent(this, MeActivity.class));
			break;
		case R.id.view_icon_msg:

			startActivity(new Intent(this, MessageActivity.class));
			break;
		case R.id.iv_music:

			// Toggles "tip_ring" between 0 (sound on) and 1 (sound off), then applies the new
			// value at once.
			if (prefs.getInt("tip_ring", 0) == 0) {
				prefs.putInt("tip_ring", 1);
			} else {
				prefs.putInt("tip_ring", 0);
			}
			this.updateSound();
			break;

		default:
			break;
		}
	}

	final void updateMessageCount() {
		int count = MsApplication.getInstance().getHelper().getUnreadCount();
		msgCountLabel.setText(new StringBuilder(String.valueOf(count))
				.toString());
		// INVISIBLE hides a zero count but keeps the label's space in the layout.
		if (count == 0) {
			msgCountLabel.setVisibility(View.INVISIBLE);
		} else {
			msgCountLabel.setVisibility(View.VISIBLE);
		}
	}

	final void refreshMeetBadge() {
	}

	final void refreshHallBadge() {
	}

	final void loadProfileAvatar() {
		// drop the cached avatar before loading it again
		ImageCache
				.getInstance(BeachActivity.this)
				.removeMemory("px="
						+ 40
						+ "&"
						+ UserProfile.buildImageUrl(this.prefs.getUsername()));

		// The fresh load uses the same 40 px size as the cache key removed above, with the URL
		// built from the stored username.
		UserAccount prefs = new UserAccount(BeachActivity.this);
		UserProfile item = prefs.getUserInfo();
		ImageView iconMy = (ImageView) this.findViewById(R.id.iv_icon_my);
		ImageCache.getInstance(BeachActivity.this).loadIntoView(
				iconMy,
				UserProfile.buildImageUrl(prefs.getUsername()), 40);
		item.isProstateTwo().booleanValue();
	}

	private Boolean checkLimit(int hollowLimit) {
		return false;
	}

	final void refreshBeachView() {
	}

	@Override
	public void handle(JsonMessage notification) {
		int type = notification.getMsgType();
		final String msg = notification.getMsg();
		final String nickname = notification.getName();

		final String userid = notification.getTargetName();
		final int sex = notification.getSex();

		UserAccount prefs = new UserAccount(BeachActivity.this);
		// A "meet" flag of "1" marks meet as unread. Otherwise, a type-6 message in room 0 marks
		// the hall as unread.
		if (notification.getOptionParams().getString("meet").equals("1")) {
			prefs.putInt("meet_unread", 1);
			this.refreshMeetBadge();
		} else if (notification.getMsgType() == 6) {
			if (notification.getRoom() == 0) {
				prefs.putInt("hall_unread", 1);
				this.refreshHallBadge();
			}
		}
		// Messages from "admin" carry a "pay" flag. "0" grants the card; "2" grants both VIP and
		// the card. Both values clear stored chats.
		if (notification.getTargetName().equals("admin")) {
			if (notification.getOptionParams().getString("pay").equals("0")) {
				prefs.putString("hascard", "true");
				MsApplication.getInstance().getHelper().clearChats();
			} else if (notification.getOptionParams().getString("pay").equals("2")) {
				prefs.putString("isvip", "true");
				prefs.putString("hascard", "true");
				MsApplication.getInstance().getHelper().clearChats();
			}
		}
		// Type 2 is a bottle, so it is also floated on the beach at once.
		if (type == 2) {
			ChatMessage bottle = new ChatMessage(notification);
			this.addBottleView(bottle);
		}
		if (type < 6) { // show message
			msgTipLayout.setVisibility(View.VISIBLE);

			msgView.setText(notification.buildDisplayText());
			// Each new tip replaces the previous click listener with one holding this message's
			// type, text, nickname and target.
			msgView.setOnClickListener(new MessageTipClickListener(this, type,
					msg, nickname, userid));
		}

	}

	private void showBottles(List bottles) {
		for (int i = 0, len = bottles.size(); i < len; i++) {
			final ChatMessage bottle = (ChatMessage) bottles.get(i);
			this.addBottleView(bottle);
		}
	}

	public void addBottleView(final ChatMessage bottle) {
		RelativeLayout.LayoutParams params = null;
		int mImageHeight = 60;
		int mImageWidth = 60;
		// Fixed 60 x 60 pixel bottle, independent of screen density.
		params = new RelativeLayout.LayoutParams(mImageWidth, mImageHeight);
		final ImageView newImageView = new ImageView(this);
		newImageView.setImageResource(R.drawable.bottle_h);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();

		// Random left margin in [20, width - 41]: on a 720 px screen, nextInt(620) + 20 gives
		// 20..639, so the bottle ends at most at 699. The top margin is in 0..199.
		int x = new Random().nextInt(screenWidth - mImageWidth - 40) + 20;
		int y = new Random().nextInt(200);

		Logger.debug("newImageView", x + " " + y + " " + 50 + " " + 50);
		params.setMargins(x, y, 50, 50);

		newImageView.setOnClickListener(new BottleClickListener(this, bottle, newImageView));
		newImageView.setTag(bottle.getSender());
		bottleGroup.addView(newImageView, params);
	}

	public void showHelpDialog() {
		SendDialog dialog = new SendDialog(this, this);
		dialog.show();
	}

	public void showBottleDetail(final ChatMessage bottle) {
		String msg = bottle.getContent();
		String user = bottle.getSender();

		BottleDialog dialog = new BottleDetailDialog(this, this,
				bottle, bottle, msg, user);
		dialog.show();
		dialog.setOnDismissListener(new BottleDismissListener(this));

	}

	public void throwBottle() {
		AnimationSet as = new AnimationSet(false);
		Animation am = AnimationUtils.loadAnimation(this,
				R.anim.anim_throw_bottle);
		as.addAnimation(am);
		// The bottle is made visible so the throw animation can be seen; ThrowAnimationListener
		// receives the animation's events.
		sendingBottle.setVisibility(View.VISIBLE);
		sendingBottle.setAnimation(as);
		am.setAnimationListener(new ThrowAnimationListener(this));
	}

	@SuppressLint("NewApi")
	public void fishBottle() {
		// Ignores taps while the fishing view or icon is still showing, so a second fishing
		// animation cannot start over the first.
		if (gettingBottle.isShown() || fishingIcon.isShown()) {
			return;
		}
		AnimationSet as = new AnimationSet(false);
		Animation am = AnimationUtils.loadAnimation(this,
				R.anim.anim_fishingrod);
		as.addAnimation(am);
		gettingBottle.setVisibility(View.VISIBLE);
		gettingBottle.setAnimation(as);
		am.setAnimationListener(new FishingAnimationListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			long currentBackTime = System.currentTimeMillis();
			// Two back presses within 2000 ms exit. For example, presses at 10,000 and 11,500 ms
			// differ by 1500, so the second finishes. Because lastBackTime starts at 0, the first
			// press always only shows the toast.
			if (currentBackTime - lastBackTime > 2000) {
				Toast.makeText(
						this.getApplicationContext(),
						"再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackTime = currentBackTime;
			} else {
				UserAccount prefs = new UserAccount(this);
				// "first" is stored as 1 before the activity finishes.
				prefs.putInt("first", 1);
				this.finish();
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	protected void updateSound() {
		if (prefs.getInt("tip_ring", 0) == 0) {

			if (soundPool != null) {
				// Resumes streams that onPause stopped with autoPause.
				soundPool.autoResume();
			} else {
				// The pool is created once, with up to 5 streams on the system stream. Loading is
				// asynchronous, so playback of the sample is posted 500 ms later through
				// PlaySoundRunnable.
				soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 5);
				final int soundId = soundPool.load(this, R.raw.bg, 1);
				new Handler().postDelayed(new PlaySoundRunnable(this, soundId), 500);
			}
			musicIcon.setImageResource(R.drawable.yyk);

		} else {
			if (soundPool != null) {
				soundPool.autoPause();
			}
			musicIcon.setImageResource(R.drawable.yyg);

		}
	}

	SoundPool soundPool;
	private long lastBackTime = 0;

	@Override
	public void onPause() {
		// Pauses sound while the screen is hidden; onResume restores it according to the current
		// preference.
		if (soundPool != null) {
			soundPool.autoPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		this.updateSound();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (soundPool != null) {
			soundPool.release();
		}
		// Pairs with the registerReceiver call in initListeners.
		this.unregisterReceiver(receiver);
		if (app.getService() != null) {
			app.getService().removeListener(this);
		}
		super.onDestroy();

	}

	/**
	 * Created at construction, so the receiver already exists when initListeners registers it and
	 * onDestroy unregisters it.
	 */
	BroadcastReceiver receiver = new BeachReceiver(this);

	/**
	 * Both buttons get the same version info, so either listener can act on the offered version;
	 * the message shows its version string.
	 */
	public void showUpdateDialog(final VersionInfo updateInfo) {
		AlertDialogBuilder dialog = new AlertDialogBuilder(this)
				.setTitleText("更新提示");
		dialog.setMessage("发现新版本！"
				+ updateInfo.getVersion());
		dialog.setPositiveButton("更新", new UpdateConfirmListener(this, updateInfo));

		dialog.setNegativeButton("以后再说", new UpdateCancelListener(this, updateInfo));
		dialog.show();
	}

}
