/*
 * Reuses the feedback screen with its own layout and title. The input's text goes out as the
 * report reason with setMsg type 2, together with the bridge's app key as username and the
 * reported user from the intent. Replies are first handled by FeedbackActivity.
 */
package com.meta.chat;

import android.view.View;
import android.widget.Toast;

import com.base.app.R;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;

/**
 * Reports the user named by the "user" extra: the reason goes out with "setMsg", as
 * FeedbackActivity sends its text, carrying the reported user.
 */
public class ReportActivity extends FeedbackActivity {

	String reportedUser;

	@Override
	public void onMessage(int code, Object object, String tag) {
		super.onMessage(code, object, tag);
		// The screen closes only when the call succeeds and its data reads as the number 1; any
		// other reply leaves it open.
		if (code == 1 && Integer.valueOf((String) object) == 1) {
			finish();
		}
	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText("举报");
		reportedUser = getIntent().getStringExtra("user");
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_report);
	}

	@Override
	public void onClick(View view) {
		if (feedbackInput.getText().toString().equals("")) {
			Toast.makeText(this, "请填写举报原因", Toast.LENGTH_SHORT).show();
		} else {
			showLoadingDialog();
			ResultHandler handler = new ResultHandler(this, this, "setMsg");
			handler.putExtra("type", 2);
			handler.putExtra("msg", feedbackInput.getText().toString());
			handler.putExtra("username", BridgeHandler.getInstance().getAppKey());
			handler.putExtra("user", reportedUser);
			BridgeHandler.getInstance().dispatch(handler);
		}
	}
}
