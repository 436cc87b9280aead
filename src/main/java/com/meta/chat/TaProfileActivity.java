/*
 * Shows another user's profile and lets the viewer greet, follow, block, gift, chat with or page
 * to the next user. initViews reads the target id and name from the intent, and initListeners
 * sends a "getUserInfo" request through BridgeHandler. Replies come back to onMessage, routed by
 * service name, and it reruns initData to rebind views for the user in the reply. The shared
 * photos list feeds both the album grid adapter and the photo viewer. Praise, attention, shield
 * and photo-request flags live in one cached RelationInfo, which each action writes back to
 * ProfileCache.
 */
package com.meta.chat;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.ArrayResources;
import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.ImageGridAdapter;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.QuotaChecker;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.dao.ProfileCache;
import com.meta.chat.util.DialogUtil;
import com.meta.chat.util.Logger;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.RelationInfo;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.AlertDialogBuilder;
import com.meta.chat.view.ChoiceListDialog;
import com.meta.chat.view.ModifyGridView;
import com.meta.chat.view.ProfileView;

import java.util.ArrayList;
import java.util.List;

public class TaProfileActivity extends MasterActivity 
									implements View.OnClickListener, AdapterView.OnItemClickListener, MessageListener{
	private TextView chatButton;
	private TextView attButton;
	private TextView nextButton;
	ProfileCache profileCache;
	UserProfile userInfo;
	ProfileView profileView;
	ImageGridAdapter albumAdapter;
	private TextView blacklistReportButton;
	private ImageView titleHeadImage;
	private TextView ageView;
	private TextView areaView;
	private TextView heightView;
	private TextView incomeView;
	private TextView titleLoginDateView;
	private TextView contactInfoView;
	private TextView profileLoginDateView;
	private ModifyGridView albumGrid;
	private TextView praiseButton;
	private TextView giftButton;
	
	// The user to be display
	String userId = "";
	String nickName = "";
	/**
	 * Entries are strings: "U" plus the user id when a head image exists, otherwise "nopic", then
	 * up to three album items, then an optional "obtain_photo" placeholder. Grid positions index
	 * straight into this list.
	 */
	List photos = new ArrayList();
	/**
	 * Never null once initData has run, because initData creates and inserts a relation when the
	 * cache has none; click handlers read it without a null check.
	 */
	RelationInfo userState = null;
	/**
	 * The first entry is fixed. The second is kept equal to the relation's shield text, and
	 * toggleBlacklist uses it to decide whether to block or unblock.
	 */
	String[] menuItems = new String[]{"举报", "屏蔽"};
	/**
	 * Read by the setTag reply as the index into the impression string arrays; nothing in this
	 * class assigns it.
	 */
	int impressionIndex = 0;
	private int pageLimit = 100;
	private int offset = 0;
	@Override
	protected boolean handleBackKey() {
		return false;
	}
	@Override
	protected void initData() {
		// A new ProfileCache is built on every call, and onMessage calls this again for each
		// getUserInfo reply.
		profileCache = new ProfileCache(getApplicationContext(), 
				BridgeHandler.getInstance().getAppKey());
		userState = profileCache.findRelation(userId);
		praiseButton = (TextView) findViewById(ViewIds.btn_praise);
		giftButton = (TextView) findViewById(ViewIds.btn_gift);
		chatButton = (TextView) findViewById(ViewIds.btn_chat);
		attButton = (TextView) findViewById(ViewIds.btn_att);
		
		nextButton = (TextView) findViewById(ViewIds.btn_next);

		// A cached relation drives the initial UI: the shield text picks the second menu label, a
		// nonzero praise greys the praise button, and a nonzero attention switches the follow
		// label.
		if(userState != null){
			// Check menu item edit
			if(userState.getShield().equals("屏蔽")){
				menuItems[1] = "屏蔽";
			}else{
				menuItems[1] = "取消屏蔽";
			}
			// Check praise button
			if(userState.getPraise() == 0){
				praiseButton.setTextColor(Color.parseColor("#ffffff"));
			}else{
				praiseButton.setTextColor(Color.parseColor("#cccccc"));
			}
			// Check attention integer
			if(userState.getAttention() == 0){
				attButton.setText(StringRes.icon_att_text);
			}else{
				attButton.setText("取消关注");
			}
		}else{
			// With no cached row, a fresh relation is stored, so later updateRelation calls and
			// toggleBlacklist's lookup find one.
			userState = new RelationInfo(userId, BridgeHandler.getInstance().getAppKey());
			profileCache.insertRelation(userState);
		}
		
		blacklistReportButton = (TextView) findViewById(ViewIds.blacklistReport);
		blacklistReportButton.setOnClickListener(this);
		
		profileView = (ProfileView) findViewById(ViewIds.profileView);
		// APP_ID "6" or "9" pass false as the second permission flag; every other id passes true.
		if(AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("9")){
			profileView.setPermissions(false, false, true);
		}else{
			profileView.setPermissions(false, true, true);
		}
		profileView.setOnClickListenerVip(this);
		titleHeadImage = (ImageView) findViewById(ViewIds.iv_title_head);
		ageView = (TextView) findViewById(ViewIds.tv_title_age);
		areaView = (TextView) findViewById(ViewIds.tv_title_area);
		heightView = (TextView) findViewById(ViewIds.tv_title_height);
		incomeView = (TextView) findViewById(ViewIds.tv_title_income);
		titleLoginDateView = (TextView) findViewById(ViewIds.tv_title_logindate);
		contactInfoView = (TextView) findViewById(ViewIds.tv_contact_info);
		profileLoginDateView = (TextView) findViewById(ViewIds.tv_profile_logindate);
		findViewById(ViewIds.lay_userinfo).setOnClickListener(this);
		titleHeadImage.setOnClickListener(this);
		titleLoginDateView.setOnClickListener(this);
		profileLoginDateView.setOnClickListener(this);
		contactInfoView.setOnClickListener(this);
		findViewById(ViewIds.tv_profile_contact).setOnClickListener(this);
		// A fresh list is built and the new adapter below wraps it, so the clear and add calls in
		// onMessage change what the grid shows.
		photos = new ArrayList();
		
		albumGrid = (ModifyGridView) findViewById(ViewIds.gv_alum);
		albumAdapter = new ImageGridAdapter(this, photos);
		albumGrid.setAdapter(albumAdapter);
		albumGrid.setOnItemClickListener(this);
		praiseButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		attButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		this.setTitleText(this.nickName);
		this.setRightButton(StringRes.icon_reload, new TaProfileImageClickListener(this));
	}
	
	@Override
	protected Boolean shouldTrackPage() {
		return true;
	}
	
	/**
	 * The service name "getUserInfo" is the key onMessage uses to route the reply. Photos are
	 * cleared first so the grid empties while the request is pending.
	 */
	void requestUserInfo(int resultCode){
		photos.clear();
		ResultHandler ipHandler = new ResultHandler(this, this, "getUserInfo");
		ipHandler.putExtra("username", userId);
		// The template holds field placeholders in braces, and nested sections (cond, tags, gifts,
		// alum, Relate, counter) sit inside tag pairs. requestNextUser sends the same text, so
		// change both together.
		String s
		="{"
		+"'userid':'{userid}',"
		+"'username':'{username}',"
		+"'groupid':'{groupid}',"
		+"'name':'{name}',"
		+"'appid':'{appid}',"
		+"'mob':'{mob}',"
		+"'birthday':'{birthday  t=yyyy-MM-dd}',"
		+"'sex':'{sex}',"
		+"'height':'{height}',"
		+"'region':'{region}',"
		+"'native':'{native}',"
		+"'mar':'{mar}',"
		+"'edu':'{edu}',"
		+"'trade':'{trade}',"
		+"'incom':'{incom}',"
		+"'hous':'{hous}',"
		+"'car':'{car}',"
		+"'blood':'{blood}',"
		+"'part':'{part}',"
		+"'live':'{live}',"
		+"'trait':'{trait}',"
		+"'hobby':'{hobby}',"
		+"'profile':'{profile}',"
		+"'logindate':'{logindate}',"
		+"'totalview':'{totalview}',"
		+"'prostate':'{prostate}',"
		+"'hascard':'{card}',"
		+"'isvip':'{isvip}',"
		+"'cond':\"<cond>{"
		+"'age1':'{age1}','age2':'{age2}',"
		+"'hei1':'{hei1}','hei2':'{hei2}',"
		+"'region':'{region}',"
		+"'native':'{native}',"
		+"'mar':'{mar}',"
		+"'trade':'{trade}',"
		+"'edu':'{edu}',"
		+"'incom':'{incom}',"
		+"'profile':'{profile}'}</cond>\","
	
		+"'tags':\"<tags>{"
		+"'tag0':'{tag0}',"
		+"'tag1':'{tag1}',"
		+"'tag2':'{tag2}',"
		+"'tag3':'{tag3}',"
		+"'tag4':'{tag4}',"
		+"'tag5':'{tag5}',"
		+"'tag6':'{tag6}',"
		+"'tag7':'{tag7}',"
		+"'tag8':'{tag8}',"
		+"'tag9':'{tag9}',"
		+"'tag10':'{tag10}',"
	
		+"'tag11':'{tag11}',"
		+"'tag12':'{tag12}',"
		+"'tag13':'{tag13}',"
		+"'tag14':'{tag14}',"
		+"'tag15':'{tag15}',"
		+"'tag16':'{tag16}',"
		+"'tag17':'{tag17}',"
		+"'tag18':'{tag18}',"
		+"'tag19':'{tag19}',"
		+"'tag20':'{tag20}',"
	
		+"'tag21':'{tag21}'}</tags>\","
		
		
		+"'gifts':\"<gifts>{'qty':'{qty}',"
		+"<good>'title':'{subject}',"
		+"'pic':'<ThumbnailAtt>{filepath}</ThumbnailAtt>'</good>},</gifts>\","
		+"'alum':\"<alum>{'item':'{item}'},</alum>\","
		
		+"'Relate':\"<Relate>{'fav':'{fav}','denys':'{denys}','msgs':'{msgs}'}</Relate>\""
		+"},"
		
		
		+"'balance':'{balance}',"
		+"'counter':'{<counter>\"chat\":\"{count4}\"</counter>}'"
		+"}"; 

		ipHandler.putExtra("format", s);

		
		// Callers pass 2 for a plain reload or a next-user fetch and 5 for the refresh after a tag
		// is sent.
		ipHandler.setResultCode(resultCode);
		BridgeHandler.getInstance().dispatch(ipHandler);
	}
	private void requestNextUser(int resultCode){
		photos.clear();
		ResultHandler ipHandler = new ResultHandler(this, this, "getUserInfo");
		// With no pending list, only a "next" flag is added and userId keeps its current value;
		// the reply then sets the real id.
		if(MsApplication.getInstance().pendingItems.size() == 0){
			ipHandler.putExtra("next", 1);
		}else{
			// launchCount is a shared cursor into pendingItems that is advanced on each call. For
			// example, with 3 pending items and launchCount 1, item 1 is chosen and the count
			// becomes 2. With launchCount 3, which equals the size, item 0 is chosen and the count
			// resets to 1.
			int i = MsApplication.getInstance().launchCount;
			MsApplication.getInstance().launchCount = i + 1;
			if(i == MsApplication.getInstance().pendingItems.size()){
			
				userId = ((UserProfile) MsApplication.getInstance().pendingItems.get(0)).getUsername();
				// Wrap around to the start of the list
				MsApplication.getInstance().launchCount = 1;
			}else{
				userId = ((UserProfile) MsApplication.getInstance().pendingItems.get(i)).getUsername();
			}

			
		}

		ipHandler.putExtra("username", userId);
		String s
		="{"
		+"'userid':'{userid}',"
		+"'username':'{username}',"
		+"'groupid':'{groupid}',"
		+"'name':'{name}',"
		+"'appid':'{appid}',"
		+"'mob':'{mob}',"
		+"'birthday':'{birthday  t=yyyy-MM-dd}',"
		+"'sex':'{sex}',"
		+"'height':'{height}',"
		+"'region':'{region}',"
		+"'native':'{native}',"
		+"'mar':'{mar}',"
		+"'edu':'{edu}',"
		+"'trade':'{trade}',"
		+"'incom':'{incom}',"
		+"'hous':'{hous}',"
		+"'car':'{car}',"
		+"'blood':'{blood}',"
		+"'part':'{part}',"
		+"'live':'{live}',"
		+"'trait':'{trait}',"
		+"'hobby':'{hobby}',"
		+"'profile':'{profile}',"
		+"'logindate':'{logindate}',"
		+"'totalview':'{totalview}',"
		+"'prostate':'{prostate}',"
		+"'hascard':'{card}',"
		+"'isvip':'{isvip}',"
		+"'cond':\"<cond>{"
		+"'age1':'{age1}','age2':'{age2}',"
		+"'hei1':'{hei1}','hei2':'{hei2}',"
		+"'region':'{region}',"
		+"'native':'{native}',"
		+"'mar':'{mar}',"
		+"'trade':'{trade}',"
		+"'edu':'{edu}',"
		+"'incom':'{incom}',"
		+"'profile':'{profile}'}</cond>\","
	
		+"'tags':\"<tags>{"
		+"'tag0':'{tag0}',"
		+"'tag1':'{tag1}',"
		+"'tag2':'{tag2}',"
		+"'tag3':'{tag3}',"
		+"'tag4':'{tag4}',"
		+"'tag5':'{tag5}',"
		+"'tag6':'{tag6}',"
		+"'tag7':'{tag7}',"
		+"'tag8':'{tag8}',"
		+"'tag9':'{tag9}',"
		+"'tag10':'{tag10}',"
	
		+"'tag11':'{tag11}',"
		+"'tag12':'{tag12}',"
		+"'tag13':'{tag13}',"
		+"'tag14':'{tag14}',"
		+"'tag15':'{tag15}',"
		+"'tag16':'{tag16}',"
		+"'tag17':'{tag17}',"
		+"'tag18':'{tag18}',"
		+"'tag19':'{tag19}',"
		+"'tag20':'{tag20}',"
	
		+"'tag21':'{tag21}'}</tags>\","
		
		
		+"'gifts':\"<gifts>{'qty':'{qty}',"
		+"<good>'title':'{subject}',"
		+"'pic':'<ThumbnailAtt>{filepath}</ThumbnailAtt>'</good>},</gifts>\","
		+"'alum':\"<alum>{'item':'{item}'},</alum>\","
		
		+"'Relate':\"<Relate>{'fav':'{fav}','denys':'{denys}','msgs':'{msgs}'}</Relate>\""
		+"},"
		
		
		+"'balance':'{balance}',"
		+"'counter':'{<counter>\"chat\":\"{count4}\"</counter>}'"
		+"}"; 

		ipHandler.putExtra("format", s);

		
		ipHandler.setResultCode(resultCode);
		BridgeHandler.getInstance().dispatch(ipHandler);
	}
	private void reloadUserInfo(){
		requestUserInfo(2);
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_profile_ta);
		Intent intent = getIntent();
		userId = intent.getStringExtra("user");
		nickName = intent.getStringExtra("name");
		
	}

	@Override
	protected void initListeners() {
		// The id "admin" closes the screen at once, and no request is sent. userId must already be
		// set by initViews before this runs.
		if(userId.equals("admin")){
			finish();
		}else{
			// Show the pop up loading
			showLoadingDialog();
			reloadUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
		// Any exception from a click is logged and swallowed, so a failing action leaves the
		// screen open.
		try {
			
		
			if(v.getId() == ViewIds.iv_title_head){
				this.openPhotoViewer(0);
			}else if(v.getId() == ViewIds.tv_title_logindate ||
					v.getId() == ViewIds.tv_contact_info ||
					v.getId() == ViewIds.tv_profile_logindate ||
					v.getId() == ViewIds.tv_profile_contact){
				
				// The login-date and contact fields act only for non-VIP viewers, whom they send
				// to the pay page. For VIPs a tap does nothing.
				if(!new UserAccount(this).getUserInfo().isVip()){
					startActivity(new Intent(this, MsApplication.getInstance().getPayPageClass()));
				}
				
			}else if(v.getId() == ViewIds.lay_userinfo){
				Intent intent = new Intent(this, TaProfileMoreActivity.class);
				// userInfo is set only by a getUserInfo reply, so this relies on at least one
				// successful load.
				intent.putExtra("user", this.userInfo.toString());
				startActivity(intent);
			}else if(v.getId() == ViewIds.blacklistReport){
				new ChoiceListDialog(this)
				.setData(menuItems, new TaProfileMenuListener(this)).setTitleText("举报屏蔽").show();
				
			}else if(v.getId() == ViewIds.btn_praise){

				// Check the avatar upload
				if(!MsApplication.getInstance().checkAvatarUpload(this)){
					return;
				}
				// Under APP_ID "1" a greeting is sent directly and praise is recorded here. Other
				// ids go through the quota check and the tag selector, and praise is recorded only
				// when the setTag reply succeeds.
				if(AppUrls.APP_ID.equals("1")){
					if(userState.getPraise() == 0){
						String gender = "";
						// Sex code 384 selects the first pronoun; any other value selects the
						// second.
						if(new UserAccount(this).getUserInfo().getSex() == 384){
							gender = "她";
						}else{
							gender = "他";
						}
						String welcome = "觉得" + gender + "很赞，给" + gender + "打了招呼";
						MsApplication.getInstance().getService().sendMessage(userId, nickName, welcome, null);
						showToast("打招呼成功");
						userState.setPraise(1);
						profileCache.updateRelation(userId, userState);
					}else{
						showToast("您已经打过招呼了");
					}
				}else{
					// When praise is already nonzero outside APP_ID "1", the tap does nothing and
					// shows no toast.
					if(userState.getPraise() == 0){
						if(!checkQuota()){
							return;
						}else{
							new TaProfileTagSelector(this, this).show();
						}
						
					}
				}

				
			}else if(v.getId() == ViewIds.btn_gift){
				new TaProfileCallback(this, this, userId, nickName).show();
			}else if(v.getId() == ViewIds.btn_chat){
				// Check the avatar upload
				if(!MsApplication.getInstance().checkAvatarUpload(this)){
					return;
				}
				Intent intent = new Intent();
				intent.setClass(this, ChatActivity.class);
				// APP_ID "1" overrides the default ChatActivity target with a class loaded by
				// name.
				if(AppUrls.APP_ID.equals("1")){
					intent.setClass(this, MsApplication.getInstance().loadClass("ChatTczaActivity"));
				}
				intent.putExtra("name", nickName);
				intent.putExtra("user", userId);
				startActivity(intent);	
			}else if(v.getId() == ViewIds.btn_next){
				// Show the pop up loading
				showLoadingDialog();
				// The loading dialog opened here is dismissed by hideProgressDialog at the end of
				// onMessage.
				requestNextUser(2);
			}else if(v.getId() == ViewIds.btn_att){
				// Check the avatar upload
				if(!MsApplication.getInstance().checkAvatarUpload(this)){
					return;
				}
				// The label changes and the local flag flips before any reply arrives. Type 0 is
				// sent when adding attention and type 2 when removing it, and both branches save
				// through the updateRelation call below.
				if(!(userState.getAttention() != 0)){
					// The action add attention;
					if(!checkQuota()){
						return;
					}
					attButton.setText("取消关注");
					ResultHandler resultHandler = new ResultHandler(this, this, "setUser");
					resultHandler.putExtra("username", this.userId);
					resultHandler.putExtra("name", this.nickName);
					resultHandler.putExtra("type", 0);
					BridgeHandler.getInstance().dispatch(resultHandler);
					userState.setAttention(1);
				}else{
					// The action remove attention;
					// Remove the attention to this user
					attButton.setText(StringRes.icon_att_text);
					ResultHandler resultHandler = new ResultHandler(this, this, "setUser");
					resultHandler.putExtra("username", this.userId);
					resultHandler.putExtra("name", this.nickName);
					resultHandler.putExtra("type", 2);
					BridgeHandler.getInstance().dispatch(resultHandler);
					userState.setAttention(0);
				}
				profileCache.updateRelation(userId, userState);
			}
		} catch (Exception e) {
			Logger.error("TaProfileActivity","onClick() :" + e.toString());
		}
		
	}
	/**
	 * Returns false and opens a confirm dialog when QuotaChecker.tryChat refuses; callers stop
	 * their action on false.
	 */
	private Boolean checkQuota(){
		if(!QuotaChecker.tryChat(this)){
			DialogUtil.showConfirm(this, "您今日的发信体验次数已经用完，请购买看信卡与TA畅聊。", new TaProfileHandlerCallback(this));
			return false;
		}
		return true;
	}
	/**
	 * Toggles the blacklist state for this user
	 */
	final void toggleBlacklist(){
		
		// The relation is read from the cache rather than from userState, so this write-back does
		// not change the in-memory userState.
		RelationInfo relation = profileCache.findRelation(userId);

		// The second menu label picks the direction: type 1 is sent and the label flips one way,
		// or type 3 is sent and it flips back. The shield text and label are updated together so
		// the next call reverses.
		if(menuItems[1].equals("屏蔽")){
			ResultHandler resultHandler = new ResultHandler(this, this, "setUser");
			resultHandler.putExtra("username", this.userId);
			resultHandler.putExtra("type", 1);
			BridgeHandler.getInstance().dispatch(resultHandler);
			relation.setShield("取消屏蔽");
			menuItems[1] = "取消屏蔽";
		}else{
			ResultHandler resultHandler = new ResultHandler(this, this, "setUser");
			resultHandler.putExtra("username", this.userId);
			resultHandler.putExtra("type", 3);
			BridgeHandler.getInstance().dispatch(resultHandler);
			relation.setShield("屏蔽");
			menuItems[1] = "屏蔽";
		}
		profileCache.updateRelation(userId,relation);
	}

	@Override
	public void onMessage(int code, Object message, String service) {
		if(service.equals("setUser")){
			// The setting user
			if(code == 1){
				// Success is a reply code of 1 plus a message that parses to 1. A non-numeric
				// message makes Integer.valueOf throw NumberFormatException, and this method does
				// not catch it.
				if(Integer.valueOf(message.toString()) == 1){
					showToast("设置成功!");
				}
			}
		}else if(service.equals("getUserInfo")){
			if(code == 1){
				Logger.debug("GETUSERINFO", message.toString());
				userInfo = new UserProfile(message.toString());
				UserAccount account = new UserAccount(this);
				// Get the user Info
				// Display on the views
				this.userId = userInfo.getUsername();
				this.nickName = userInfo.getName();
				// Rerunning initData reloads the relation for the new id and rebuilds the adapter
				// before the fields below are filled.
				this.initData();
				ageView.setText( userInfo.getAge() + "岁");
				areaView.setText(userInfo.getRegionName());
				heightView.setText(userInfo.getHeight() + "cm");
				incomeView.setText(userInfo.getIncome());
				
				// VIP viewers see the login date and mobile in black. Others see a prompt in a
				// pink tone in all three fields, and those fields then route taps to the pay page.
				if(account.getUserInfo().isVip()){
					titleLoginDateView.setText(userInfo.getLoginDate());
					titleLoginDateView.setTextColor(Color.BLACK);
					contactInfoView.setText(userInfo.getMobile());
					contactInfoView.setTextColor(Color.BLACK);
					profileLoginDateView.setText(userInfo.getLoginDate());
					profileLoginDateView.setTextColor(Color.BLACK);
				}else{
					titleLoginDateView.setText( "升级VIP会员可见 ");
					
					titleLoginDateView.setTextColor(Color.parseColor("#ff8080"));
					contactInfoView.setText("升级VIP会员可见 ");
					contactInfoView.setTextColor(Color.parseColor("#ff8080"));
					profileLoginDateView.setText("升级VIP会员可见 ");
					profileLoginDateView.setTextColor(Color.parseColor("#ff8080"));
				}
				
				photos.clear();
				// A true head flag puts the "U"+id marker first and loads the head image at size
				// 55. Otherwise "nopic" takes the first slot, so the album always starts at
				// position 1.
				boolean stateUp = userInfo.isProstateEight();
				if(stateUp){
					photos.add("U"+this.userId);
					ImageCache.getInstance(this).loadIntoView(
							titleHeadImage, 
							userInfo.getImageUrl(), 55);
				}else{
					photos.add("nopic");
				}
				
				List albums = userInfo.getAlumItems();
				// At most three album items are taken, so the list never holds more than four real
				// entries.
				int len = Math.min(3, albums.size());
				for(int i = 0; i < len; i ++){
					JsonParams param = (JsonParams) albums.get(i);
					photos.add(param.getString("item"));
				}
				// The placeholder is added only when the list has room and no photo request has
				// been made. For example, a head plus two albums gives 3 entries and adds the
				// placeholder, while a head plus three albums gives 4 and adds none.
				if(photos.size() < 4 && userState.getObtainPhoto() == 0){
					photos.add("obtain_photo");
				}
				albumAdapter.notifyDataSetChanged();
				profileView.setUser(userInfo);
				
			}
		}else if(service.equals("setTag")){
			if(code == 1){
				if(Integer.valueOf(message.toString()) == 1){
					String result = null;
					// The impression text comes from the women's array when the viewer's sex code
					// is 384 and from the men's array otherwise, indexed by impressionIndex.
					if(new UserAccount(this).getUserInfo().getSex() == 384){
						result = "【印象】“" + MsApplication.getInstance().getResources().
								getStringArray(ArrayResources.arr_women)[impressionIndex];
					}else{
						result = "【印象】“" + MsApplication.getInstance().getResources().
								getStringArray(ArrayResources.arr_man)[impressionIndex];
					}
					result += "”，期待回复。";
					MsApplication.getInstance().getService().sendMessage(userId, nickName, result, null);
					showToast("已发送：" + result);
					userState.setPraise(1);
					praiseButton.setTextColor(Color.parseColor("#cccccc"));
					
					// Besides marking praise, each successful tag raises the permission counter by
					// one before saving, and requestUserInfo(5) then reloads the profile.
					userState.setPermission(userState.getPermission() + 1);
					
					profileCache.updateRelation(userId, userState);
					requestUserInfo(5);
				}
			}
		}
		
		// This runs for every service and code, failures included, so any loading dialog opened
		// before a request is always closed when a reply arrives.
		hideProgressDialog();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the placeholder is treated specially; any other position, including the head slot,
		// opens the viewer at that index.
		if(((String)(photos.get(position))).equals("obtain_photo")){
			if(userState.getObtainPhoto() == 0){
				UserAccount account = new UserAccount(this);
				// Under APP_ID "1" the viewer must be VIP to request photos, and others get an
				// upgrade dialog. Other ids require the viewer's own head flag instead.
				if(AppUrls.APP_ID.equals("1")){
					if(account.getUserInfo().isVip()){
						getService().sendMessage(userInfo.getUsername(),
						userInfo.getName(), 
						"嗨,想跟你认识下;求照片 求照片啦！", null);
						showToast("已发送:嗨,想跟你认识下;求照片 求照片啦！");
						userState.setObtainPhoto(1);
						profileCache.updateRelation(userId, userState);
						// Removing the placeholder after sending, together with setting the obtain
						// flag, keeps it from being offered again in this session or after a
						// reload.
						photos.remove(position);
						albumAdapter.notifyDataSetChanged();
					}else{
						AlertDialogBuilder dialog = new AlertDialogBuilder(this).setTitleText("提示");
						dialog.setMessage("需升级为vip会员可用,去看看");
						dialog.setPositiveButton("确定", new TaProfileNavListener(this));
						dialog.setNegativeButton("取消", new TaProfileDismissListener(this));
						dialog.show();
					}
				}else{
					if(account.getUserInfo().isProstateEight()){
						getService().sendMessage(userInfo.getUsername(),
								userInfo.getName(), 
								"嗨,想跟你认识下;求照片 求照片啦！", null);
								showToast("已发送:嗨,想跟你认识下;求照片 求照片啦！");
								userState.setObtainPhoto(1);
								profileCache.updateRelation(userId, userState);
								photos.remove(position);
								albumAdapter.notifyDataSetChanged();
					}else{
						showToast("上传头像后才能向Ta求照片哦！");
					}
				}
				
			}
		}else{
			
			openPhotoViewer(position);
		}
	}
	
	/**
	 * Each non-placeholder entry is wrapped as an item object and joined with commas, and the user
	 * id is prefixed with "U". The index passed is a position in photos, so 0 is the head or
	 * "nopic" slot.
	 */
	protected void openPhotoViewer(int position) {
		Intent intent = new Intent(this, ViewPagerActivity.class);
		String alumStr = "";
		for(String item:(List<String>)photos){
			if(alumStr.length() > 0){
				alumStr += ",";
			}
			if(!item.equals("obtain_photo")){
				alumStr += "{'item':'" + item + "'}";
			}
			
		}
		intent.putExtra("alum", alumStr);
		intent.putExtra("user", "U" + userInfo.getUsername());
		intent.putExtra("index", position);
		startActivity(intent);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	

}
