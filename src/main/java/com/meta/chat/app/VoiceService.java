/*
 * Plays one audio URL at a time through a MediaPlayer shared by the whole process, driven by start
 * intents with MSG 1 (play a new url), 2 (pause or resume) and 3 (stop). An ongoing notification,
 * id 200, shows the title and a play/pause button whose broadcast goes to ControlReceiver. After
 * each change, registered BooleanCallback listeners are told whether playback is active, meaning
 * not paused. currentUrl doubles as the flag that isPlaying() reads.
 */
package com.meta.chat.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VoiceService extends Service {

	/**
	 * Static, so it outlives service instances; onDestroy releases it and puts a fresh player in
	 * its place.
	 */
	public static MediaPlayer player = new MediaPlayer();
	static String currentUrl, currentTitle;
	private static List listeners = new LinkedList();
	private ControlReceiver controlReceiver;

	private NotificationManager notificationManager;

	boolean paused;

	Handler handler = new Handler();

	/**
	 * True whenever a URL is loaded, even while paused or still preparing.
	 */
	public static boolean isPlaying() {
		if (currentUrl == null) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		registerControlReceiver();
		showNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			try {
				String url = intent.getStringExtra("url");
				int msg = intent.getIntExtra("MSG", 0);
				// MSG 1 with the url already loaded does nothing, so a repeated request does not
				// restart it; only MSG 3 clears currentUrl.
				if (!TextUtils.isEmpty(url) && !url.equals(currentUrl)
						&& msg == 1) {
					resetPlayer();
					currentTitle = intent.getStringExtra("tit");
					currentUrl = url;
					play(0);
				} else if (msg == 2) {
					togglePause();
				} else if (msg == 3) {
					resetPlayer();
					// nothing is loaded any more, so isPlaying() is false and the same url plays again
					currentUrl = null;
					notifyListeners();
				}
			} catch (Exception ex) {
				Logger.error("VoiceService", "onStartCommand:" + ex.toString());
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	public static String getTitle(){
		return currentTitle;
	}
	
	
	@Override
	public void onDestroy() {
		if (player != null) {
			player.stop();
			player.release();
			// a service started again in this process plays through a new player
			player = new MediaPlayer();
			currentUrl = null;
		}
		// Same id as in showNotification.
		notificationManager.cancel(200);
		if (controlReceiver != null) {
			unregisterReceiver(controlReceiver);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * start goes to VoicePreparedListener for the seek once prepared; paused and the listeners
	 * update at once, before preparation finishes, so listeners see true while the track is
	 * loading.
	 */
	public void play(int start) {
		try {
			Logger.debug("VoiceService", currentUrl);
			player.reset();
			player.setDataSource(currentUrl);
			player.setOnPreparedListener(new VoicePreparedListener(this, start));// seekTo定位到目标毫秒数
			player.prepareAsync();
			paused = false;
			notifyListeners();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	 public void togglePause() {
	        // Pauses only if actually playing and resumes only if this service paused it, so a
	        // player that is preparing or stopped is left as it is and only the notification and
	        // listeners refresh.
	        if (player != null && player.isPlaying()) {
	            player.pause();
	            paused = true;
	        } else if (paused) {
	            player.start();
	            paused = false;
	        }
	        showNotification();
	        notifyListeners();
	    }

	private void resetPlayer() {
		if (player != null) {
			// 停止当前MediaPlayer对象的播放
			player.stop();
			try {
				// 在调用stop()方法后准备播放时需要执行prepare方法; with no prepared listener it
				// does not start the track again
				player.setOnPreparedListener(null);
				player.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Receives the broadcast sent by the notification's play button.
	 */
	private void registerControlReceiver() {
		controlReceiver = new ControlReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.notifications.intent.action.BookPlayButtonClick");
		registerReceiver(controlReceiver, filter);
	}

	private PendingIntent createContentIntent(int flags) {
		return PendingIntent.getActivity(this, 1, new Intent(), flags);
	}

	final void showNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this);
		RemoteViews view = new RemoteViews(getPackageName(),
				LayoutRes.layout_voice_notification);
		view.setTextViewText(ViewIds.title_music_name, currentTitle);
		// Up to API 10 the play button is hidden; above that its icon follows player.isPlaying(),
		// so a paused or preparing player shows the play icon.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
			view.setViewVisibility(ViewIds.notifi_btnPlayUrl, View.GONE);
		} else {
			view.setViewVisibility(ViewIds.notifi_btnPlayUrl, View.VISIBLE);
			if (player.isPlaying()) {
				view.setImageViewResource(ViewIds.notifi_btnPlayUrl,
						DrawableResources.monologue_pause);
			} else {
				view.setImageViewResource(ViewIds.notifi_btnPlayUrl,
						DrawableResources.monologue_play);
			}
		}

		Intent intent = new Intent();
		intent.setClass(this, MsApplication.getInstance().getMainActivityClass());
		intent.putExtra("BookPlayButtonId", 0);
		intent.putExtra("to", 3);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		// Tapping the title opens the main activity with to=3.
		view.setOnClickPendingIntent(ViewIds.notifi_textbar, pendingIntent); // 为标题添加点击事件
		// 建立Intent并传入播放键信息。ButtonId为播放键标识
		Intent PlayIntent = new Intent(
				"com.notifications.intent.action.BookPlayButtonClick");
		PlayIntent.putExtra("BookPlayButtonId", 1);
		// FLAG_UPDATE_CURRENT keeps a single play-button broadcast whose extras are refreshed on
		// each rebuild.
		PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(this, 1,
				PlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// "notifi_btnPlayUrl"标识了Layout中的播放键
		view.setOnClickPendingIntent(ViewIds.notifi_btnPlayUrl,
				pendingPlayIntent);
		builder.setContent(view)
				.setContentIntent(createContentIntent(2))
				.setWhen(System.currentTimeMillis())
				.setTicker("开始播放")
				.setOngoing(true)
				.setAutoCancel(true)
				.setSmallIcon(DrawableResources.ic_launcher);
		Notification notice = builder.getNotification();
		// Replaces every flag the builder set with FLAG_ONGOING_EVENT alone, so the auto-cancel
		// set above no longer applies.
		notice.flags = Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(200, notice);
	}

	/**
	 * Listeners live in a static list, so every service instance shares them.
	 */
	public static void addListener(BooleanCallback callback) {
		listeners.add(callback);
	}

	/**
	 * Iterates over a copy so a callback may register another listener while being notified; each
	 * gets !paused, e.g. true right after play() and false after a pause.
	 */
	public void notifyListeners() {
		List listenerCopy = new ArrayList(listeners);
		Iterator iterator = listenerCopy.iterator();
		while (iterator.hasNext()) {
			((BooleanCallback) iterator.next()).onResult(!paused);
		}
	}
}
