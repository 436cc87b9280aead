package com.meta.chat.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.meta.chat.StandIns;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The bridge's rules that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	private Application app;
	private final List<Object[]> replies = new ArrayList<Object[]>();
	/**
	 * JUnit builds a new instance per test, so replies starts empty in each test.
	 */
	private final MessageListener collect = (code, data, tag) -> replies.add(new Object[] { code, data });

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointApp(app);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * This returns the first reply that arrives after the dispatch.
	 */
	private Object[] send(ResultHandler request) {
		int before = replies.size();
		BridgeHandler.getInstance().dispatch(request);
		StandIns.waitFor(() -> replies.size() > before);
		return replies.get(before);
	}

	private ResultHandler request(String tag, int cacheMode) {
		ResultHandler rh = new ResultHandler(app, collect, tag);
		// The result code chooses the cache. 0 always reaches the backend, 1 may answer from
		// memory and 2 from the database.
		rh.setResultCode(cacheMode);
		return rh;
	}

	private void loginAs(String deviceId) {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(deviceId);
		send(request("login", 0));
	}

	@Test
	public void cacheHitsInMemoryAndDatabaseAnswerWithoutARequest() throws Exception {
		BackendServer backend = StandIns.backend();
		loginAs("seed0001");
		BridgeHandler.getInstance().init(new UserAccount(app));

		ResultHandler users = request("getUsers", 1);
		users.putExtra("pageindex", 1);
		users.putExtra("pagesize", 5);
		Object[] first = send(users);
		int calls = backend.calls.size();
		ResultHandler again = request("getUsers", 1);
		again.putExtra("pageindex", 1);
		again.putExtra("pagesize", 5);
		Object[] cached = send(again);
		// 1 is the success code.
		assertEquals(1, first[0]);
		assertEquals(first[1], cached[1]);
		assertEquals(calls, backend.calls.size());

		ResultHandler profile = request("getUserInfo", 0);
		profile.putExtra("username", "010seed0002");
		assertEquals(1, send(profile)[0]);
		ResultHandler fromDb = request("getUserInfo", 2);
		fromDb.putExtra("username", "010seed0002");
		Object[] stored = send(fromDb);
		assertEquals(1, stored[0]);
		assertTrue(stored[1].toString().contains("阿杰"));
		// Only the mode-0 profile request reached the backend.
		assertEquals(calls + 1, backend.calls.size());
	}

	@Test
	public void notReadyAndFailedRequestsAnswer11() throws Exception {
		int calls = StandIns.backend().calls.size();
		// While not ready, the bridge answers 11 without calling the backend.
		BridgeHandler.getInstance().setReady(false);
		assertEquals(11, send(request("fee", 0))[0]);
		assertEquals(calls, StandIns.backend().calls.size());
		BridgeHandler.getInstance().setReady(true);

		StandIns.stopBackend();
		try {
			assertEquals(11, send(request("fee", 0))[0]);
		} finally {
			// A fresh backend comes up on the same port for the tests that follow.
			StandIns.backend();
		}
	}

	@Test
	public void listenersSeeTheDataOnlyOnSuccess() {
		loginAs("nobody");
		// An unknown device gets -3, and no username is stored.
		assertEquals(-3, replies.get(0)[0]);
		assertEquals("", new UserAccount(app).getUsername());
		loginAs("seed0003");
		assertEquals(1, replies.get(1)[0]);
		assertEquals("010seed0003", new UserAccount(app).getUsername());
	}
}
