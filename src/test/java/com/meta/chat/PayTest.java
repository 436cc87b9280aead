/*
 * Robolectric tests follow 阿杰 from the settings page of MainActivity, or from a directly built pay
 * screen, through the goods lists to PayTypeActivity and its channels and on to the
 * PayBankActivity card forms. They check the pay and gid extras passed along, the orders and calls
 * the stub backend records, the pages and dialogs each channel opens, and the account balance.
 * showSettings must run before a test uses main. build() and payBank() assert the class of each
 * started screen before building it, so a wrong navigation fails at once.
 */
package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.base.app.ViewIds;
import com.meta.chat.stub.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * The pay screens as 阿杰 reaches them. The backend's payment channels and the billing stand-ins
 * never report a payment; only the test's own credit() gives him gold.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private Application app;
	private BackendServer backend;
	/**
	 * Set only by showSettings.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointFreshApp(app);
		backend = StandIns.backend();
	}

	private void showSettings() {
		main = Robolectric.buildActivity(MainActivity.class, StandIns.logIn(app, "010seed0002")).setup().get();
		// Index 3 is the settings page, where the recharge and shop entries sit.
		main.pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(app).clearNextStartedActivities();
	}

	private <T extends Activity> T build(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Picks the first item of the activity's goods list once it has loaded. */
	private void pickFirst(Activity activity) {
		AdapterView list = (AdapterView) activity.findViewById(ViewIds.goodsList);
		// Goods load asynchronously, so the list is clicked only after its adapter holds at least
		// one item.
		StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(list.getAdapter().getView(0, null, (ViewGroup) list), 0, 0);
	}

	private PayTypeActivity payType(int pay, int gid) {
		// Builds the channel screen directly with the pay amount and goods id, skipping the goods
		// pickers.
		return build(PayTypeActivity.class, new Intent(app, PayTypeActivity.class).putExtra("pay", pay).putExtra("gid", gid));
	}

	private PayBankActivity payBank(PayTypeActivity type, int channel) {
		// The channel's click starts PayBankActivity, which is then built from that intent.
		type.findViewById(channel).performClick();
		return build(PayBankActivity.class, StandIns.started(app));
	}

	@Test
	public void rechargingGoldShowsMyBalanceAndGoesOnToTheChannels() throws Exception {
		backend.credit("010seed0002", 25);
		showSettings();
		main.findViewById(ViewIds.serversetting).performClick();
		PayActivity pay = build(PayActivity.class, StandIns.started(app));
		StandIns.waitFor(() -> ((TextView) pay.findViewById(ViewIds.goldRemains)).getText().toString().equals("25"));
		pickFirst(pay);
		Intent next = StandIns.started(app);
		assertEquals(PayTypeActivity.class.getName(), next.getComponent().getClassName());
		// The first recharge item passes a pay of 10 and a gid of 21 to the channel screen.
		assertEquals(10, next.getIntExtra("pay", -1));
		assertEquals(21, next.getIntExtra("gid", -1));
	}

	@Test
	public void packagesAndVipGoOnToTheChannels() throws Exception {
		showSettings();
		main.findViewById(ViewIds.server).performClick();
		ShopActivity shop = build(ShopActivity.class, StandIns.started(app));
		pickFirst(shop);
		Intent next = StandIns.started(app);
		assertEquals(PayTypeActivity.class.getName(), next.getComponent().getClassName());
		// The first shop package carries gid 11.
		assertEquals(11, next.getIntExtra("gid", -1));

		// the VIP page, as the builds whose pay page it is start it
		PayVipActivity vip = build(PayVipActivity.class, new Intent(app, PayVipActivity.class));
		// The click is repeated inside the wait until an activity starts, since the VIP items may
		// not be ready on the first click.
		StandIns.waitFor(() -> {
			vip.findViewById(ViewIds.vip_1_month_Subject).performClick();
			return shadowOf(app).peekNextStartedActivity() != null;
		});
		next = StandIns.started(app);
		assertEquals(PayTypeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(31, next.getIntExtra("gid", -1));

	}

	@Test
	public void aPackageIsBoughtWithGoldIHold() throws Exception {
		// With 40 gold, picking the first package buys it with gold: hascard becomes true and 40
		// minus 30 leaves 10.
		backend.credit("010seed0002", 40);
		showSettings();
		main.findViewById(ViewIds.server).performClick();
		ShopActivity shop = build(ShopActivity.class, StandIns.started(app));
		pickFirst(shop);
		StandIns.waitFor(() -> "true".equals(backend.account("010seed0002").optString("hascard")));
		assertEquals(10, backend.account("010seed0002").getInt("balance"));
		StandIns.waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
		// the next pick goes by the gold that is left: too little, so on to the channels
		StandIns.waitFor(() -> new com.meta.chat.cache.UserAccount(app).getUserInfo().getBalance() == 10);
		pickFirst(shop);
		assertEquals(PayTypeActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
	}

	@Test
	public void eachChannelGoesWhereItsReplySays() throws Exception {
		showSettings();
		PayTypeActivity type = payType(30, 11);
		// The credit channel opens the card form in mode paytype_credit.
		assertEquals("paytype_credit", payBank(type, ViewIds.paytype_credit).curMode);

		type.findViewById(ViewIds.paytype_alipay).performClick();
		Intent web = StandIns.started(app);
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").contains("pay?order="));
		// The returned page, fetched over the URL, names the first recorded order and the amount
		// of 30.
		String page = new String(new java.net.URL(web.getStringExtra("url")).openStream().readAllBytes(), "UTF-8");
		assertTrue(page.contains(backend.orders.get(0).getString("order")) && page.contains("30"));

		type.findViewById(ViewIds.paytype_weixin).performClick();
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left) != null);
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left).performClick();

		type.findViewById(ViewIds.paytype_score).performClick();
		((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.et_uname)).setText("13800000000");
		ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
		StandIns.waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
		// The score channel sends an SMS to the fixed number once a phone number is entered.
		assertEquals("10690000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());

		// Across the four channel clicks the backend records three orders, each for 30, and no
		// gold arrives.
		assertEquals(3, backend.orders.size());
		for (JSONObject order : backend.orders) {
			assertEquals("30", order.getString("amt"));
		}
		assertEquals(0, backend.account("010seed0002").getInt("balance"));
	}

	@Test
	public void aBankCardGoesToUnionPayAndMyAccountIsFetchedAgain() throws Exception {
		showSettings();
		PayBankActivity bank = payBank(payType(30, 11), ViewIds.paytype_bank);
		AdapterView banks = (AdapterView) bank.findViewById(ViewIds.bankGrid);
		// Picking the third bank in the grid sets the form's mode to bankGrid.
		banks.performItemClick(banks.getAdapter().getView(2, null, (ViewGroup) banks), 2, 2);
		assertEquals("bankGrid", bank.curMode);
		((TextView) bank.findViewById(ViewIds.cardNo)).setText("6222020200112233445");
		((TextView) bank.findViewById(ViewIds.uname)).setText("阿杰");
		((TextView) bank.findViewById(ViewIds.uid)).setText("110101200009031234");
		((TextView) bank.findViewById(ViewIds.phone)).setText("13800000000");
		// Baseline, so the wait below sees exactly one fresh account fetch after submitting.
		int fetched = Collections.frequency(backend.calls, "getAcc");
		bank.findViewById(ViewIds.submit).performClick();
		Intent unionPay = StandIns.started(app);
		assertEquals(com.unionpay.uppay.PayActivity.class.getName(), unionPay.getComponent().getClassName());
		// Submitting a bank card starts the UnionPay activity and fetches the account once more.
		StandIns.waitFor(() -> Collections.frequency(backend.calls, "getAcc") == fetched + 1);
		JSONObject order = backend.orders.get(0);
		assertEquals("6222020200112233445", order.getString("cardno"));
		assertEquals(0, backend.account("010seed0002").getInt("balance"));

		// a credit card answers with a page, a phone card with a notice
		PayBankActivity credit = payBank(payType(30, 11), ViewIds.paytype_credit);
		((TextView) credit.findViewById(ViewIds.cardNo)).setText("4392250012345678");
		((TextView) credit.findViewById(ViewIds.uname)).setText("阿杰");
		((TextView) credit.findViewById(ViewIds.uid)).setText("110101200009031234");
		((TextView) credit.findViewById(ViewIds.phone)).setText("13800000000");
		credit.findViewById(ViewIds.submit).performClick();
		assertEquals(WebActivity.class.getName(), StandIns.started(app).getComponent().getClassName());

		PayBankActivity phone = payBank(payType(30, 11), ViewIds.paytype_phone);
		((RadioButton) phone.findViewById(ViewIds.rbYD)).setChecked(true);
		((TextView) phone.findViewById(ViewIds.cardNo)).setText("1234567890123");
		((TextView) phone.findViewById(ViewIds.pwd)).setText("12345678");
		phone.findViewById(ViewIds.submit).performClick();
		// the loading dialog shows first; the notice follows once the reply is read
		StandIns.waitFor(() -> backend.orders.size() == 3 && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left) != null);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left));
	}

	@Test
	public void aCardFormWithAnEmptyFieldSendsNothing() throws Exception {
		showSettings();
		PayBankActivity credit = payBank(payType(30, 11), ViewIds.paytype_credit);
		((TextView) credit.findViewById(ViewIds.cardNo)).setText("4392250012345678");
		((TextView) credit.findViewById(ViewIds.uid)).setText("110101200009031234");
		((TextView) credit.findViewById(ViewIds.phone)).setText("13800000000");
		credit.findViewById(ViewIds.submit).performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		// One second of idling gives any asynchronous send time to reach the backend, so the empty
		// order list proves nothing was sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, backend.orders.size());
	}
}
