/*
 * Runs one end-to-end first start in a single test. It builds each activity from the intent the
 * previous one started: splash, then registration, then the main screen. Choreographer frames are
 * paused and the main looper is idled by explicit durations, so timed steps happen only when the
 * test lets time pass. At each screen, show() prints the text of every shown TextView and writes
 * the rendered decor view as a PNG under target/screens.
 */
package com.meta.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.base.app.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a user would here (README): the stand-in servers, then the splash screen
 * under Robolectric, through the first start's registration to the main screen, printing what
 * each screen shows and saving it as a PNG in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandIns.pointApp(app);
		// With frames paused and a 16 ms delay, animation and layout frames advance only as the
		// looper is idled for time, which keeps every run alike.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		show("splash", splash);
		// Lets three seconds of main-looper time pass, so the splash screen's timed step can run
		// before the test waits for the next started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

		Activity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(app).getNextStartedActivity())
				.setup().get();
		show("regist", regist);
		// Registration needs a gender, the agreement box checked, and the start button confirmed
		// through the dialog's ok button, in that order.
		regist.findViewById(ViewIds.button_male).performClick();
		((CheckBox) regist.findViewById(ViewIds.cbAgree)).setChecked(true);
		regist.findViewById(ViewIds.start).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(ViewIds.btn_ok).performClick();
		StandIns.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

		Intent next = shadowOf(app).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The main screen's wall fills after it is created, so the screenshot waits for at least
		// one item in wallGrid.
		StandIns.waitFor(() -> main.findViewById(ViewIds.wallGrid) != null
				&& ((android.widget.AdapterView) main.findViewById(ViewIds.wallGrid)).getCount() > 0);
		// Another second of looper time lets pending frames and loads settle before the picture is
		// taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		show("main", main);
	}

	private static void show(String name, Activity activity) throws Exception {
		// Each screen gets 200 ms of looper time before it is printed and drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
		print(root);
		// createBitmap rejects a zero width or height, so a view that has not been laid out yet is
		// drawn into a 1x1 bitmap instead.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		// With the NATIVE graphics mode set on the class, this draws real pixels into the bitmap
		// that is compressed below.
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// mkdirs is harmless when the directory already exists, so repeated runs simply overwrite
		// the PNG files.
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   saved target/screens/" + name + ".png");
	}

	private static void print(View view) {
		// A view that is not shown skips its whole subtree, since children of a hidden parent are
		// not on screen either.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		// The instanceof test in the loop condition makes plain views run zero iterations, so only
		// ViewGroups recurse.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
