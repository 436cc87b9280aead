/*
 * Stand-in for the chat server (a Glacier2 router in front of the chat sessions), which can't be
 * had here. One Ice 3.6.5 adapter on 127.0.0.1 holds a Glacier2::Router servant, which makes a
 * ChatSession for each user, and the sessions: InitCallback keeps the client's CallbackReceiver
 * over the client's own connection, and Send(to, message) hands the recipient the message as the
 * JSON that JsonMessage reads, or keeps it until the recipient connects. Runnable alone:
 * ChatServer [port].
 */
package com.meta.chat.stub;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import Glacier2.AMD_Router_createSession;
import Glacier2.AMD_Router_refreshSession;
import Glacier2.SessionPrxHelper;
import Ice.Current;
import Ice.ObjectPrx;
import LanmeRa.CallbackReceiverPrx;
import LanmeRa.CallbackReceiverPrxHelper;
import LanmeRa._ChatSessionDisp;

public class ChatServer {
	private final Ice.Communicator communicator;
	private final Ice.ObjectAdapter adapter;
	private final Map<Ice.Connection, Session> byConnection = new HashMap<Ice.Connection, Session>();
	private final Map<String, Session> byUser = new HashMap<String, Session>();
	private final Map<String, List<String>> waiting = new HashMap<String, List<String>>();
	/** Every message handed on, as the JSON the recipient gets. */
	public final List<String> delivered = new ArrayList<String>();
	/** Looks up a user's profile (name, sex) for the messages they send; none by default. */
	public Function<String, JSONObject> profiles = user -> null;

	public ChatServer(int port) {
		Ice.InitializationData init = new Ice.InitializationData();
		init.properties = Ice.Util.createProperties();
		init.properties.setProperty("Ice.ACM.Server.Close", "0");
		communicator = Ice.Util.initialize(init);
		adapter = communicator.createObjectAdapterWithEndpoints("Chat", "tcp -h 127.0.0.1 -p " + port);
		adapter.add(new Router(), Ice.Util.stringToIdentity("Glacier2/router"));
		adapter.activate();
	}

	public void stop() {
		communicator.destroy();
	}

	/** Whether the user has a session with a callback, so messages reach them at once. */
	public synchronized boolean isOnline(String user) {
		Session s = byUser.get(user);
		return s != null && s.callback != null;
	}

	synchronized void send(Session from, String to, String message) {
		JSONObject profile = profiles.apply(from.user);
		try {
			JSONObject sender = profile != null ? profile : new JSONObject().put("username", from.user).put("name", from.user);
			deliver(to, BackendServer.message(sender, message, message.equals("#visit") ? 1 : 0).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands a message to the user at once, or when they next come online. */
	public synchronized void deliver(String to, String json) {
		Session target = byUser.get(to);
		if (target != null && target.callback != null) {
			delivered.add(json);
			target.callback.begin_Receive(json);
		} else {
			waiting.computeIfAbsent(to, k -> new ArrayList<String>()).add(json);
		}
	}

	/** Hands a hall message to every user online but its sender. */
	public synchronized void broadcast(String from, String json) {
		for (Session s : byUser.values()) {
			if (!s.user.equals(from) && s.callback != null) {
				delivered.add(json);
				s.callback.begin_Receive(json);
			}
		}
	}

	synchronized void ready(Session s) {
		List<String> pending = waiting.remove(s.user);
		if (pending != null) {
			for (String json : pending) {
				delivered.add(json);
				s.callback.begin_Receive(json);
			}
		}
	}

	synchronized void close(Ice.Connection con) {
		Session s = byConnection.remove(con);
		if (s != null && byUser.get(s.user) == s) {
			byUser.remove(s.user);
		}
	}

	class Session extends _ChatSessionDisp {
		final String user;
		final String category = UUID.randomUUID().toString();
		CallbackReceiverPrx callback;

		Session(String user) {
			this.user = user;
		}

		@Override
		public void InitCallback(CallbackReceiverPrx receiver, Current current) {
			callback = CallbackReceiverPrxHelper.uncheckedCast(current.con.createProxy(receiver.ice_getIdentity()));
			ready(this);
		}

		@Override
		public void Send(String to, String message, Current current) {
			send(this, to, message);
		}

		@Override
		public void destroy(Current current) {
			close(current.con);
		}
	}

	class Router extends Glacier2._RouterDisp {
		private final ObjectPrx serverProxy = communicator.stringToProxy("callbacks:tcp -h 127.0.0.1 -p 1");

		@Override
		public ObjectPrx getClientProxy(Current current) {
			return null;
		}

		@Override
		public ObjectPrx getServerProxy(Current current) {
			return serverProxy;
		}

		@Override
		public ObjectPrx[] addProxies(ObjectPrx[] proxies, Current current) {
			// Nothing is routed or evicted here, so no proxies ever come back, whereas a Glacier2
			// router returns the proxies it evicted from its routing table.
			return new ObjectPrx[0];
		}

		@Override
		public String getCategoryForClient(Current current) {
			synchronized (ChatServer.this) {
				Session s = byConnection.get(current.con);
				return s == null ? "" : s.category;
			}
		}

		@Override
		public void createSession_async(AMD_Router_createSession cb, String user, String password, Current current) {
			// The password is ignored and any user name gets a session, unlike Glacier2, which
			// first checks the user and password with its permissions verifier.
			Session s = new Session(user);
			synchronized (ChatServer.this) {
				byConnection.put(current.con, s);
				byUser.put(user, s);
			}
			cb.ice_response(SessionPrxHelper.uncheckedCast(adapter.addWithUUID(s)));
		}

		@Override
		public void createSessionFromSecureConnection_async(Glacier2.AMD_Router_createSessionFromSecureConnection cb,
				Current current) throws Glacier2.PermissionDeniedException {
			throw new Glacier2.PermissionDeniedException("no secure connections here");
		}

		@Override
		public void refreshSession_async(AMD_Router_refreshSession cb, Current current) {
			// a connection that made no session here (as after a restart) has none to refresh
			synchronized (ChatServer.this) {
				if (!byConnection.containsKey(current.con)) {
					cb.ice_exception(new Glacier2.SessionNotExistException());
					return;
				}
			}
			cb.ice_response();
		}

		@Override
		public void destroySession(Current current) {
			close(current.con);
		}

		@Override
		public long getSessionTimeout(Current current) {
			return 30;
		}

		@Override
		public int getACMTimeout(Current current) {
			return 30;
		}
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 4063;
		ChatServer s = new ChatServer(port);
		System.out.println("chat stand-in on 127.0.0.1:" + port);
		s.communicator.waitForShutdown();
	}
}
