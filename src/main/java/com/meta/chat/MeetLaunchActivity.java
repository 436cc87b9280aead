/*
 * Meeting launch form in which three rows of option labels (time, fee and plan) each act as a
 * single-choice group, with each row's chosen text kept in meetParams. Tapping the subject field
 * opens MeetEditActivity with request 1002 and shows the subject it returns. The right title
 * button is handled by MeetLaunchSubmitListener. submitMeet checks the subject and dispatches a
 * "setMeet" request, and a successful reply is recorded, saved locally and returned to the caller
 * before the screen closes.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.QuotaChecker;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserGroup;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.util.DialogUtil;

/**
 * 发起约会
 */
public class MeetLaunchActivity extends MasterActivity implements
		OnClickListener, MessageListener {
	private TextView subjectView;
	/**
	 * Index i holds the chosen label text of row i of tabViewIds and is sent as "time", "fee" or
	 * "plan" in that order.
	 */
	String[] meetParams = new String[3];

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	protected void initData() {
		subjectView = (TextView) findViewById(ViewIds.et_subject);
		subjectView.setOnClickListener(this);

		for(int i=0; i<tabViewIds.length; i++){
			for(int j=0; j<tabViewIds[i].length; j++) {
				((TextView)findViewById(tabViewIds[i][j])).setOnClickListener(this);
			}
		}
		
		// The defaults are the second time option, the second fee option and the first plan
		// option; meetParams is filled from them, so submitting without changes sends these
		// values.
		findViewById(tabViewIds[0][1]).setSelected(true);
		findViewById(tabViewIds[1][1]).setSelected(true);
		findViewById(tabViewIds[2][0]).setSelected(true);
		meetParams[0] = ((TextView)findViewById(tabViewIds[0][1])).getText().toString();
		meetParams[1] = ((TextView)findViewById(tabViewIds[1][1])).getText().toString();
		meetParams[2] = ((TextView)findViewById(tabViewIds[2][0])).getText().toString();
		
		setTitleText("发起约会");
		setRightButtonText("发起", tabClickListener);
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_meet_launch);
	}

	
	@Override
	protected void initListeners() {
		
	}
	
	View.OnClickListener tabClickListener = new MeetLaunchSubmitListener(this);
	
	final void submitMeet() {
		// Only an exactly empty subject is rejected; whitespace-only text is submitted.
		if(subjectView.getText().toString().equals("")) {
			this.showToast("约会主题不能为空");
		} else {
			showLoadingDialog();
			
			ResultHandler handler = new ResultHandler(this, this, "setMeet");
			// Template describing the reply's shape; its body is later returned to the caller
			// under "meet".
			handler.putExtra("format", "{'id':'{id}','dateline':'{dateline t=MM.dd}','state':'{state}','subject':'{subject}'," +
					"'time':'{meettime}','fee':'{fee}','plans':'{plans}','user':'{<user>\"username\":\"{username}\",\"name\":\"{name}\"" +
					"</user>}','users':'<users>{\"username\":\"{username}\",\"name\":\"{name}\"},</users>'}" +
					"");
			handler.putExtra("subject", subjectView.getText().toString());
			handler.putExtra("time", meetParams[0]);
			handler.putExtra("fee", meetParams[1]);
			handler.putExtra("plan", meetParams[2]);
			handler.setResultCode(5);
			
			BridgeHandler.getInstance().dispatch(handler);
		}
	}
	
	final boolean checkAvatar() {
		UserAccount account = new UserAccount(this);
		// When isProstateEight() is false, a confirm dialog handled by MeetLaunchDoneHandler is
		// shown and false is returned.
		if(!account.getUserInfo().isProstateEight()) {
			DialogUtil.showConfirm(this, "必须上传头像后才能发起约会哦!有头像的约会响应人数会增加5倍。", new MeetLaunchDoneHandler(this));
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onMessage(int messageCode, Object messageBody, String messageBrief) {
		hideProgressDialog();
		if (messageBrief.equals("setMeet")) {
			if (messageCode == 1) {
				this.showToast("约会已发起!");
				// On success the quota is recorded and the meeting saved through the helper, then
				// the raw body is returned with result 1, matching what MeetFragment reads for
				// request 1001. Any other code only hides the dialog and keeps the form open.
				QuotaChecker.recordMeet(this);
				UserGroup meet = new UserGroup(messageBody.toString());
				MsApplication.getInstance().getHelper().saveMeet(meet);
				
				Intent it = new Intent();
				
				it.putExtra("meet", messageBody.toString());
				setResult(1, it);
				
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Finds the row containing the clicked label, marks only that label in its row, stores its
		// text, and returns after the first match.
		if(v.getId() != ViewIds.et_subject) {
			for(int i=0; i<tabViewIds.length; i++){
				for(int j=0; j<tabViewIds[i].length; j++) {
					if(v.getId() == tabViewIds[i][j]) {
						for(int k=0; k<tabViewIds[i].length; k++){
							if(v.getId() == tabViewIds[i][k]) {
								findViewById(tabViewIds[i][k]).setSelected(true);
								meetParams[i] = ((TextView)findViewById(tabViewIds[i][k])).getText().toString();
							} else {
								findViewById(tabViewIds[i][k]).setSelected(false);
							}
						}
						return;
					}
				}
			}
		} else {
			// Request code 1002 is matched in onActivityResult below.
			startActivityForResult(new Intent(this, MeetEditActivity.class), 1002);
		}
	}

	/**
	 * Rows hold 3, 3 and 4 labels; a row's index is also its meetParams index.
	 */
	private int[][] tabViewIds = new int[][]{
		{ViewIds.tv_meet_time_1, ViewIds.tv_meet_time_2, ViewIds.tv_meet_time_3},
		{ViewIds.tv_meet_pay_1, ViewIds.tv_meet_pay_2, ViewIds.tv_meet_pay_3},
		{ViewIds.tv_meet_end_1, ViewIds.tv_meet_end_2, ViewIds.tv_meet_end_3, ViewIds.tv_meet_end_4},
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1002 && resultCode == 1) {
			try {
				// A null intent throws here and is caught, leaving the subject unchanged.
				String subject = data.getStringExtra("subject");
				subjectView.setText(subject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
