/*
 * Displays one user's profile: their own details, their partner preferences, tag counts and
 * received gifts. The constructors inflate the layout and bind its views. After that,
 * setPermissions decides which sections and edit buttons show, and setUser fills the text rows,
 * tag chips and gift grid from a UserProfile. setInfoText and the contact logic in setUser both
 * read the isSelf flag set by setPermissions, so calling setUser first treats the viewer as
 * someone else. showPreference turns the partner conditions into text with the help of the area
 * and dictionary helpers.
 */
package com.meta.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.ArrayResources;
import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.GiftGridAdapter;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.dao.AreaProvider;
import com.meta.chat.dao.DictionaryStore;
import com.meta.chat.util.NumberParser;
import com.meta.chat.util.Logger;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.LabelOption;
import com.meta.chat.model.UserProfile;

import java.util.LinkedList;
import java.util.List;

public class ProfileView extends LinearLayout implements View.OnClickListener,
		MessageListener {
	TextView age, region, marriage, trade, height, nativePlace, edu, income,
			house, constellation, part, car, blood, live, trait, hobby, profile,
			taAge, taRegion, taMarriage, taTrade, taHeight, taNative, taEdu,
			taIncome, taProfile;
	private TextView profileContact;
	FlowView wordFlow;
	private TextView editMe, editTa;
	private GridView giftGrid;
	GiftGridAdapter giftAdapter;
	/**
	 * Shared with giftAdapter, so setUser refills it in place and notifies the adapter instead of
	 * replacing it.
	 */
	List gifts = new LinkedList();

	UserProfile user;
	Context context;

	AreaProvider regionHelper;
	DictionaryStore dictHelper;
	/**
	 * False until setPermissions changes it; read by setInfoText and setUser.
	 */
	Boolean isSelf = false;

	public ProfileView(Context context) {
		super(context);

		this.context = context;
		regionHelper = new AreaProvider(context);
		dictHelper = new DictionaryStore(context);

		setupContentView(context);
	}

	public ProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		regionHelper = new AreaProvider(context);
		dictHelper = new DictionaryStore(context);

		setupContentView(context);
	}

	private void bindViews() {
		age = (TextView) findViewById(ViewIds.tv_age);
		region = (TextView) findViewById(ViewIds.tv_region);
		marriage = (TextView) findViewById(ViewIds.tv_mar);
		trade = (TextView) findViewById(ViewIds.tv_trade);
		height = (TextView) findViewById(ViewIds.tv_height);
		nativePlace = (TextView) findViewById(ViewIds.tv_native);
		edu = (TextView) findViewById(ViewIds.tv_edu);
		income = (TextView) findViewById(ViewIds.tv_incom);
		house = (TextView) findViewById(ViewIds.tv_isHous);
		constellation = (TextView) findViewById(ViewIds.tv_constellation);
		part = (TextView) findViewById(ViewIds.tv_part);
		car = (TextView) findViewById(ViewIds.tv_isCar);
		blood = (TextView) findViewById(ViewIds.tv_blood);
		live = (TextView) findViewById(ViewIds.tv_isLive);
		trait = (TextView) findViewById(ViewIds.tv_trait);
		hobby = (TextView) findViewById(ViewIds.tv_hobby);
		profile = (TextView) findViewById(ViewIds.tv_profile);
		profileContact = (TextView) findViewById(ViewIds.tv_profile_contact);

		taAge = (TextView) findViewById(ViewIds.tv_taAge);
		taRegion = (TextView) findViewById(ViewIds.tv_taRegion);
		taMarriage = (TextView) findViewById(ViewIds.tv_taMar);
		taTrade = (TextView) findViewById(ViewIds.tv_taTrade);
		taHeight = (TextView) findViewById(ViewIds.tv_taHeight);
		taNative = (TextView) findViewById(ViewIds.tv_taNative);
		taEdu = (TextView) findViewById(ViewIds.tv_taEdu);
		taIncome = (TextView) findViewById(ViewIds.tv_taIncom);
		taProfile = (TextView) findViewById(ViewIds.tv_taProfile);

		editTa = (TextView) findViewById(ViewIds.iv_edit_ta);
		editMe = (TextView) findViewById(ViewIds.iv_edit_me);

		wordFlow = (FlowView) findViewById(ViewIds.tv_wordflow);
		wordFlow.setCallback(new WordsFlowHeightCallback(this));

		giftGrid = (GridView) findViewById(ViewIds.gv_gift);
		giftAdapter = new GiftGridAdapter(context, gifts);
		giftGrid.setAdapter(giftAdapter);
	}

	public void setOnClickListenerEdit(OnClickListener onclick) {
		editMe.setOnClickListener(onclick);
		editTa.setOnClickListener(onclick);
	}

	public void setOnClickListenerVip(OnClickListener onclick) {
		profileContact.setOnClickListener(onclick);
	}

	private void setupContentView(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this view as the root adds the layout's views as children, which is why
		// bindViews can then find them by id.
		inflater.inflate(LayoutRes.view_profile, this);
		this.bindViews();
	}

	public void setPermissions(Boolean isSelf, Boolean showInfo,
			Boolean showAward) {
		this.isSelf = isSelf;
		// Award, gift and info sections hidden by this method are never made visible again here,
		// while the two edit buttons are switched both ways.
		if (isSelf) {
			editTa.setVisibility(View.VISIBLE);
			editMe.setVisibility(View.VISIBLE);

			findViewById(ViewIds.award).setVisibility(View.GONE);
			findViewById(ViewIds.gift).setVisibility(View.GONE);
		} else {
			editTa.setVisibility(View.GONE);
			editMe.setVisibility(View.GONE);
		}

		if (!showInfo) {
			findViewById(ViewIds.lay_info_me).setVisibility(View.GONE);
			findViewById(ViewIds.lay_info_ta).setVisibility(View.GONE);
		}

		if (!showAward) {
			findViewById(ViewIds.award).setVisibility(View.GONE);
			findViewById(ViewIds.gift).setVisibility(View.GONE);
		}
	}

	public void setInfoText(int layId, TextView textView, String text,
			String append) {
		// An empty value hides the whole row only on another user's profile and only when APP_ID
		// is not "1"; otherwise the row stays and its text is left unchanged.
		if (TextUtils.isEmpty(text)) {
			if (!isSelf && !AppUrls.APP_ID.equals("1"))
				findViewById(layId).setVisibility(View.GONE);
		} else {
			textView.setText(text + append);
		}
	}

	public void setUser(UserProfile user) {
		UserAccount userAccount = new UserAccount(context);
		this.user = user;
		// 基本属性

		setInfoText(ViewIds.lay_age, age, user.getAge() + "", "岁");
		// Like age above, height is turned into a string first, so it is never empty and its row
		// always shows, even for 0.
		setInfoText(ViewIds.lay_height, height, user.getHeight() + "", "cm");
		setInfoText(ViewIds.lay_region, region, user.getRegionName(), "");
		setInfoText(ViewIds.lay_native, nativePlace, user.getNativeName(), "");
		setInfoText(ViewIds.lay_mar, marriage, user.getMarriage(), "");
		setInfoText(ViewIds.lay_trade, trade, user.getTrade(), "");
		setInfoText(ViewIds.lay_edu, edu, user.getEducation(), "");
		setInfoText(ViewIds.lay_incom, income, user.getIncome(), "");
		setInfoText(ViewIds.lay_isHous, house, user.getHouse(), "");
		setInfoText(ViewIds.lay_isCar, car, user.getCar(), "");
		setInfoText(ViewIds.lay_part, part, user.getPartner(), "");
		setInfoText(ViewIds.lay_blood, blood, user.getBlood(), "");
		setInfoText(ViewIds.lay_isLive, live, user.getLiving(), "");
		setInfoText(ViewIds.lay_constellation, constellation,
				user.getZodiac(), "");
		
		//不显示管理员 联系方式 遮挡
		if(user.getUsername().equals("admin") || ((AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("9"))&& !isSelf)){
			// The contact row is removed for the admin account, and also on other users' profiles
			// when APP_ID is 4, 6 or 9.
			findViewById(ViewIds.lay_contact_info).setVisibility(View.GONE);
		}else{
			// vip方可查看
			if (userAccount.getUserInfo().isVip() || isSelf) {
				// The mobile number is shown only to VIP viewers or to the profile's owner; other
				// viewers see a prompt in a pink colour instead.
				profileContact.setText(user.getMobile());
				profileContact.setTextColor(Color.BLACK);
			} else {
				profileContact.setText("VIP会员可见 (查看)");
				profileContact.setTextColor(Color.parseColor("#ff8080"));
			}
		}
		
		String traitText = "";
		// Each label is followed by a space, so one trait "A" gives "A ". With no traits the text
		// is empty, and the empty-row rule of setInfoText applies.
		for (int i = 0; i < user.getTraits().size(); i++) {
			traitText += ((LabelOption) user.getTraits().get(i)).toString()
					+ " ";
		}
		setInfoText(ViewIds.lay_trait, trait, traitText, "");

		String hobbyText = "";
		for (int i = 0; i < user.getHobbies().size(); i++) {
			hobbyText += ((LabelOption) user.getHobbies().get(i)).toString()
					+ " ";
		}
		setInfoText(ViewIds.lay_hobby, hobby, hobbyText, "");

		setInfoText(ViewIds.lay_profile, profile, user.getProfile(), "");

		// Tag
		JsonParams words = user.getTags();
		// Counted separately from the loop index because only tags with a positive count get a
		// chip.
		int wordCount = 0;
		try {
			boolean isMyself = userAccount.getUsername().equals(
					user.getUsername());
			// The label array depends on the viewer's sex value and on whether the profile is
			// their own: 385 on one's own profile or 384 on someone else's selects arr_women,
			// anything else arr_man.
			int sexFlag = ((userAccount.getUserInfo().getSex() == 385 && isMyself) || (userAccount
					.getUserInfo().getSex() == 384 && !isMyself)) ? ArrayResources.arr_women
					: ArrayResources.arr_man;
			String[] wordsStrArray = MsApplication.getInstance().getResources()
					.getStringArray(sexFlag);
			wordFlow.removeAllViews();
			// Keys are read as tag0, tag1 and so on up to the map size, and key i is labelled with
			// element i of the chosen array.
			for (int i = 0; i < words.getMap().size(); i++) {
				String key = "tag" + i;
				if (words.getInt(key) > 0) {
					TextView v = new TextView(context);
					v.setBackgroundResource(DrawableResources.view_button_def);
					v.setPadding(10, 5, 10, 5);
					v.setText(wordsStrArray[i] + " x" + words.getString(key));
					v.setTextColor(Color.parseColor("#ffffff"));
					v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					v.setOnClickListener(this);
					wordFlow.addView(v);
					wordCount++;
				}
			}

		} catch (Exception ex) {
			// Any exception, such as an index beyond the array, ends the loop; chips added before
			// it stay, and wordCount keeps their count.
			Logger.error("ProfileView", ex.toString());
		}

		if (wordCount != 0) {
			findViewById(ViewIds.tv_noaward).setVisibility(View.GONE);
			LinearLayout lay = (LinearLayout) findViewById(ViewIds.wordsflow);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lay.getLayoutParams();
			// Heights below 160 px, including the negative MATCH_PARENT and WRAP_CONTENT
			// constants, are replaced by a fixed 300 px.
			if (params.height < 160) {
				params.height = 300;
				lay.setLayoutParams(params);
			}
		} else {
			findViewById(ViewIds.tv_noaward).setVisibility(View.VISIBLE);
		}

		gifts.clear();
		gifts.addAll(user.getGifts());
		// With no gifts only the grid is hidden; tv_nogift keeps whatever visibility the layout or
		// an earlier call gave it.
		if (gifts.size() > 0) {
			giftGrid.setVisibility(View.VISIBLE);
			giftAdapter.notifyDataSetChanged();
			findViewById(ViewIds.tv_nogift).setVisibility(View.GONE);
		} else
			findViewById(ViewIds.gv_gift).setVisibility(View.GONE);

		showPreference(
				NumberParser.parseInt(user.getAgeMin(), -1),
				NumberParser.parseInt(user.getAgeMax(), -1),
				NumberParser.parseInt(user.getHeightMin(), -1),
				NumberParser.parseInt(user.getHeightMax(), -1),
				user.getRegionCondition(), user.getNativeCondition(),
				NumberParser.parseInt(user.getMarriageCondition(), -1),
				NumberParser.parseInt(user.getEducationCondition(), -1),
				NumberParser.parseInt(user.getTradeCondition(), -1),
				NumberParser.parseInt(user.getIncomeCondition(), -1),
				user.getProfileCondition());

	}

	@Override
	public void onClick(View v) {
	}

	public void showPreference(int ageMin, int ageMax, int heightMin,
			int heightMax, int region, int nativePlace, int marriage, int edu,
			int trade, int income, String profile) {
		// 交友条件
		String ageText = "不限", heightText = "不限";
		// 0 and 100 are the open ends for age: ageMin 0 with ageMax 30 gives "30岁以下", 25 with 100
		// gives "25岁以上", and 25 with 30 gives "25 - 30岁".
		if (ageMin == 0 && ageMax == 100)
			ageText = "不限";
		else if (ageMin == 0)
			ageText = ageMax + "岁以下";
		else if (ageMax == 100)
			ageText = ageMin + "岁以上";
		else
			ageText = ageMin + " - " + ageMax + "岁";

		// Height follows the same scheme with 300 as the open upper end; for example, 0 with 180
		// gives "180cm以下".
		if (heightMin == 0 && heightMax == 300)
			heightText = "不限";
		else if (heightMin == 0)
			heightText = heightMax + "cm以下";
		else if (heightMax == 300)
			heightText = heightMin + "cm以上";
		else
			heightText = heightMin + " - " + heightMax + "cm";

		taAge.setText(ageText);
		taHeight.setText(heightText);
		taRegion.setText(regionHelper.getFullName(region));
		taNative.setText(regionHelper.getFullName(nativePlace));
		taMarriage.setText(formatDict(marriage, DictionaryStore.MARRIAGE_TYPE));
		taTrade.setText(formatDict(trade, DictionaryStore.TRADE_TYPE));
		taEdu.setText(formatDict(edu, DictionaryStore.EDUCATION_TYPE));
		taIncome.setText(formatDict(income, DictionaryStore.INCOME_TYPE));
		taProfile.setText(profile);

	}

	private String formatDict(int id, int dictId) {
		// A null or empty name for the id falls back to the same "不限" text used for unrestricted
		// ranges.
		String text = dictHelper.getName(id, dictId);
		if (TextUtils.isEmpty(text))
			return "不限";
		else
			return text;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onMessage(int code, Object data, String extra) {
		if (code == 1) {
			// The toast shows only for a code-1 reply whose data reads as the integer 1; data that
			// is not a number makes Integer.valueOf throw NumberFormatException.
			if (Integer.valueOf(data.toString()) == 1) {
				Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
