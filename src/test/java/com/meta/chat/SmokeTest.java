package com.meta.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meta.chat.app.MsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(MsApplication.getInstance().getService());
		Robolectric.buildActivity(SplashActivity.class).setup();
	}
}
