/*
 * Profile screen that shows the user's name, display ID and avatar from the locally stored
 * UserAccount, then requests fresh profile data and the gold balance through BridgeHandler. Both
 * replies arrive in onMessage, told apart by the brief string given to each ResultHandler
 * ("getUserInfo" or "fee"). Row clicks open account, payment and profile-edit screens. The profile
 * editor is started with request code 1000 so that a changed name can be shown on return.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserProfile;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.util.Logger;
import com.meta.chat.util.NumberParser;
import com.meta.chat.view.ProfileViewPhoto;
import com.meta.chat.view.ResultCallback;

/**
 * 个人资料
 */
public class MeActivity extends MasterActivity implements OnClickListener, MessageListener{
	/**
	 * refreshProfile replaces this on every call, so account data is read again each time.
	 */
	UserAccount session;
	UserProfile userInfo;
	ProfileViewPhoto profilePhoto;
	TextView goldAmountView;
	String avatarUrl= "";
	/**
	 * Holds the raw reply body of the last successful getUserInfo request.
	 */
	String userInfoJson  ="";
	/**
	 * Handed to profilePhoto in initData so avatar changes are reported back to this activity.
	 */
	ResultCallback photoChangeListener = new MeActivityCallback(this);
	
	
	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
		// Both the authentication row and the toAccount row open the same AccountActivity.
		case R.id.authentication://账户认证
			  intent.setClass(this, AccountActivity.class);
			  startActivity(intent);
			break;
		case R.id.toAccount:
			intent.setClass(this, AccountActivity.class);
			startActivity(intent);
			break;
			
		case R.id.senior_member:
			// The payment screens are classes returned by MsApplication, so the page opened
			// depends on what the application returns.
			intent.setClass(this, MsApplication.getInstance().getPayPageClass());
			startActivity(intent);
			break;
			
		case R.id.letter_monthly:
			intent.setClass(this, MsApplication.getInstance().getPayPackageClass());
			startActivity(intent);
			break;
			
		case R.id.gold_amount:
			//给用户选择充值
			intent.setClass(this, MsApplication.getInstance().getPayActivityClass());
			startActivity(intent);
			break;
		case R.id.lay_userinfo:
			intent.setClass(this, MyProfileActivity.class);
			// Request code 1000 is matched in onActivityResult to update the displayed name.
			startActivityForResult(intent,1000);
			break;
		}
	}

	@Override
	protected void initData() {
		setTitleText("我");
		setRightButtonText("设置", new MeSettingsClickListener(this));
		session = new UserAccount(this);
		findViewById(R.id.lay_userinfo).setOnClickListener(this);//用户信息
		findViewById(R.id.gold_amount).setOnClickListener(this);//我的金额昵称
		findViewById(R.id.letter_monthly).setOnClickListener(this);//包月
		findViewById(R.id.senior_member).setOnClickListener(this);//会员
		findViewById(R.id.authentication).setOnClickListener(this);//我的账户认证
		findViewById(R.id.toAccount).setOnClickListener(this);
		goldAmountView = (TextView)findViewById(R.id.tv_gold_amount);
		
		//用户头像修改的控件
		profilePhoto = ((ProfileViewPhoto)findViewById(R.id.profileViewPhoto));
		// The listener is attached before refreshProfile runs, so the photo view is ready when the
		// avatar is loaded.
		profilePhoto.setPhotoChangedListener(photoChangeListener);
		
		// Fills the screen from locally stored data; a later getUserInfo reply overwrites the
		// name.
		refreshProfile();
	}

	public void refreshProfile() {
		session = new UserAccount(this);
		showUserInfo();
		loadAvatar();
		refreshBadges();
	}
	
	protected void loadAvatar(){
		try {
			ImageView profilePhoto = (ImageView)findViewById(R.id.iv_my_photo);
			ImageCache imageCache = ImageCache.getInstance(this);
			
			// The image URL is built from the session username and 45 is passed through to the
			// cache; a null result means nothing was loaded, so the default head drawable is
			// shown.
			if(imageCache.loadIntoView(profilePhoto, UserProfile.buildImageUrl(session.getUsername()), 45) == null ){
				profilePhoto.setImageResource(R.drawable.head);
			}
		}catch(Exception ex) {
			
		}
	}
	
	//显示个人信息
	protected void showUserInfo() {
		// 显示用户名
		((TextView)findViewById(R.id.userNameTitle)).setText(session.getUserInfo().getName());
		// The ID is APP_ID, then "7" when the sex value equals 384 and "6" otherwise, then the
		// user id; for example APP_ID "4", sex 384 and id 1203 give "I D：471203".
		if (session.getUserInfo().getSex() == 384) {
			((TextView)findViewById(R.id.iuseridtxt)).setText("I D："+AppUrls.APP_ID+"7"+session.getUserInfo().getUserId());
		} else {
			((TextView)findViewById(R.id.iuseridtxt)).setText("I D："+AppUrls.APP_ID+"6"+session.getUserInfo().getUserId());
		}
	}
	
	protected void refreshBadges() {
	
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_me);
	}

	@Override
	protected void initListeners() {
		requestUserInfo();
		// The fee request carries no extras; its reply comes back under the brief "fee".
		BridgeHandler.getInstance().dispatch(new ResultHandler(this, this, "fee"));
	}
	
	@Override
	public void onMessage(int messageCode, Object messageBody, String messageBrief) {
		// The dialog is hidden for every reply, whether it succeeded or not.
		hideProgressDialog();
		try {
			// A null brief makes equals throw, and the catch below only logs it.
			if (messageBrief.equals("getUserInfo")) {
				if (messageCode == 1) {
					// The raw body is stored before parsing, so it is kept even if UserProfile
					// throws.
					userInfoJson = messageBody.toString();
					userInfo = new UserProfile(messageBody.toString());
					((TextView)findViewById(R.id.userNameTitle)).setText(userInfo.getName());
					profilePhoto.setUserPhoto(userInfo);
				}
			} else if (messageBrief.equals("fee")) {
				if (messageCode == 1) {
					// The text is parsed with 0 as the fallback, and negative amounts are clamped;
					// for example "-5" is shown as "0个金币".
					int amount = NumberParser.parseInt(messageBody.toString(), 0);
					if (amount < 0) {
						amount = 0;
					}
					goldAmountView.setText(amount+"个金币");
				}
			}
		} catch (Exception ex) {
			Logger.logInfo("MyProfileActivity", "processData() :"+ex.toString());
		}
	}
	
	/**
	 * 请求用户信息
	 */
	private void requestUserInfo() {
		ResultHandler handler = new ResultHandler(this, this, "getUserInfo");
		// The username extra comes from BridgeHandler's app key, not from the session.
		handler.putExtra("username", BridgeHandler.getInstance().getAppKey());
		// Template describing the reply's shape, sent as the "format" extra; the reply body is
		// then passed to UserProfile in onMessage, so renaming keys here changes what that parser
		// receives.
		handler.putExtra("format", "{'userid':'{userid}','username':'{username}','groupid':'{groupid}','name':'{name}','appid':'{appid}','mob':'{mob}','birthday':'{birthday  t=yyyy-MM-dd}','sex':'{sex}','height':'{height}',"
				+ "'region':'{region}','native':'{native}','mar':'{mar}','edu':'{edu}','trade':'{trade}',"
				+ "'incom':'{incom}','hous':'{hous}','car':'{car}','blood':'{blood}','part':'{part}',"
				+ "'live':'{live}','trait':'{trait}','hobby':'{hobby}','profile':'{profile}','logindate':'{logindate}',"
				+ "'totalview':'{totalview}','prostate':'{prostate}','hascard':'{card}','isvip':'{isvip}',"
				+ "'cond':\"<cond>{'age1':'{age1}','age2':'{age2}','hei1':'{hei1}','hei2':'{hei2}',"
				+ "'region':'{region}','native':'{native}'," 
				+ "'mar':'{mar}','trade':'{trade}',"
				+ "'edu':'{edu}','incom':'{incom}',"
				+ "'profile':'{profile}'}" 
				+ "</cond>\""
				+ ",'tags':\"<tags>{'tag0':'{tag0}','tag1':'{tag1}','tag2':'{tag2}','tag3':'{tag3}','tag4':'{tag4}',"
				+ "'tag5':'{tag5}','tag6':'{tag6}','tag7':'{tag7}','tag8':'{tag8}','tag9':'{tag9}',"
				+ "'tag10':'{tag10}','tag11':'{tag11}','tag12':'{tag12}','tag13':'{tag13}','tag14':'{tag14}',"
				+ "'tag15':'{tag15}','tag16':'{tag16}','tag17':'{tag17}','tag18':'{tag18}','tag19':'{tag19}',"
				+ "'tag20':'{tag20}','tag21':'{tag21}'"+ "}</tags>\""
				+ ",'gifts':\"<gifts>{'qty':'{qty}',<good>'title':'{subject}','pic':'<ThumbnailAtt>{filepath}"
					+ "</ThumbnailAtt>'</good>},</gifts>\""
				+ ",'alum':\"<alum>{'item':'{item}'},</alum>\"" 
				+ ",'Relate':\"<Relate>{'fav':'{fav}','denys':'{denys}','msgs':'{msgs}'}</Relate>\""
				+ "},'balance':'{balance}','counter':'{<counter>\"chat\":\"{count4}\"</counter>}'}");
		BridgeHandler.getInstance().dispatch(handler);
	}


	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			 // Only a result of 1 for request 1000 updates the name; a null intent throws and is
			 // caught below.
			 if(requestCode == 1000 && resultCode == 1) {
				((TextView)findViewById(R.id.userNameTitle)).setText(data.getStringExtra("name"));
			}
			Logger.logInfo("onActivityResult", "requestCode="+requestCode+" resultCode="+resultCode+" data="+data);
			// Every result, including request 1000, is also forwarded to the photo view.
			profilePhoto.handleActivityResult(requestCode, resultCode, data);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
