package com.meta.chat.ice;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import LanmeRa.CallbackReceiverPrxHelper;
import LanmeRa.Callback_ChatSession_Send;
import LanmeRa.ChatSessionPrx;
import LanmeRa.ChatSessionPrxHelper;

/**
 * A Glacier2 session with the chat server. Messages go out through Send; messages for this user
 * come back to a ChatCallbackReceiver over the same connection, and the listeners hear of them,
 * and of connecting and closing, on the main thread.
 */
public class Connection {
	/** The chat server's port; its host is the app's chat host setting. */
	public static final int PORT = 4063;

	List listeners = new ArrayList();
	Handler handler = new Handler(Looper.getMainLooper());
	long lastPingTime;
	Ice.Communicator communicator;
	Glacier2.RouterPrx session;
	private ChatSessionPrx chat;
	private long interval;
	private boolean closed;

	/**
	 * Opens a session for the user on the chat server at host, blocking until it is ready.
	 */
	public static Connection open(String host, String user, String password)
			throws Glacier2.CannotCreateSessionException, Glacier2.PermissionDeniedException {
		Connection conn = new Connection();
		Ice.InitializationData init = new Ice.InitializationData();
		init.properties = Ice.Util.createProperties();
		init.properties.setProperty("Ice.Default.Router",
				"Glacier2/router:tcp -h " + host + " -p " + PORT);
		// Messages come back over this connection, so it stays open while idle.
		init.properties.setProperty("Ice.ACM.Client.Close", "0");
		conn.communicator = Ice.Util.initialize(init);
		try {
			conn.session = Glacier2.RouterPrxHelper.checkedCast(conn.communicator.getDefaultRouter());
			conn.chat = ChatSessionPrxHelper.uncheckedCast(conn.session.createSession(user, password));
			Ice.ObjectAdapter adapter = conn.communicator.createObjectAdapterWithRouter("Chat",
					conn.session);
			Ice.Identity id = new Ice.Identity(UUID.randomUUID().toString(),
					conn.session.getCategoryForClient());
			Ice.ObjectPrx receiver = adapter.add(new ChatCallbackReceiver(conn), id);
			adapter.activate();
			conn.chat.InitCallback(CallbackReceiverPrxHelper.uncheckedCast(receiver));
			conn.interval = conn.session.getSessionTimeout() * 1000L / 2;
			conn.lastPingTime = System.currentTimeMillis();
		} catch (RuntimeException e) {
			conn.communicator.destroy();
			throw e;
		}
		return conn;
	}

	public void addListener(ChatListener listener, boolean notifyNow) {
		listeners.add(listener);
		if (notifyNow) {
			List one = new ArrayList();
			one.add(listener);
			handler.post(new StartListenersTask(this, one));
		}
	}

	public void send(String to, String message, Callback_ChatSession_Send callback) {
		chat.begin_Send(to, message, callback);
	}

	/**
	 * Keeps the session alive; a failed refresh closes the connection.
	 */
	public void heartbeat() {
		session.begin_refreshSession(new PingCallback(this));
	}

	void onPingFailed(String reason) {
		close();
	}

	/**
	 * How often, in milliseconds, the session wants a heartbeat.
	 */
	public long getInterval() {
		return interval;
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
		handler.post(new StopListenersTask(this, new ArrayList(listeners)));
		new Thread(new SessionCloser(this)).start();
	}
}
