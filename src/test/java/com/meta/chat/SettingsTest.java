/*
 * Tests the screens reached from the settings tab of MainActivity, logged in as 010seed0001, with
 * each test starting from a fresh app state. Through open(), a settings row is tapped and the
 * activity it started is built from the recorded intent. Camera, gallery and crop results are
 * given by calling onActivityResult directly with prepared files. The checks cover the backend's
 * account JSON, its calls and messages lists, the values UserAccount keeps on the device, toasts,
 * and dialogs.
 */
package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.LogWriter;
import com.meta.chat.app.MsService;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.FilterOption;
import com.meta.chat.stub.BackendServer;
import com.meta.chat.util.SpinnerUtils;
import com.meta.chat.view.CustomSpinner;
import com.meta.chat.view.ProfileViewPhoto;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/** The screens that the settings tab opens, as 小雨 on her device. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Application app;
	private BackendServer backend;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// each test starts from the seeded accounts
		StandIns.pointFreshApp(app);
		backend = StandIns.backend();
		main = Robolectric.buildActivity(MainActivity.class, StandIns.logIn(app, "010seed0001")).setup().get();
		// Page 3 of the pager is the settings tab. The 100 ms of looper time lets it lay out
		// before its rows are clicked.
		main.pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Forgets the starts made while logging in and opening the main screen, so a test's first
		// StandIns.started returns the screen it opened.
		shadowOf(app).clearNextStartedActivities();
	}

	/** Taps the settings row and builds the screen it opens. */
	private <T extends Activity> T open(int row, Class<T> type) {
		main.findViewById(row).performClick();
		Intent intent = StandIns.started(app);
		// Fails early with a clear mismatch if the row opened a different screen, instead of
		// building the wrong activity type.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private void rightButton(Activity activity) {
		activity.getWindow().getDecorView().findViewById(ViewIds.top_right_button).performClick();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private Uri picture() throws Exception {
		// nanoTime makes every file name distinct. Files.copy without REPLACE_EXISTING throws
		// FileAlreadyExistsException, so a second photo in one test would fail with a fixed name.
		File file = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".png");
		Files.copy(getClass().getResourceAsStream("/stub-files/P0003a.png"), file.toPath());
		return Uri.fromFile(file);
	}

	/** Picks 相册 in the photo menu, which picks from the gallery, and answers it and the crop after it. */
	private void addPhoto(MyProfileActivity profile) throws Exception {
		// Position 0 of the photo menu is the gallery pick, which must start an ACTION_PICK
		// activity for a result.
		StandIns.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri picked = picture();
		// Answering the pick starts a crop for a result; its "output" extra names where the
		// cropped file must be written.
		profile.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
		// the crop writes where its intent asks, which is not over the picked picture
		ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		Uri cropped = crop.intent.getParcelableExtra("output");
		assertFalse(picked.equals(cropped));
		// Writes the picture where the crop was told to, replacing anything there, then reports
		// the crop as done with no data intent.
		Files.copy(new File(picked.getPath()).toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		profile.onActivityResult(crop.requestCode, Activity.RESULT_OK, null);
	}

	@Test
	public void myProfileRenamesMeAndUploadsAndDeletesPhotos() throws Exception {
		MyProfileActivity profile = open(ViewIds.myProfile, MyProfileActivity.class);
		StandIns.waitFor(() -> text(profile, ViewIds.tv_uname).equals("小雨"));

		profile.findViewById(ViewIds.iv_edit_name).performClick();
		// The rename happens in a dialog: the new name goes into et_uname and btn_ok saves it,
		// updating the screen at once and the backend later.
		ShadowDialog.getLatestDialog().<TextView> findViewById(ViewIds.et_uname).setText("小雨点");
		ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
		assertEquals("小雨点", text(profile, ViewIds.tv_uname));
		StandIns.waitFor(() -> "小雨点".equals(backend.account("010seed0001").optString("name")));

		ProfileViewPhoto photos = (ProfileViewPhoto) profile.findViewById(ViewIds.profileViewPhoto);
		AdapterView grid = (AdapterView) photos.findViewById(ViewIds.gv_alum);
		// an album slot's menu before I have an avatar: the photo goes to the album, the avatar slot stays empty
		grid.performItemClick(null, 1, 1);
		addPhoto(profile);
		StandIns.waitFor(() -> grid.getAdapter().getItem(1).toString().startsWith("A"));
		assertEquals("addimg", grid.getAdapter().getItem(0));
		// Bit 8 of prostate is still clear, because this photo went to the album and not to the
		// avatar.
		assertFalse(new UserAccount(app).getUserInfo().isProstateEight());
		String album = grid.getAdapter().getItem(1).toString();
		assertTrue(backend.account("010seed0001").getString("alum").contains(album));
		grid.performItemClick(null, 1, 1);
		// With no avatar, the first album photo opens in the viewer at index 0, one less than its
		// grid position; in ProfileTest, with an avatar, position 1 gives index 1.
		assertEquals(0, StandIns.started(app).getIntExtra("index", -1));

		// then the avatar's long-press menu
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		addPhoto(profile);
		StandIns.waitFor(() -> grid.getAdapter().getItem(0).equals("U010seed0001"));
		// Masking with 8 tests that one bit: for example, 9 & 8 = 8 means set, and 1 & 8 = 0 means
		// clear.
		assertEquals(8, backend.account("010seed0001").getInt("prostate") & 8);
		assertTrue(new UserAccount(app).getUserInfo().isProstateEight());
		assertEquals(album, grid.getAdapter().getItem(1));

		// A long press on the album photo, then position 0 of its menu, deletes it: the slot goes
		// back to "addimg" and the id leaves the backend's alum field.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		AdapterView menu = StandIns.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		menu.performItemClick(null, 0, 0);
		StandIns.waitFor(() -> grid.getAdapter().getItem(1).equals("addimg"));
		assertFalse(backend.account("010seed0001").getString("alum").contains(album));
	}

	@Test
	public void aFailedUploadNoLongerBlocksTheNextPhoto() throws Exception {
		MyProfileActivity profile = open(ViewIds.myProfile, MyProfileActivity.class);
		StandIns.waitFor(() -> text(profile, ViewIds.tv_uname).equals("小雨"));
		ProfileViewPhoto photos = (ProfileViewPhoto) profile.findViewById(ViewIds.profileViewPhoto);
		AdapterView grid = (AdapterView) photos.findViewById(ViewIds.gv_alum);
		// The upload must fail, so the backend is stopped before the pick and crop results arrive,
		// with request codes 102 and 105 passed straight to onActivityResult.
		StandIns.stopBackend();
		profile.onActivityResult(102, Activity.RESULT_OK, new Intent().setData(picture()));
		profile.onActivityResult(105, Activity.RESULT_OK, null);
		// Two seconds of looper time let the failed upload finish before the backend is started
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		StandIns.backend();
		// Clears earlier toasts, so a null latest toast proves the next tap raised none and the
		// photo menu opened instead.
		ShadowToast.reset();
		grid.performItemClick(null, 1, 1);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void editingMyDetailsWritesEachFieldAndKeepsTraits() throws Exception {
		// The birthday is set in the backend before the screen opens, so the editor starts from a
		// known date.
		backend.account("010seed0001").put("birthday", "1990-01-31");
		MyProfileActivity profile = open(ViewIds.myProfile, MyProfileActivity.class);
		StandIns.waitFor(() -> text(profile, ViewIds.tv_uname).equals("小雨"));
		profile.profileView.findViewById(ViewIds.iv_edit_me).performClick();
		MyProfileEditActivity edit = Robolectric.buildActivity(MyProfileEditActivity.class, StandIns.started(app)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		CustomSpinner edu = (CustomSpinner) edit.findViewById(ViewIds.s_edu);
		// The education spinner starts on the value already stored in userInfo.
		assertEquals(edit.userInfo.getEducation(), edu.getSelectedItem().toString());

		CustomSpinner regionCity = (CustomSpinner) edit.findViewById(ViewIds.region_city);
		CustomSpinner nativeCity = (CustomSpinner) edit.findViewById(ViewIds.native_city);
		SpinnerUtils.selectByText((CustomSpinner) edit.findViewById(ViewIds.region_prov), "浙江");
		SpinnerUtils.selectByText((CustomSpinner) edit.findViewById(ViewIds.native_prov), "江苏");
		// Choosing a province refills its city spinner, so the looper is idled before any city is
		// picked; picking earlier would use the old list.
		shadowOf(Looper.getMainLooper()).idle();
		SpinnerUtils.selectByText(regionCity, "宁波");
		nativeCity.setSelection(1);
		SpinnerUtils.selectByText((CustomSpinner) edit.findViewById(ViewIds.s_hous), "有");
		CustomSpinner marriage = (CustomSpinner) edit.findViewById(ViewIds.s_mar);
		marriage.setSelection(2);
		edit.findViewById(ViewIds.birthday).performClick();
		android.app.DatePickerDialog born = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 1 is February and the saved date reads
		// 1991-02-15.
		born.updateDate(1991, 1, 15);
		// The positive button is pressed by calling onClick on the dialog directly.
		born.onClick(born, android.content.DialogInterface.BUTTON_POSITIVE);
		shadowOf(Looper.getMainLooper()).idle();
		rightButton(edit);
		StandIns.waitFor(edit::isFinishing);
		JSONObject me = backend.account("010seed0001");
		assertEquals("1991-02-15", me.getString("birthday"));
		assertEquals("1", me.getString("hous"));
		assertEquals("126", me.getString("region"));
		assertEquals(String.valueOf(((FilterOption) nativeCity.getSelectedItem()).getId()), me.getString("native"));
		assertEquals(String.valueOf(((com.meta.chat.model.LabelOption) marriage.getSelectedItem()).getId()), me.getString("mar"));
		// trait and hobby are not edited here; saving must still send their loaded values, 3 and
		// 5, rather than dropping them.
		assertEquals("3", me.getString("trait"));
		assertEquals("5", me.getString("hobby"));
	}

	@Test
	public void editingThePartnerIWantSendsRegionAndNativePlace() throws Exception {
		MyProfileActivity profile = open(ViewIds.myProfile, MyProfileActivity.class);
		StandIns.waitFor(() -> text(profile, ViewIds.tv_uname).equals("小雨"));
		profile.profileView.findViewById(ViewIds.iv_edit_ta).performClick();
		TaProfileEditActivity edit = Robolectric.buildActivity(TaProfileEditActivity.class, StandIns.started(app)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		CustomSpinner province = (CustomSpinner) edit.findViewById(ViewIds.region_prov);
		SpinnerUtils.selectByText(province, "浙江");
		shadowOf(Looper.getMainLooper()).idle();
		// the last city is "unlimited": the whole province
		CustomSpinner city = (CustomSpinner) edit.findViewById(ViewIds.region_city);
		// Picking the last city makes the saved region the province's own id, as the check below
		// shows.
		city.setSelection(city.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		rightButton(edit);
		StandIns.waitFor(edit::isFinishing);
		JSONObject cond = backend.account("010seed0001").getJSONObject("cond");
		assertEquals(String.valueOf(((FilterOption) province.getSelectedItem()).getId()), cond.getString("region"));
		// The native place was not touched, so the condition sends the activity's default native
		// region.
		assertEquals(String.valueOf(edit.defaultNativeRegion.getId()), cond.getString("native"));
	}

	@Test
	public void myAccountShowsGoldTagsAndGiftsAndGoesShopping() throws Exception {
		// Gold, a tag and a gift are set up through the backend before the account screen opens.
		// The tag and gift come from 010seed0002 acting on 010seed0001 through its apikey.
		backend.credit("010seed0001", 30);
		backend.credit("010seed0002", 10);
		StandIns.call("setTag", "apikey=010seed0002", "username=010seed0001", "tag=1");
		StandIns.call("setGift", "apikey=010seed0002", "username=010seed0001", "goodid=g101", "buy=1", "qty=1");
		AccountActivity account = open(ViewIds.toAccount, AccountActivity.class);
		StandIns.waitFor(() -> text(account, ViewIds.goldRemains).contains("30"));
		// The gift grid's adapter may still be null while loading, so the wait checks for it
		// before counting the one gift.
		StandIns.waitFor(() -> ((AdapterView) account.findViewById(ViewIds.gv_gift)).getAdapter() != null
				&& ((AdapterView) account.findViewById(ViewIds.gv_gift)).getAdapter().getCount() == 1);
		ViewGroupText tags = new ViewGroupText(account.findViewById(ViewIds.tv_wordflow));
		// The tag given once shows with a count, so "x1" appears somewhere in the flow's text.
		assertTrue(tags.text().contains("x1"));
		assertEquals(View.VISIBLE, account.findViewById(ViewIds.nogood).getVisibility());
		// The right button opens whatever pay class MsApplication reports, not a fixed activity.
		rightButton(account);
		assertEquals(com.meta.chat.app.MsApplication.getInstance().getPayPackageClass().getName(),
				StandIns.started(app).getComponent().getClassName());
	}

	/** The text of every TextView under a view, joined. */
	private static class ViewGroupText {
		private final View root;

		ViewGroupText(View root) {
			this.root = root;
		}

		String text() {
			StringBuilder all = new StringBuilder();
			collect(root, all);
			return all.toString();
		}

		/**
		 * Depth-first: every TextView adds its text and a space. Unlike RunApp.print, hidden views
		 * are not skipped.
		 */
		private static void collect(View v, StringBuilder all) {
			if (v instanceof TextView) {
				all.append(((TextView) v).getText()).append(' ');
			}
			for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), all);
			}
		}
	}

	@Test
	public void feedbackIsSentAndTheAdminEntrySwitchesServers() throws Exception {
		FeedbackActivity feedback = open(ViewIds.feedback, FeedbackActivity.class);
		// An empty submit shows a toast asking for input and sends nothing.
		feedback.findViewById(ViewIds.btn_submit).performClick();
		assertEquals("请填写您宝贵的意见", ShadowToast.getTextOfLatestToast());
		feedback.feedbackInput.setText("希望多些活动");
		feedback.findViewById(ViewIds.btn_submit).performClick();
		// The input clears once sending finishes, so the last backend message can then be read.
		StandIns.waitFor(() -> feedback.feedbackInput.getText().length() == 0);
		JSONObject sent = backend.messages.get(backend.messages.size() - 1);
		assertEquals("1", sent.getString("type"));
		assertEquals("希望多些活动", sent.getString("msg"));

		// ManageActivity is built directly rather than from a settings row.
		ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
		// Tapping this entry picks a server. The right button stores its hostUrl under url_host
		// and its hostName under ice_host, then restarts at SplashActivity.
		manage.findViewById(ViewIds.tv_meet_time_2).performClick();
		rightButton(manage);
		UserAccount settings = new UserAccount(app);
		assertEquals(manage.hostUrl, settings.getString("url_host", ""));
		assertEquals(manage.hostName, settings.getString("ice_host", ""));
		assertEquals(SplashActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
	}

	@Test
	public void securingMyAccountLetsLoginUseItsPassword() throws Exception {
		SettingsAccountActivity secure = open(ViewIds.settingsAccount, SettingsAccountActivity.class);
		((TextView) secure.findViewById(ViewIds.password)).setText("yu2026");
		((TextView) secure.findViewById(ViewIds.password2)).setText("yu2026");
		secure.findViewById(ViewIds.submit).performClick();
		// Setting a password needs both fields to match; the login below then uses that password
		// for 010seed0001.
		StandIns.waitFor(() -> "yu2026".equals(backend.account("010seed0001").optString("password")));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.usernameInput.setText("010seed0001");
		login.passwordInput.setText("yu2026");
		login.loginButton.performClick();
		assertEquals(MainActivity.class.getName(), StandIns.started(app).getComponent().getClassName());

		// an account whose name is shorter than five characters
		StandIns.call("regist", "username=abcd", "password=abcd1");
		login.usernameInput.setText("abcd");
		login.passwordInput.setText("abcd1");
		login.loginButton.performClick();
		// Consumes the start, then waits until UserAccount holds the new username.
		StandIns.started(app);
		StandIns.waitFor(() -> "abcd".equals(new UserAccount(app).getUsername()));
	}

	@Test
	public void switchingAccountLogsTheChatInAsTheOtherUser() throws Exception {
		// Gives 010seed0003 the password "xiao2026" before logging in as that account.
		StandIns.call("setAcc", "apikey=010seed0003", "password=xiao2026");
		main.findViewById(ViewIds.switchAccount).performClick();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left).performClick();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, StandIns.started(app)).setup().get();

		// getAcc calls are counted before the wrong password. The unchanged count after the "密码错误"
		// toast shows the refusal made no further getAcc call.
		int asked = Collections.frequency(backend.calls, "getAcc");
		login.usernameInput.setText("010seed0003");
		login.passwordInput.setText("xiao");
		login.loginButton.performClick();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(asked, Collections.frequency(backend.calls, "getAcc"));

		login.passwordInput.setText("xiao2026");
		login.loginButton.performClick();
		assertEquals(MainActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
		com.meta.chat.stub.ChatServer chat = StandIns.chat();
		// Logging in again also connects the chat server as the new user, which the test waits to
		// see.
		StandIns.waitFor(() -> chat.isOnline("010seed0003"));
		assertEquals("010seed0003", new UserAccount(app).getUsername());
	}

	@Test
	public void helpOpensInTheWebPageAndTheRingChoiceIsKept() throws Exception {
		WebActivity web = open(ViewIds.help, WebActivity.class);
		assertEquals(AppUrls.BASE_URL + "web/help.html", shadowOf(web.webView).getLastLoadedUrl());
		// Opens the loaded URL and reads the page, to check it really comes from the server and
		// contains "帮助".
		assertTrue(new String(new java.net.URL(shadowOf(web.webView).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8").contains("帮助"));

		main.findViewById(ViewIds.tipVoiceMode).performClick();
		AlertDialog ring = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 1 of the ring dialog is kept in UserAccount as tip_ring = 1.
		shadowOf(ring).clickOnItem(1);
		assertEquals(1, new UserAccount(app).getInt("tip_ring", 0));
	}

	@Test
	public void aCrashReportIsSentAtTheNextStartAndDeleted() throws Exception {
		// a report that CrashHandler left at the last crash
		File report = new File(LogWriter.logDir, "crash-20261212-2015.cr");
		report.getParentFile().mkdirs();
		Files.write(report.toPath(), "java.lang.IllegalStateException: boom".getBytes("UTF-8"));
		File[] reports = { report };
		// Only create is run on the service; it must find the report in LogWriter.logDir, send it
		// as a "track" call, and delete the file.
		Robolectric.buildService(MsService.class).create();
		StandIns.waitFor(() -> !reports[0].exists());
		assertTrue(backend.calls.contains("track"));
	}
}
