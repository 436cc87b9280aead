/*
 * Edits the user's basic profile. initData parses the "userInfo" intent extra into a UserProfile.
 * initViews2 finds every control in the dialog_profile layout and fills the spinners from
 * AreaProvider, DictionaryStore and fixed lists, then fillForm selects the profile's current
 * values. Listeners built with this activity are attached to the spinners, the trait and hobby
 * views and the right button. saveProfile dispatches a "setUserinfo" request through
 * BridgeHandler, and onMessage hands a successful reply back to the caller and closes. fillForm
 * relies on the adapters initViews2 installs, so initViews2 must run first.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.dao.AreaProvider;
import com.meta.chat.dao.DictionaryStore;
import com.meta.chat.model.FilterOption;
import com.meta.chat.model.LabelOption;
import com.meta.chat.model.UserProfile;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.Logger;
import com.meta.chat.util.SpinnerUtils;
import com.meta.chat.view.CustomSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MyProfileEditActivity extends MasterActivity implements View.OnClickListener,MessageListener { 


	/**
	 * 指定一个出生时间  ，（阳历)
	 */
	TextView  birthdayView ;
	

	/*
	 * 身高
	 */
	CustomSpinner heightSpinner;
	
	/**
	 * 工作地区
	 */
	CustomSpinner  regionProvSpinner;
	CustomSpinner  regionCitySpinner;
	
	/**
	 * 籍贯
	 */
	CustomSpinner  nativeProvSpinner;
	CustomSpinner  nativeCitySpinner;
	
	/*
	 * 婚史
	 */
	CustomSpinner marriageSpinner;
  /*
   * 行业
   */
	CustomSpinner tradeSpinner;
	/*
	 *  学历
	 */
	CustomSpinner eduSpinner;
	/**
	 *  收入
	 */
	CustomSpinner incomeSpinner;
	
	
	/**
	 * Feeds the two province adapters; setArea builds its own AreaProvider rather than using this
	 * one.
	 */
	AreaProvider areaStore;   
	/**
	 * Source of the labelled option lists by type; getSelectedTraits and getSelectedHobbies read
	 * from it again on every call.
	 */
	DictionaryStore dictStore;
  /*
   *  有无房车
   */
	CustomSpinner houseSpinner;
	CustomSpinner carSpinner;
	/**
	 * 血型
	 */
	CustomSpinner bloodSpinner;
	CustomSpinner partSpinner;
	CustomSpinner liveSpinner;
	
	TextView traitView;
	TextView hobbyView;
	EditText profileEdit;
	EditText contactEdit;
	
	
	/**
	 * Parsed once from the intent extra in initData; fillForm reads every initial value from it.
	 */
	UserProfile  userInfo;
	/**
	 * Raw area codes from the profile's "region" and "native" keys; fillForm reads the same keys
	 * from the profile again instead of these fields.
	 */
	int regionId;
	int nativeId;
	/**
	 * 生日
	 */
	Date birthday;
	

	String[] itemTitles;
	String[] itemValues;
	boolean[] checkedFlags;
	boolean[] selectedFlags;
	
	/**
	 * Assigned at the start of initData because initViews2 passes it to the stores and adapters,
	 * which would get null otherwise.
	 */
	Context  context;
	
	
	/**
	 * These pending values start at -1. The spinner listeners and fillForm set them, and
	 * MyProfileSaveListener sends them.
	 */
	int pendingHeight = -1;
	int pendingMarriage=-1;
	int pendingTrade=-1;
	int pendingEdu=-1;
	int pendingIncome=-1;
	int pendingHouse=-1;
	int pendingCar=-1;
	int pendingBlood=-1;
	int pendingPart=-1;
	int pendingLive=-1;
	int pendingTrait=-1;
	int pendingHobby=-1;
	
	
	FilterOption  regionArea = FilterOption.createUnlimited();
	FilterOption  nativeArea = FilterOption.createUnlimited();
	
	
	@Override
	protected void initData() {
		context= this;
		String userContents=getIntent().getStringExtra("userInfo");
		userInfo =new UserProfile(userContents); 
		
		regionId  =userInfo.getInt("region");
		nativeId  =userInfo.getInt("native");
		
		
		// initViews2 must come before fillForm: fillForm selects items in adapters that initViews2
		// installs, and selectArea returns early while a spinner has no adapter.
		initViews2();
		fillForm(userInfo);
	}
	

	@Override
	protected void initViews() {		
		// Only sets the layout; initViews2 looks up its views later, which needs this layout in
		// place.
		setContentView(LayoutRes.dialog_profile);
		

	}
	
	/**
	 * Left empty because initViews2 attaches every listener once the views exist.
	 */
	@Override
	protected void initListeners() {
		
	}
	
	
	@Override
	public void onClick(View v) {	
		// In the shown code only the birthday view registers this listener; onCreateDialog is
		// called directly, so each click builds a new date picker from the current birthday value.
		if(v.getId()==ViewIds.birthday){
			onCreateDialog(v.getId()).show();
		}		
	}	

	
	@Override
	protected boolean handleBackKey()
	{	
		// Returns false without acting on the key, whereas PayActivity and PayBankActivity act on
		// it and return true.
		return false;
	}
	
      @Override
	  public void onMessage(int code, Object value, String way) {
	    	// The progress dialog is hidden for every reply, whatever its way or code.
	    	hideProgressDialog();
          // Only the reply to saveProfile's "setUserinfo" request is handled; other ways are
          // ignored.
          if (way.equals("setUserinfo")) {   
			if (code == 1) {
				showToast("基本资料修改成功");
				Intent intent = new Intent();
				intent.putExtra("u", value.toString());
				// On success the reply text goes back under "u" with result code 1 and the screen
				// closes; on failure it stays open with the form intact.
				setResult(1, intent);
				finish();
			}else{
				showToast("基本资料修改失败");
			}
          }
	  }

	
	/**
	 * 填充表单
	 * @param userProfile
	 */
	private void fillForm(UserProfile userProfile){	
	    // Copies each profile value into its control. Most spinners are matched by the text the
	    // profile returns; the two areas go through setArea by numeric code instead. The height
	    // int is turned into text to compare with the height list: 170 matches "170", but a value
	    // outside 150..190 has no entry with the same text.
	    Logger.debug("userInfo", userProfile.toString());
		bindBirthday(userProfile);		
		SpinnerUtils.selectByText(heightSpinner, userProfile.getHeight() + "");
				
		// Only the province spinners are set from the stored codes; the city spinners are not
		// touched here.
		setArea(context,nativeProvSpinner, userProfile.getInt("native"));
		
		setArea(context,regionProvSpinner, userProfile.getInt("region"));

		SpinnerUtils.selectByText(marriageSpinner, userProfile.getMarriage());
		SpinnerUtils.selectByText(tradeSpinner, userProfile.getTrade());
		SpinnerUtils.selectByText(eduSpinner, userProfile.getEducation());
		SpinnerUtils.selectByText(incomeSpinner, userProfile.getIncome());
		SpinnerUtils.selectByText(houseSpinner, userProfile.getHouse());
		SpinnerUtils.selectByText(carSpinner, userProfile.getCar());
		SpinnerUtils.selectByText(bloodSpinner, userProfile.getBlood());
		SpinnerUtils.selectByText(partSpinner, userProfile.getPartner());
		SpinnerUtils.selectByText(liveSpinner, userProfile.getLiving());
		
		SpinnerUtils.setSelectedText(traitView, userProfile.getTraits());
		SpinnerUtils.setSelectedText(hobbyView, userProfile.getHobbies());
		
		// traits and hobbies stay as they are unless their dialogs change them
		pendingTrait = userProfile.getInt("trait");
		pendingHobby = userProfile.getInt("hobby");
		profileEdit.setText(userProfile.getProfile());		
		// Filled from the "mob" key, which saveProfile sends back under the same key.
		contactEdit.setText(userProfile.getString("mob"));		
	}

	@SuppressLint("SimpleDateFormat")
	public void bindBirthday(UserProfile userProfile) {		
		// Parses the stored "birthday" as yyyy-MM-dd. If parsing fails, it falls back to today's
		// month and day with the year 20 lower. Date.getYear and setYear both count from 1900, so
		// subtracting 20 from that offset moves back 20 calendar years.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");		
		try {
			birthday=simpleDateFormat.parse(userProfile.getString("birthday"));
		} catch (ParseException e) {	
			e.printStackTrace();
			birthday=new Date();
			birthday.setYear(new Date().getYear()-20);
		}
		
		Logger.debug("setbirthday",birthday.getYear()+"-"+birthday.getMonth()+"-"+birthday.getDay());
		// The label shows the date as yyyy年MM月dd日, while onCreateDialog reads the same birthday
		// field for the picker.
		birthdayView.setText(DisplayUtil.formatDate(birthday.getTime() , "yyyy年MM月dd日"));
	}


	private void initViews2() {
		// Finds each control, gives each spinner its title and a listener built with this
		// activity, and fills every adapter; fillForm's selections depend on these adapters.
		birthdayView=(TextView)findViewById(ViewIds.birthday);
		heightSpinner=(CustomSpinner)findViewById(ViewIds.height);
		regionProvSpinner=(CustomSpinner)findViewById(ViewIds.region_prov);
		regionProvSpinner.setItemsTitle("省份");
		regionCitySpinner=(CustomSpinner)findViewById(ViewIds.region_city);
		regionCitySpinner.setItemsTitle("城市");
		
		nativeProvSpinner=(CustomSpinner)findViewById(ViewIds.native_prov);
		nativeProvSpinner.setItemsTitle("省份");
		nativeCitySpinner=(CustomSpinner)findViewById(ViewIds.native_city);
		nativeCitySpinner.setItemsTitle("城市");
		
		marriageSpinner=(CustomSpinner)findViewById(ViewIds.s_mar);
		marriageSpinner.setItemsTitle("婚史");
		tradeSpinner=(CustomSpinner)findViewById(ViewIds.s_trade);
		tradeSpinner.setItemsTitle("行业");
		eduSpinner=(CustomSpinner)findViewById(ViewIds.s_edu);
		eduSpinner.setItemsTitle("学历");
		incomeSpinner=(CustomSpinner)findViewById(ViewIds.s_incom);
		incomeSpinner.setItemsTitle("收入");
		houseSpinner=(CustomSpinner)findViewById(ViewIds.s_hous);
		houseSpinner.setItemsTitle("住房");
		carSpinner=(CustomSpinner)findViewById(ViewIds.s_car);
		carSpinner.setItemsTitle("汽车");
		bloodSpinner=(CustomSpinner)findViewById(ViewIds.s_blood);
		bloodSpinner.setItemsTitle("血型");
		partSpinner=(CustomSpinner)findViewById(ViewIds.s_part);
		partSpinner.setItemsTitle("美丽部位");
		liveSpinner=(CustomSpinner)findViewById(ViewIds.s_live);
		liveSpinner.setItemsTitle("婚前同居");
		
		traitView=(TextView)findViewById(ViewIds.s_trait);
		
		birthdayView.setOnClickListener(this);
		setTitleText("基本资料");
		// The right button saves; its listener receives this activity.
		setRightButton(StringRes.icon_ok, new MyProfileSaveListener(this));
		traitView.setOnClickListener(new ShowMultiChoiceDialogListener(this));
		hobbyView=(TextView)findViewById(ViewIds.s_hobby);
		hobbyView.setOnClickListener(new ShowSecondMultiChoiceDialogListener(this));
		profileEdit=(EditText)findViewById(ViewIds.et_profile);
		contactEdit=(EditText)findViewById(ViewIds.et_contact_info);
		
		
		// Created here rather than as field initialisers because they need context, which initData
		// has just set.
		dictStore = new DictionaryStore(context);
		areaStore = new AreaProvider(context);
		
		
		// Parent id -1 gives the top-level list, the same call setArea uses to find the first
		// province. Both province spinners show this one list through separate adapters.
		List<FilterOption>  provs =areaStore.listByParent(-1);
		regionProvSpinner.setAdapter(new ArrayAdapter<FilterOption>(context, LayoutRes.dialog_list_item,provs));
		// The region and native pairs each get a province listener and a city listener, all built
		// with this activity.
		regionProvSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		regionCitySpinner.setOnItemSelectedListener(new ProvinceIdSelectListener(this));
		
		nativeProvSpinner.setAdapter(new ArrayAdapter<FilterOption>(context, LayoutRes.dialog_list_item,provs));
		nativeProvSpinner.setAdapter(new ArrayAdapter<FilterOption>(context, LayoutRes.dialog_list_item,provs));
		nativeProvSpinner.setOnItemSelectedListener(new CitySelectListener(this));
		nativeCitySpinner.setOnItemSelectedListener(new CityIdSelectListener(this));
		
		
		
		List<LabelOption> listMar= dictStore.listByType(DictionaryStore.MARRIAGE_TYPE);;
		List<LabelOption> listTra= dictStore.listByType(DictionaryStore.TRADE_TYPE);;
		List<LabelOption> listEdu= dictStore.listByType(DictionaryStore.EDUCATION_TYPE);;
		List<LabelOption> listIn= dictStore.listByType(DictionaryStore.INCOME_TYPE);;
		
		// Fixed two-entry lists: index 0 is "无" (none) and index 1 is "有" (have).
		List<String> list = new ArrayList<String>();
		list.add("无");
		list.add("有");
		List<String> listCar = new ArrayList<String>();
		listCar.add("无");
		listCar.add("有");
		
		List<String >listLive= new ArrayList<String>();
		listLive.add("无");
		listLive.add("有");
		
		List<LabelOption> listBlood= dictStore.listByType(DictionaryStore.BLOOD_TYPE);;
		List<LabelOption >listPart= dictStore.listByType(DictionaryStore.PARTNER_TYPE);;
		List<LabelOption >listLive2= dictStore.listByType(DictionaryStore.LIVING_TYPE);;
		
		
		// Builds 43 entries: index 0 is "150以下", indices 1 to 41 hold 150 to 190 (index i is
		// height 149+i), and index 42 is "190以上".
		List<String> listHeight = new ArrayList<String>();
		listHeight.add("150以下");
		for(int i=150;i<=190;i++){
			listHeight.add( i+"");
		}
		listHeight.add("190以上");		
		heightSpinner.setAdapter(new ArrayAdapter<String>(context, LayoutRes.dialog_list_item, listHeight));
		// The listener receives the same list the adapter shows, so their positions line up.
		heightSpinner.setOnItemSelectedListener(new AgeRangeSelectListener(this, listHeight));
				
				
		// Each dictionary-backed spinner's listener is given the same list its adapter displays.
		marriageSpinner.setAdapter(new ArrayAdapter<LabelOption>(context , LayoutRes.dialog_list_item, listMar));
		marriageSpinner.setOnItemSelectedListener(new RegionProvSelectListener(this, listMar) );
		// 行业
		tradeSpinner.setAdapter(new ArrayAdapter<LabelOption >(context , LayoutRes.dialog_list_item, listTra));
		tradeSpinner.setOnItemSelectedListener(new MyProfileGenderSpinnerListener(this, listTra));
		
		// 学历
		eduSpinner.setAdapter(new ArrayAdapter<LabelOption >(context, LayoutRes.dialog_list_item, listEdu));
		eduSpinner.setOnItemSelectedListener(new  MyProfileSpinnerListener(this, listEdu));
		//月收入范围
		incomeSpinner.setAdapter(new ArrayAdapter<LabelOption >(context, LayoutRes.dialog_list_item, listIn));
		incomeSpinner.setOnItemSelectedListener(new  MyProfileSpinnerListenerTwo(this, listIn));
		
		// House and car use the fixed none/have lists, and their listeners are given no list.
		houseSpinner.setAdapter(new ArrayAdapter<String >(context, LayoutRes.dialog_list_item, list));
		houseSpinner.setOnItemSelectedListener(new MarriageSelectListener(this));
		
		carSpinner.setAdapter(new ArrayAdapter<String >(context, LayoutRes.dialog_list_item, listCar));
		carSpinner.setOnItemSelectedListener(new TradeSelectListener(this));
		
		bloodSpinner.setAdapter(new ArrayAdapter<LabelOption >(context, LayoutRes.dialog_list_item, listBlood));
		bloodSpinner.setOnItemSelectedListener(new  EduSelectListener(this, listBlood));
		
		//美丽部位
		partSpinner.setAdapter(new ArrayAdapter<LabelOption >(context, LayoutRes.dialog_list_item, listPart));
		partSpinner.setOnItemSelectedListener(new  IncomeSelectListener(this, listPart));
		
		//婚前同居
		liveSpinner.setAdapter(new ArrayAdapter<LabelOption >(context, LayoutRes.dialog_list_item, listLive2));
		liveSpinner.setOnItemSelectedListener(new  HouseSelectListener(this, listLive2));
	}
	
	
	
	
    /**
     * Treats flags as a bit set over the TRAIT_TYPE labels, using each label id as a bit value,
     * and keeps the labels whose bits are all set. Example: flags 5 with labels 1, 2 and 4 keeps 1
     * and 4, because 5&2 is 0. The flags>=flag test makes any negative flags, such as the initial
     * -1, return an empty list, and a label with id 0 passes for all flags of 0 or more.
     */
    public List getSelectedTraits(int flags){
    	List<LabelOption> labels = dictStore.listByType(DictionaryStore.TRAIT_TYPE);
    	List<LabelOption>  list =new LinkedList<LabelOption> ();
		for(LabelOption label : labels){
			int flag=label.getId();
			if(flags>=flag && (flags&flag)==flag)
			  list.add(label);
		}
    	return list;
    }
    
    
    /**
     * Same bit test as getSelectedTraits, applied to the HOBBY_TYPE labels.
     */
    public List getSelectedHobbies(int flags){
    	List<LabelOption> labels = dictStore.listByType(DictionaryStore.HOBBY_TYPE);
    	List<LabelOption>  list =new LinkedList<LabelOption> ();
		for(LabelOption label : labels){
			int flag=label.getId();
			if(flags>=flag && (flags&flag)==flag)
			  list.add(label);
		}
    	return list;
    }
	
	
	
	//保存用户信息
	public void saveProfile(String  birthday,int height ,int region,int nativePlace,int marriage,int trade,int edu, int income,int hous,int car,int  blood, int part,int  live,int trait,int hobby, String profile,String mob){ 
	  
		// The way "setUserinfo" ties the reply to the branch in onMessage that reports success or
		// failure.
		ResultHandler result = new ResultHandler(context,  this, "setUserinfo"); 
		// The template's placeholders, such as {mar}, {incom} and {hous}, are the key names the
		// parameters are put under below, so a renamed key must change in both places.
		String f="{'userid':'{userid}','username':'{username}','groupid':'{groupid}','name':'{name}','appid':'{appid}','mob':'{mob}','birthday':'{birthday  t=yyyy-MM-dd}','sex':'{sex}','height':'{height}','region':'{region}','native':'{native}','mar':'{mar}','edu':'{edu}','trade':'{trade}','incom':'{incom}','hous':'{hous}','car':'{car}','blood':'{blood}','part':'{part}','live':'{live}','trait':'{trait}','hobby':'{hobby}','profile':'{profile}','logindate':'{logindate}','totalview':'{totalview}','prostate':'{prostate}','hascard':'{card}','isvip':'{isvip}','cond':\"<cond>{'age1':'{age1}','age2':'{age2}','hei1':'{hei1}','hei2':'{hei2}','region':'{region}','native':'{native}','mar':'{mar}','trade':'{trade}','edu':'{edu}','incom':'{incom}','profile':'{profile}'}</cond>\",'tags':\"<tags>{'tag0':'{tag0}','tag1':'{tag1}','tag2':'{tag2}','tag3':'{tag3}','tag4':'{tag4}','tag5':'{tag5}','tag6':'{tag6}','tag7':'{tag7}','tag8':'{tag8}','tag9':'{tag9}','tag10':'{tag10}','tag11':'{tag11}','tag12':'{tag12}','tag13':'{tag13}','tag14':'{tag14}','tag15':'{tag15}','tag16':'{tag16}','tag17':'{tag17}','tag18':'{tag18}','tag19':'{tag19}','tag20':'{tag20}','tag21':'{tag21}'}</tags>\",'gifts':\"<gifts>{'qty':'{qty}',<good>'title':'{subject}','pic':'<ThumbnailAtt>{filepath}</ThumbnailAtt>'</good>},</gifts>\",'alum':\"<alum>{'item':'{item}'},</alum>\",'Relate':\"<Relate>{'fav':'{fav}','denys':'{denys}','msgs':'{msgs}'}</Relate>\"},'balance':'{balance}','counter':'{<counter>\"chat\":\"{count4}\"</counter>}'}"; 
		result.putExtra("format", f);
		result.putExtra("birthday", birthday); 
		result.putExtra("height", height); 
		result.putExtra("region",region);
		result.putExtra("native",nativePlace);
		result.putExtra("mar",marriage);
		result.putExtra("trade",trade);
		result.putExtra("edu", edu);
		result.putExtra("incom", income);
		result.putExtra("hous", hous);
		result.putExtra("car", car);
		result.putExtra("blood", blood);
		result.putExtra("part", part);
		result.putExtra("live", live);
		result.putExtra("trait", trait);
		result.putExtra("hobby", hobby);
		result.putExtra("profile", profile);
		result.putExtra("mob", mob);
		 
		// The reply arrives later in onMessage, so the screen stays open until then.
		BridgeHandler.getInstance().dispatch(result);  
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Date stores years as an offset from 1900, so 1900 is added back, and getMonth is already
		// zero-based as DatePickerDialog expects. Example: offset 95, month index 2 and date 8
		// open the picker at 1995, March, 8.
		return new DatePickerDialog(this, new BirthdayDateSetListener(this),
				this.birthday.getYear()+1900, this.birthday.getMonth(),
				this.birthday.getDate());
	}
	
	/**
	 * 设置地区
	 * 
	 * @param context
	 * @param spinner
	 * @param code
	 */
	public void setArea(Context context,CustomSpinner spinner, int code) {
		
		// Selects the province for an area code; code -1 means no area and falls back to the first
		// top-level entry. If the found area's level is above 0, that level value is looked up as
		// an area id and that area's id is selected; otherwise the area's own id is selected. Any
		// exception, such as get(0) on an empty top-level list, is only logged, and the spinner
		// stays as it was.
		try {
			AreaProvider  areaProvider =new AreaProvider(context);
			if (code==-1) {
			   List<FilterOption> options  =areaProvider.listByParent(-1);			   
				code=options.get(0).getId();				
			}
			FilterOption  area=areaProvider.findById(code);
			if (area.getLevel() > 0) {
				// 显示省份
				selectArea(spinner, areaProvider.findById(area.getLevel()).getId());
			} else {
				selectArea(spinner,area.getId());
			}
		} catch (Exception e) {
			Logger.error("MyProfileEditActivity", "setArea() :" + e.toString());
		}
	}
	
	/**
	 * 设置区域控件中的选择项。
	 * 
	 * @param areaSpinner 区域控件
	 * @param code 选中的项的编码
	 */
	public void selectArea(CustomSpinner areaSpinner, int code) {
		// Scans the adapter from the start and selects the first item whose id equals code. With
		// no match, a null spinner, code -1 or no adapter, the selection is left unchanged. Items
		// are cast to FilterOption, as the province adapters hold; any other item type throws a
		// ClassCastException that is caught and logged.
		try {
			if (areaSpinner == null || code == -1 || areaSpinner.getAdapter() == null) {
				return;
			}
			int count = areaSpinner.getAdapter().getCount();
			for (int  i = 0; i < count; i++) {
				if(((FilterOption) areaSpinner.getAdapter().getItem(i)).getId() == code){
					areaSpinner.setSelection(i);
					break;
				}				
			}			
		} catch (Exception e) {
			Logger.error("MyProfileEditActivity", "setSelectionArea() :" + e.toString());
		}
	}
	

}
