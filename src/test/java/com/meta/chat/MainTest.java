package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.base.app.ViewIds;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen and its four tabs, as the app opens them after the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Application app;
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointApp(app);
		backend = StandIns.backend();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app logged in as the user and opens the main screen it leads to. */
	private MainActivity open(String username) {
		new UserAccount(app).setUsername(username);
		Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent main = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	@Test
	public void wall() {
		MainActivity main = open("010seed0002");
		AdapterView grid = (AdapterView) main.findViewById(ViewIds.wallGrid);
		StandIns.waitFor(() -> grid.getAdapter().getCount() == 2);
	}
}
