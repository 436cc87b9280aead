/*
 * Lets the user edit the conditions for the partner they want and sends them off as a "setCond"
 * request. The profile arrives as a string in the "userInfo" extra. initData parses it, setupViews
 * builds every spinner with an unlimited first entry, and only then does showUserInfo preselect
 * the saved values, because it needs the adapters in place. The save button's listener is handed
 * this activity, and saveCondition dispatches the conditions through BridgeHandler and shows a
 * loading dialog. The reply comes back through onMessage, which on success returns the server's
 * answer to the caller as the "u" extra and closes the screen.
 */
package com.meta.chat;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.dao.AreaProvider;
import com.meta.chat.dao.DictionaryStore;
import com.meta.chat.util.Logger;
import com.meta.chat.util.SpinnerUtils;
import com.meta.chat.model.FilterOption;
import com.meta.chat.model.LabelOption;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.CustomSpinner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 编辑希望的Ta的条件
 */
public class TaProfileEditActivity extends MasterActivity implements MessageListener {
	// Views
	EditText profileText;
	CustomSpinner minAgeSpinner, maxAgeSpinner;
	CustomSpinner minHeightSpinner, maxHeightSpinner;

	CustomSpinner regionProvSpinner, regionCitySpinner; // 居住地
	CustomSpinner nativeProvSpinner, nativeCitySpinner; // 籍贯
	CustomSpinner marriageSpinner, tradeSpinner, eduSpinner, incomeSpinner;

	// DAO数据库访问对象
	DictionaryStore optionDao;
	AreaProvider regionDao;
	Context context;
	UserProfile userInfo;

	/**
	 * Saved region and native conditions and the upper age and height bounds, copied from the
	 * parsed profile before any view is built.
	 */
	int regionCode, nativeCode;
	String maxAge, maxHeight;
	FilterOption defaultRegion = FilterOption.createUnlimited(); // 不限
	FilterOption defaultNativeRegion = FilterOption.createUnlimited(); // 不限

	List hlist0 = new ArrayList();
	List hlist1 = new ArrayList();

	/**
	 * Display strings for the age and height spinners, filled once in setupViews with "不限" at
	 * index 0 followed by the numbers.
	 */
	List ageList = new LinkedList();
	List heightList = new LinkedList();

	/**
	 * Dictionary entries for the four option spinners, each with an unlimited LabelOption inserted
	 * at index 0.
	 */
	List marriageOptions, tradeOptions, eduOptions, incomeOptions;

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	/**
	 * Runs setup in a fixed order. Fields are read from the profile first, and setupViews then
	 * looks views up by id, so the layout from initViews must already be set. showUserInfo comes
	 * last because it selects items in adapters that setupViews creates.
	 */
	@Override
	protected void initData() {
		context = this;
		String data = getIntent().getStringExtra("userInfo");
		userInfo = new UserProfile(data);
		regionCode = userInfo.getRegionCondition();
		nativeCode = userInfo.getNativeCondition();
		maxHeight = userInfo.getHeightMax();
		maxAge = userInfo.getAgeMax();
		setupViews();
		showUserInfo(userInfo); // 显示用户信息
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.dialog_profile_ta);
	}

	/**
	 * Selections made here override the index 0 defaults from setupViews. For the four option
	 * spinners, a code with no matching entry leaves the spinner on its unlimited entry. Only the
	 * minimum age and height are selected by text, and each region pair is selected through its
	 * province spinner.
	 */
	private void showUserInfo(UserProfile userInfo) {
		Logger.logInfo("userInfo", userInfo.toString());
		SpinnerUtils.selectByText(minAgeSpinner, userInfo.getAgeMin());
		SpinnerUtils.selectByText(minHeightSpinner, userInfo.getHeightMin());
		SpinnerUtils.selectRegion(context, nativeProvSpinner, userInfo.getNativeCondition());
		SpinnerUtils.selectRegion(context, regionProvSpinner, userInfo.getRegionCondition());
		selectSpinnerItem(marriageSpinner, userInfo.getMarriageCondition());
		selectSpinnerItem(tradeSpinner, userInfo.getTradeCondition());
		selectSpinnerItem(eduSpinner, userInfo.getEducationCondition());
		selectSpinnerItem(incomeSpinner, userInfo.getIncomeCondition());
		profileText.setText(userInfo.getProfileCondition());
	}

	/**
	 * Binds every spinner, gives each its adapter and listeners, and selects index 0, so an
	 * untouched spinner means unlimited.
	 */
	private void setupViews() {
		minAgeSpinner = (CustomSpinner) findViewById(ViewIds.age1);
		maxAgeSpinner = (CustomSpinner) findViewById(ViewIds.age2);
		minHeightSpinner = (CustomSpinner) findViewById(ViewIds.hei1);
		maxHeightSpinner = (CustomSpinner) findViewById(ViewIds.hei2);
		regionProvSpinner = (CustomSpinner) findViewById(ViewIds.region_prov);
		regionCitySpinner = (CustomSpinner) findViewById(ViewIds.region_city);
		nativeProvSpinner = (CustomSpinner) findViewById(ViewIds.native_prov);
		nativeCitySpinner = (CustomSpinner) findViewById(ViewIds.native_city);
		marriageSpinner = (CustomSpinner) findViewById(ViewIds.s_mar);
		tradeSpinner = (CustomSpinner) findViewById(ViewIds.s_trade);
		eduSpinner = (CustomSpinner) findViewById(ViewIds.s_edu);
		incomeSpinner = (CustomSpinner) findViewById(ViewIds.s_incom);
		profileText = (EditText) findViewById(ViewIds.et_ta_profile);

		setTitleText("设置条件");
		setRightButton(StringRes.icon_ok, new TaProfileEditSaveListener(this));

		regionProvSpinner = (CustomSpinner) findViewById(ViewIds.region_prov);
		regionProvSpinner.setItemsTitle("省份");
		regionCitySpinner = (CustomSpinner) findViewById(ViewIds.region_city);
		regionCitySpinner.setItemsTitle("城市");

		nativeProvSpinner = (CustomSpinner) findViewById(ViewIds.native_prov);
		nativeProvSpinner.setItemsTitle("省份");
		nativeCitySpinner = (CustomSpinner) findViewById(ViewIds.native_city);
		nativeCitySpinner.setItemsTitle("城市");

		marriageSpinner = (CustomSpinner) findViewById(ViewIds.s_mar);
		marriageSpinner.setItemsTitle("婚史");
		tradeSpinner = (CustomSpinner) findViewById(ViewIds.s_trade);
		tradeSpinner.setItemsTitle("行业");
		eduSpinner = (CustomSpinner) findViewById(ViewIds.s_edu);
		eduSpinner.setItemsTitle("学历");
		incomeSpinner = (CustomSpinner) findViewById(ViewIds.s_incom);
		incomeSpinner.setItemsTitle("收入");

		optionDao = new DictionaryStore(context);
		regionDao = new AreaProvider(context);

		// 地区选项设置 区域
		List regions = regionDao.listByParent(-1);
		// Index 0 of the province list is the unlimited option, so the real provinces start at
		// index 1. The same list instance backs both province adapters, so any later change to it
		// shows in both spinners.
		regions.add(0, FilterOption.createUnlimited());
		regionProvSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, regions));
		regionProvSpinner.setOnItemSelectedListener(new TaProfileEditItemSelectedListener(this));
		regionCitySpinner.setOnItemSelectedListener(new TaProfileEditSpinnerListener(this));
		// 地区选项设置 籍贯
		nativeProvSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, regions));
		nativeProvSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, regions));
		nativeProvSpinner.setOnItemSelectedListener(new CategorySelectListener(this));
		nativeCitySpinner.setOnItemSelectedListener(new CategoryBindListener(this));
		// 婚史、行业、学历、收入选项，首项为不限
		marriageOptions = optionDao.listByType(DictionaryStore.MARRIAGE_TYPE);
		// selectSpinnerItem casts every adapter item to LabelOption, so the unlimited entry added
		// first must be of that type too.
		marriageOptions.add(0, LabelOption.createUnlimited());

		tradeOptions = optionDao.listByType(DictionaryStore.TRADE_TYPE);
		tradeOptions.add(0, LabelOption.createUnlimited());

		eduOptions = optionDao.listByType(DictionaryStore.EDUCATION_TYPE);
		eduOptions.add(0, LabelOption.createUnlimited());

		incomeOptions = optionDao.listByType(DictionaryStore.INCOME_TYPE);
		incomeOptions.add(0, LabelOption.createUnlimited());

		// Heights run from 150 to 189, 41 entries with the unlimited one, so index k above 0
		// stands for 149 + k; for example, index 21 is "170".
		heightList.add("不限");
		for (int i = 150; i < 190; i++) {
			heightList.add(String.valueOf(i));
		}

		// Ages run from 16 to 99, 85 entries in all with the unlimited one, so index k above 0
		// stands for 15 + k; for example, index 10 is "25".
		ageList.add("不限");
		for (int i = 16; i < 100; i++) {
			ageList.add(String.valueOf(i));
		}
		// The minimum and maximum height spinners share one list, as do the two age spinners
		// below, so both ends offer the same choices.
		minHeightSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, heightList));
		maxHeightSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, heightList));
		minHeightSpinner.setSelection(0);
		maxHeightSpinner.setSelection(0);
		minHeightSpinner.setOnItemSelectedListener(new HeightRangeListener(this));
		maxHeightSpinner.setOnItemSelectedListener(new HeightSelectListener(this));

		minAgeSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, ageList));
		maxAgeSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, ageList));
		minAgeSpinner.setSelection(0);
		maxAgeSpinner.setSelection(0);
		minAgeSpinner.setOnItemSelectedListener(new AgeRangeListener(this));
		maxAgeSpinner.setOnItemSelectedListener(new AgeSelectListener(this));

		marriageSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, marriageOptions));
		marriageSpinner.setSelection(0);

		tradeSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, tradeOptions));
		tradeSpinner.setSelection(0);
		eduSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, eduOptions));
		eduSpinner.setSelection(0);

		incomeSpinner.setAdapter(new ArrayAdapter(context, LayoutRes.dialog_list_item, incomeOptions));
		incomeSpinner.setSelection(0);
	}

	/**
	 * 选中id与code相同的选项
	 */
	public void selectSpinnerItem(CustomSpinner spinner, String code) {
		// Compares the string form of each item's numeric id with code and selects the first hit;
		// with code "3", the entry whose getId() is 3 gets picked. If no entry matches, or code is
		// null, the selection is left as it was.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			String id = String.valueOf(((LabelOption) spinner.getAdapter().getItem(i)).getId());
			if (id.equals(code)) {
				spinner.setSelection(i);
				return;
			}
		}
	}

	/**
	 * Sends the wanted partner's age, height, region, native place, edu, mar, incom, trade and
	 * profile.
	 */
	public void saveCondition(int yearMin, int yearMax, int heightMin, int heightMax, int region, int nativeRegion, int mar, int edu, int trade, int incom, String profile) {
		// The "setCond" tag given here is what onMessage checks to recognise the reply to this
		// request.
		ResultHandler h = new ResultHandler(context, this, "setCond");
		String format = "{'userid':'{userid}','username':'{username}','groupid':'{groupid}','name':'{name}','appid':'{appid}','mob':'{mob}','birthday':'{birthday  t=yyyy-MM-dd}','sex':'{sex}','height':'{height}','region':'{region}'," +
				"'native':'{native}','mar':'{mar}','edu':'{edu}','trade':'{trade}','incom':'{incom}','hous':'{hous}','car':'{car}','blood':'{blood}','part':'{part}','live':'{live}'," +
				"'trait':'{trait}','hobby':'{hobby}','profile':'{profile}','logindate':'{logindate}','totalview':'{totalview}','prostate':'{prostate}','hascard':'{card}','isvip':'{isvip}'," +
				"'cond':\"<cond>{'age1':'{age1}','age2':'{age2}','hei1':'{hei1}','hei2':'{hei2}','region':'{region}','native':'{native}','mar':'{mar}','trade':'{trade}','edu':'{edu}','incom':'{incom}','profile':'{profile}'}</cond>\"," +
				"'tags':\"<tags>{'tag0':'{tag0}','tag1':'{tag1}','tag2':'{tag2}','tag3':'{tag3}','tag4':'{tag4}','tag5':'{tag5}','tag6':'{tag6}','tag7':'{tag7}','tag8':'{tag8}','tag9':'{tag9}','tag10':'{tag10}','tag11':'{tag11}','tag12':'{tag12}','tag13':'{tag13}','tag14':'{tag14}','tag15':'{tag15}','tag16':'{tag16}','tag17':'{tag17}','tag18':'{tag18}','tag19':'{tag19}','tag20':'{tag20}','tag21':'{tag21}'}</tags>\"," +
				"'gifts':\"<gifts>{'qty':'{qty}',<good>'title':'{subject}','pic':'<ThumbnailAtt>{filepath}</ThumbnailAtt>'</good>},</gifts>\"," +
				"'alum':\"<alum>{'item':'{item}'},</alum>\"," +
				"'Relate':\"<Relate>{'fav':'{fav}','denys':'{denys}','msgs':'{msgs}'}</Relate>\"},'balance':'{balance}','counter':'{<counter>\"chat\":\"{count4}\"</counter>}'}";
		// The template of placeholders goes with the request as its "format" extra, and the
		// wanted-partner values follow as separate extras.
		h.putExtra("format", format);
		h.putExtra("Age1", yearMin);
		h.putExtra("Age2", yearMax);
		h.putExtra("Hei1", heightMin);
		h.putExtra("Hei2", heightMax);
		h.putExtra("region", region);
		h.putExtra("native", nativeRegion);
		h.putExtra("edu", edu);
		h.putExtra("mar", mar);
		h.putExtra("incom", incom);
		h.putExtra("trade", trade);
		h.putExtra("profile", profile);
		BridgeHandler.getInstance().dispatch(h);
		// The loading dialog shown after dispatch stays up until onMessage hides it, whatever the
		// outcome.
		showLoadingDialog();
	}

	@Override
	public void onMessage(int resultCode, Object obj, String tag) {
		hideProgressDialog();
		// Success needs both the "setCond" tag and result code 1. Any other code or tag only shows
		// the failure toast and keeps the screen open for another try.
		if (tag.equals("setCond") && resultCode == 1) {
			showToast("希望的Ta修改成功");
			Intent intent = new Intent();
			intent.putExtra("u", obj.toString());
			// The caller receives result code 1 and the reply's string form under "u".
			setResult(1, intent);
			finish();
		} else {
			showToast("希望的Ta修改失败");
		}
	}

	@Override
	protected void initListeners() {
	}
}
