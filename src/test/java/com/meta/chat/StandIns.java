package com.meta.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.ice.ChatListener;
import com.meta.chat.ice.Connection;
import com.meta.chat.stub.BackendServer;
import com.meta.chat.stub.ChatServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The stand-in servers of a test run, and the app pointed at them through its own settings: the
 * url_host preference and the chat host.
 */
public final class StandIns {
	/**
	 * Shared by every test in the run; the synchronized accessors bring each server up once.
	 */
	private static BackendServer backend;
	private static int backendPort;
	private static ChatServer chat;

	public static synchronized BackendServer backend() throws Exception {
		if (backend == null) {
			// backendPort is 0 until the first server reports its port. Later backends reuse that
			// port, so the url already stored in the app keeps working.
			backend = new BackendServer(backendPort);
			backendPort = backend.getPort();
			// These lambdas read the chat field when they are called, so chat() must have run
			// before the backend relays anything.
			backend.room = (from, json) -> chat.broadcast(from, json);
			backend.push = (to, json) -> chat.deliver(to, json);
		}
		return backend;
	}

	/** Takes the backend off the network; the next backend() brings up a fresh one on its port. */
	public static synchronized void stopBackend() {
		// The backend must be up; there is no null check.
		backend.stop();
		backend = null;
	}

	public static synchronized ChatServer chat() throws Exception {
		if (chat == null) {
			chat = new ChatServer(Connection.PORT);
			// A bound method reference evaluates backend() right here, so creating the chat server
			// also brings up the backend.
			chat.profiles = backend()::account;
		}
		return chat;
	}

	public static synchronized void stopChat() {
		chat.stop();
		chat = null;
	}

	/** Points the app at the stand-ins, as a tester's device would be set up before the first start. */
	public static void pointApp(Application app) throws Exception {
		String url = backend().getBaseUrl();
		// The url is written twice: as the prefixed keys straight into the preferences file, and
		// through UserAccount. commit() writes synchronously, so the values are on disk before the
		// app reads them.
		app.getSharedPreferences(app.getPackageName() + ".Account", Context.MODE_PRIVATE).edit()
				.putString(":url_host", url).putString(":upload_url", url + "upload/").commit();
		new UserAccount(app).putString("url_host", url);
		new UserAccount(app).putString("upload_url", url + "upload/");
		AppUrls.setBaseUrl(url);
		// The chat server listens on this machine.
		AppUrls.host = "127.0.0.1";
		chat();
		// The device id, which the login rests on, needs this permission.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Brings the backend back to its seeded accounts and points the app at the stand-ins, with
	 * frames coming with the clock, as on a device, so that smooth scrolls run in steps.
	 */
	public static void pointFreshApp(Application app) throws Exception {
		// The reset comes first, so the app never sees accounts left by an earlier test.
		backend().reset();
		pointApp(app);
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends one API call to the backend as another device would, and returns its reply. */
	public static String call(String method, String... params) throws Exception {
		// Each param must already be "key=value"; nothing is encoded here.
		StringBuilder body = new StringBuilder("method=" + method);
		for (String p : params) {
			body.append('&').append(p);
		}
		java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(
				backend().getBaseUrl() + "api.ashx").openConnection();
		conn.setDoOutput(true);
		conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
		// An error status makes getInputStream throw rather than return a body.
		return new String(conn.getInputStream().readAllBytes(), "UTF-8");
	}

	/**
	 * Starts the app on a device whose id is the user's account, so that the splash screen logs
	 * in as that user; waits until the chat server has the user online, and returns the screen
	 * the splash screen opens.
	 */
	public static Intent logIn(Application app, String username) {
		// the account's name is the device's id after the channel prefix ("010")
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(username.substring(3));
		Robolectric.buildActivity(SplashActivity.class).setup();
		// This reads the chat field directly, so the chat server must already be up, as pointApp
		// leaves it.
		waitFor(() -> chat.isOnline(username) && shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	/** Connects another device as the user; what it hears is added to the list. */
	public static Connection listen(String user, List<String> heard) throws Exception {
		// The user name must have at least 5 characters.
		Connection other = Connection.open("127.0.0.1", user, user.substring(0, 5));
		other.addListener(new ChatListener() {
			public void onMessage(String message) {
				heard.add(message);
			}

			public void onDisconnected() {
			}

			public void onConnected() {
			}
		}, false);
		return other;
	}

	/** The next screen the app starts, once it has started one. */
	public static Intent started(Application app) {
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		// get, unlike peek, consumes the intent, so the next call waits for a newer screen.
		return shadowOf(app).getNextStartedActivity();
	}

	/** The first view of the type in the tree, depth first. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Whether any of the messages heard contains the text. */
	public static boolean contains(List<String> heard, String part) {
		// Iterating a Collections.synchronizedList requires holding its lock.
		synchronized (heard) {
			for (String m : heard) {
				if (m.contains(part)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Runs the main looper, as the device would, until the condition holds (at most 20 s). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The looper runs on its own clock and the servers on real threads, so each round
			// advances both.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a test failure.
				throw new AssertionError(e);
			}
		}
	}
}
