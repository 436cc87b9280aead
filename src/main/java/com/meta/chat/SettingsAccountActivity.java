/*
 * Shows the saved account name and lets the user set a password. On submit, the entry must have at
 * least six characters and match the confirmation before setAcc is sent. A successful reply shows
 * a toast and closes the screen; any other code shows its error and leaves the screen open for
 * another try.
 */
package com.meta.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;

/**
 * Secures the account with a password ("setAcc"), so that the account name shown here and that
 * password log in on another device (LoginActivity, "getAcc").
 */
public class SettingsAccountActivity extends MasterActivity implements View.OnClickListener, MessageListener {
	private EditText passwordInput;
	private EditText confirmInput;

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_settings_account);
		setTitleText("帐号设置");
	}

	@Override
	protected void initData() {
		((TextView) findViewById(ViewIds.tv_uname)).setText(new UserAccount(this).getUsername());
		passwordInput = (EditText) findViewById(ViewIds.password);
		confirmInput = (EditText) findViewById(ViewIds.password2);
	}

	@Override
	protected void initListeners() {
		findViewById(ViewIds.submit).setOnClickListener(this);
	}

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	public void onClick(View v) {
		String password = passwordInput.getText().toString();
		// Checked before the match test, so a short password is reported even when the two entries
		// also differ.
		if (password.length() < 6) {
			showToast("密码至少6位");
		} else if (!password.equals(confirmInput.getText().toString())) {
			showToast("两次输入的密码不一致");
		} else {
			// The loading dialog is hidden again in onMessage, whatever the result code.
			showLoadingDialog();
			ResultHandler handler = new ResultHandler(this, this, "setAcc");
			handler.putExtra("password", password);
			BridgeHandler.getInstance().dispatch(handler);
		}
	}

	@Override
	public void onMessage(int code, Object data, String tag) {
		hideProgressDialog();
		if (code == 1) {
			showToast("设置成功");
			finish();
		} else {
			showErrorMessage(code);
		}
	}
}
