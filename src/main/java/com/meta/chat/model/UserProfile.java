/*
 * Wraps a user's profile JSON and turns raw fields into display values: bit-flag integers are
 * tested with hasProstateFlag, numeric codes are resolved to names through DictionaryStore and
 * AreaProvider, and birthday strings are parsed with one shared yyyy-MM-dd format for age and
 * zodiac. Both stores are built from the MsApplication context in the constructors and rebuilt on
 * demand if null, so the application instance must exist before a profile is made. Static helpers
 * assemble image URLs from AppUrls.imgUrl and APP_ID, with the trailing app parameter chosen by
 * buildSuffix.
 */
package com.meta.chat.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.dao.AreaProvider;
import com.meta.chat.dao.DictionaryStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class UserProfile extends JsonModel {
	/**
	 * Indexed like Date.getMonth(): entry m is the sign that begins in month m on day
	 * zodiacDays[m], and getZodiac steps back one entry for earlier days.
	 */
	public final static String[] zodiacNames = { "水瓶座", "双鱼座", "牡羊座", "金牛座",
			"双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座" };

	/**
	 * Start day of the sign for each month, counted from January at index 0; must stay aligned
	 * with zodiacNames.
	 */
	public final static int[] zodiacDays = { 20, 19, 21, 21, 21, 22, 23, 23, 23,
			23, 22, 22 };

	boolean flagChecked = false;
	AreaProvider regionStore;

	DictionaryStore dictStore;

	/**
	 * Used by calculateAge, getZodiac and getLoginDate for both parsing and formatting.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	public UserProfile(String jsonString) {
		super(jsonString);
		regionStore = new AreaProvider(MsApplication.getInstance()
				.getApplicationContext());
		dictStore = new DictionaryStore(MsApplication.getInstance()
				.getApplicationContext());
	}

	public UserProfile(JSONObject jsonObject) {
		super(jsonObject);
		regionStore = new AreaProvider(MsApplication.getInstance()
				.getApplicationContext());
		dictStore = new DictionaryStore(MsApplication.getInstance()
				.getApplicationContext());
	}

	public int getUserId() {
		return this.getInt("userid");
	}

	public int getGroupId() {
		return this.getInt("groupid");
	}

	public String getUsername() {
		return this.getString("username");
	}

	public String getName() {
		return this.getString("name");
	}

	public int getHeight() {
		return this.getInt("height");
	}

	public Boolean hasCard() {
		return this.getBoolean("hascard");
	}

	public Boolean isVip() {
		return this.getBoolean("isvip");
	}

	public List getGifts() {
		return Goods.parseList(this.getString("gifts"), Goods.getFactory());
	}

	public JsonParams getTags() {
		return new JsonParams(this.getString("tags"));
	}

	public JsonParams getCounter() {
		return new JsonParams(this.getString("counter"));
	}

	public JsonParams getRelate() {
		// The key is case-sensitive and, unlike the other fields, starts with a capital R.
		return new JsonParams(this.getString("Relate"));
	}

	public Boolean isProstateOne() {
		return hasProstateFlag("prostate", 1);
	}

	public Boolean isProstateTwo() {
		return hasProstateFlag("prostate", 2);
	}

	public Boolean isProstateEight() {
		return hasProstateFlag("prostate", 8);
	}

	public int getProstate() {
		return this.getInt("prostate");
	}

	// checks whether the bit flag is set in the named integer field
	private Boolean hasProstateFlag(String name, int flag) {
		int prostateNumber = this.getInt(name);
		// A flag counts as set only when all its bits are set, and the >= test also rejects
		// negative values. Example: 11 (binary 1011) with flag 2 gives 11 & 2 = 2, true; with flag
		// 4 gives 0, false. A flag of 0 is true for any non-negative value.
		if (prostateNumber >= flag && (prostateNumber & flag) == flag) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Option ids from the hobby dictionary act as bit masks on the hobby field; the result is a
	 * new list of the options whose bits are set, empty when none match.
	 */
	public List getHobbies() {
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		List list = dictStore.listByType(DictionaryStore.HOBBY_TYPE);
		List result = new LinkedList();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			LabelOption option = (LabelOption) iter.next();
			if (hasProstateFlag("hobby", option.getId())) {
				result.add(option);
			}
		}
		return result;
	}
	/**
	 * Same bit-mask selection as getHobbies, against the trait dictionary and the trait field.
	 */
	public List getTraits() {
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		List list = dictStore.listByType(DictionaryStore.TRAIT_TYPE);
		List result = new LinkedList();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			LabelOption option = (LabelOption) iter.next();
			if (hasProstateFlag("trait", option.getId())) {
				result.add(option);
			}
		}
		return result;
	}

	public List getAlumItems() {
		return JsonModel.parseDefaultList(this.getString("alum"));
	}

	/**
	 * The alum field is kept as text of comma-terminated object fragments, so each add appends
	 * one: "{'item':'a'}," plus item b becomes "{'item':'a'},{'item':'b'},".
	 */
	public void addAlumItem(String item) {
		String string = this.getString("alum");
		this.putValue("alum", string + "{'item':'" + item + "'},");
	}

	public void removeAlumItem(String item) {
		// Splitting on commas drops the trailing empty piece, and every piece containing the
		// quoted item is left out, so duplicates all go. Example: "{'item':'a'},{'item':'b'},"
		// without a gives "{'item':'b'},".
		String[] items = this.getString("alum").split(",");
		String result = "";
		for (String one : items) {
			if (one.indexOf("'" + item + "'") < 0) {
				result += one + ",";
			}
		}
		this.putValue("alum", result);
	}

	public int getAge() {
		String birthday = this.getString("birthday");
		return calculateAge(birthday);
	}

	public String getImageUrl() {
		return UserProfile.buildImageUrl(this.getUsername());
	}

	/**
	 * The check runs on the string passed in; buildImageUrl passes the username with a leading U,
	 * so a username starting with VU- gets &a=0 and any other gets the app id.
	 */
	private static String buildSuffix(String user) {
		return !user.startsWith("UVU-") ? ("&a=" + AppUrls.APP_ID) : "&a=0";
	}

	public static String buildImageUrl(String user) {
		// Any username containing admin is replaced whole by admin plus APP_ID before the U prefix
		// is added.
		if (user.contains("admin")) {
			user = "admin" + AppUrls.APP_ID;
		}
		return AppUrls.imgUrl + "?key=U" + user
				+ "&imgsize=0" + buildSuffix("U" + user);
	}

	public static String buildImageUrlWithKey(String user, String key) {
		// Only the key gets the admin rewrite, here by appending APP_ID; the suffix is still
		// decided from user.
		if (key.contains("admin")) {
			key += AppUrls.APP_ID;
		}
		return AppUrls.imgUrl + "?key=" + key
				+ "&imgsize=0" + buildSuffix(user);
	}

	/**
	 * Same as buildImageUrlWithKey but without the imgsize=0 parameter.
	 */
	public static String buildImageUrlByKey(String user, String key) {
		if (key.contains("admin")) {
			key += AppUrls.APP_ID;
		}
			return AppUrls.imgUrl + "?key=" + key + buildSuffix(user);
	}

	public static String buildKeyUrl(String key) {
		// Always appends the app id, with no prefix check.
		return AppUrls.imgUrl + "?key=" + key
				+ "&imgsize=0" + "&a=" + AppUrls.APP_ID;
	}

	public static String buildTypeUrl(String key) {
		// Adds type=1 and, unlike buildKeyUrl, no imgsize parameter.
		return AppUrls.imgUrl + "?type=1&key=" + key + "&a=" + AppUrls.APP_ID;
	}

	public int getBalance() {
		return this.getInt("balance");
	}

	public static int calculateAge(String birthday) {
		// Default when the birthday can't be parsed; appending an empty string turns null into the
		// text null, which also fails to parse and yields 20.
		int result = 20;
		try {
			Date date = dateFormat.parse(birthday + "");
			Date today = new Date();
			// Only calendar years are subtracted, so month and day are ignored: born in December
			// and checked in January of the next year gives 1. The 1900 offset of getYear cancels
			// out.
			result = today.getYear() - date.getYear();
		} catch (ParseException pex) {
			result = 20;
		}
		return result;
	}

	public String getZodiac() {

		try {
			// A parse failure skips to the final return and yields the last sign.
			Date date = dateFormat.parse(this.getString("birthday"));
			int month = date.getMonth();
			// before the sign's start day the date belongs to the previous sign
			if (date.getDate() < zodiacDays[month]) {
				month--;
			}
			// month is -1 only for January before day 20, which belongs to the last entry, reached
			// by the return below. Example: March 5 gives month 2, and 5 < 21 moves it to entry 1;
			// March 25 keeps entry 2.
			if (month >= 0) {
				return zodiacNames[month];
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return zodiacNames[11];
	}

	public int getSex() {
		return this.getInt("sex");
	}

	public String getRegionName() {
		String result = "";
		// A region code of 0 means unset and gives an empty string without touching the store;
		// otherwise the full name comes from AreaProvider, rebuilt first if null.
		if (this.getInt("region") != 0) {
			if (regionStore == null) {
				regionStore = new AreaProvider(MsApplication.getInstance()
						.getApplicationContext());
			}
			result = regionStore.getFullName(this.getInt("region"));
		}
		return result;
	}

	public String getNativeName() {
		String result = "";
		if (this.getInt("native") != 0) {
			if (regionStore == null) {
				regionStore = new AreaProvider(MsApplication.getInstance()
						.getApplicationContext());
			}
			result = regionStore.getFullName(this.getInt("native"));
		}
		return result;
	}

	public String getMarriage() {
		// Like the other dictionary lookups below, rebuilds the store if it is null, then maps the
		// stored code to its name for the given dictionary type.
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		return dictStore.getName(this.getInt("mar"),
				DictionaryStore.MARRIAGE_TYPE);
	}

	public String getEducation() {
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		return dictStore.getName(this.getInt("edu"),
				DictionaryStore.EDUCATION_TYPE);
	}

	public String getTrade() {
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		return dictStore.getName(this.getInt("trade"),
				DictionaryStore.TRADE_TYPE);
	}

	public String getIncome() {
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		// The JSON key is spelled incom, matching getIncomeCondition.
		return dictStore.getName(this.getInt("incom"),
				DictionaryStore.INCOME_TYPE);
	}

	public String getHouse() {
		int flag = this.getInt("hous");
		// Only 1 yields the label; 0 and every other value yield an empty string.
		return (flag == 1) ? "有" : (flag == 0 ? "" : "");
	}

	public String getCar() {
		int flag = this.getInt("car");
		return (flag == 1) ? "有" : (flag == 0 ? "" : "");
	}

	public String getBlood() {
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		return dictStore.getName(this.getInt("blood"),
				DictionaryStore.BLOOD_TYPE);
	}

	public String getPartner() {
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		return dictStore.getName(this.getInt("part"),
				DictionaryStore.PARTNER_TYPE);
	}

	public String getLiving() {
		if (dictStore == null) {
			dictStore = new DictionaryStore(MsApplication.getInstance()
					.getApplicationContext());
		}
		return dictStore.getName(this.getInt("live"),
				DictionaryStore.LIVING_TYPE);
	}

	public String getProfile() {
		return this.getString("profile");
	}

	public JsonParams getCondition() {
		// Each condition getter below parses the cond string again, so keep the returned
		// JsonParams when reading several values.
		return new JsonParams(this.getString("cond"));
	}

	public String getAgeMin() {
		return getCondition().getString("age1");
	}

	public String getAgeMax() {
		return getCondition().getString("age2");
	}

	public String getHeightMin() {
		return getCondition().getString("hei1");
	}

	public String getHeightMax() {
		return getCondition().getString("hei2");
	}

	public int getRegionCondition() {
		return getCondition().getInt("region");
	}

	public int getNativeCondition() {
		return getCondition().getInt("native");
	}

	public String getEducationCondition() {
		return getCondition().getString("edu");
	}

	public String getMarriageCondition() {
		return getCondition().getString("mar");
	}
	
	public String getIncomeCondition() {
		return getCondition().getString("incom");
	}
	
	public String getTradeCondition() {
		return getCondition().getString("trade");
	}
	
	public String getProfileCondition() {
		return getCondition().getString("profile");
	}

	public String getLoginDate() {
		Date date = new Date();
		try {
			// An empty or unparseable logindate falls back to today's date; a parsed value is
			// formatted again, so the output is always in yyyy-MM-dd form.
			if (!TextUtils.isEmpty(this.getString("logindate"))) {
				date = dateFormat.parse(this.getString("logindate"));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateFormat.format(date);
	}
	public String getMobile()
	{
		// An empty or null value gives a fixed placeholder text instead of an empty string.
		if(!TextUtils.isEmpty(this.getString("mob")))
		return this.getString("mob");
		else
			return "未填写";
	}
	/**
	 * Returns a UserProfileFactory for code that builds objects from JSON through JsonFactory.
	 */
	public static JsonFactory createFactory() {
		return new UserProfileFactory();
	}
}
