/*
 * Admin console screen: two mutually exclusive server options set hostUrl and hostName, a third
 * button toggles its own selection, and a fourth deletes the application's cache directory.
 * initViews sets the layout, initData routes all four buttons to onClick and installs a confirm
 * button handled by ManageConfirmClickListener, and initListeners shows the server saved under
 * "url_host" in UserAccount.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.UserAccount;

import java.io.File;
import java.text.SimpleDateFormat;

public class ManageActivity extends MasterActivity implements OnClickListener {
  
	@SuppressLint("SimpleDateFormat")
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	/**
	 * Both strings stay empty until one of the two server options is clicked.
	 */
	String hostUrl = "";
	String hostName = "";
	UserAccount session;
	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ViewIds.tv_meet_time_1){
			// Selecting one server option deselects the other, so at most one is marked.
			findViewById(ViewIds.tv_meet_time_1).setSelected(true);
			findViewById(ViewIds.tv_meet_time_2).setSelected(false);
			hostUrl = "http://mpc"+AppUrls.APP_ID+".meetserver.example/";
			hostName = "mpc"+AppUrls.APP_ID+".meetserver.example";
		}else if(v.getId() == ViewIds.tv_meet_time_2){
			findViewById(ViewIds.tv_meet_time_2).setSelected(true);
			findViewById(ViewIds.tv_meet_time_1).setSelected(false);
			hostUrl = "http://app.altserver.example/";
			hostName = "app.altserver.example";
		}else if(v.getId() == ViewIds.tv_meet_pay_1){
			// This option flips its own selected state on each click and does not affect the
			// others.
			if(findViewById(ViewIds.tv_meet_pay_1).isSelected()){
				findViewById(ViewIds.tv_meet_pay_1).setSelected(false);
			}else{
				findViewById(ViewIds.tv_meet_pay_1).setSelected(true);
			}
		}else if(v.getId() == ViewIds.tv_meet_pay_2){
			// The whole cache directory is removed recursively, with no confirmation step.
			File f = new File(MsApplication.getCacheDirPath());
			MsApplication.getInstance().deleteRecursively(f);
		}
	}

	@Override
	protected void initData() {
		((TextView)findViewById(ViewIds.tv_meet_time_1)).setOnClickListener(this);
		((TextView)findViewById(ViewIds.tv_meet_time_2)).setOnClickListener(this);
		((TextView)findViewById(ViewIds.tv_meet_pay_1)).setOnClickListener(this);
		((TextView)findViewById(ViewIds.tv_meet_pay_2)).setOnClickListener(this);
		
		setTitleText("管理控制台");
		this.setRightButton(StringRes.icon_ok, new ManageConfirmClickListener(this));
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_manage);
	}

	@Override
	protected void initListeners() {
		session = new UserAccount(this);
		((TextView)findViewById(ViewIds.tv_service)).setText("服务器："+session.getString("url_host",""));
	}
}
