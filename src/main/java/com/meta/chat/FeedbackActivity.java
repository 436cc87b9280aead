/*
 * Collects a feedback message and submits it through BridgeHandler as action "setMsg", with type 1
 * and the app key as username. onMessage clears the input when the server answers "1" and shows a
 * failure toast for any other value. One fixed input value opens ManageActivity instead of
 * submitting.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.base.app.ViewIds;
import com.base.app.LayoutRes;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;

public class FeedbackActivity extends MasterActivity implements View.OnClickListener,
		MessageListener {

	EditText feedbackInput;
	Button submitButton;

	@Override
	public void onMessage(int code, Object object, String tag) {
		// Hidden first so the dialog closes for every response code; codes other than 1 show
		// nothing more.
		hideProgressDialog();
		if (code == 1) {
			// The payload is expected to be a numeric string, where 1 means the message was
			// accepted.
			int result = Integer.valueOf((String) object);
			if (result == 1) {
				feedbackInput.setText("");
				Toast.makeText(this, "提交成功，感谢您宝贵的建议。", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected boolean handleBackKey() {
		finish();
		return false;
	}

	@Override
	protected void initData() {
		setTitleText("留言建议");
		feedbackInput = (EditText) findViewById(ViewIds.et_info);
		submitButton = (Button) findViewById(ViewIds.btn_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_feedback);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.back) {
			finish();
		} else if (view.getId() == ViewIds.btn_submit) {
			// This is checked before the empty test, so this exact text is never sent as feedback.
			if (feedbackInput.getText().toString().equals("<ADMIN_CODE>")) {
				startActivity(new Intent(this, ManageActivity.class));
			} else if (feedbackInput.getText().toString().equals("")) {
				Toast.makeText(this, "请填写您宝贵的意见", Toast.LENGTH_SHORT).show();
			} else {
				showLoadingDialog();
				ResultHandler handler = new ResultHandler(this, this, "setMsg");
				handler.putExtra("type", 1);
				handler.putExtra("msg", feedbackInput.getText().toString());
				handler.putExtra("username", BridgeHandler.getInstance()
						.getAppKey());
				BridgeHandler.getInstance().dispatch(handler);
			}
		}
	}
}
