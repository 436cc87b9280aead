/*
 * Login screen that checks the username and password locally, then sends action "getAcc" with both
 * through BridgeHandler. On code 1 it broadcasts a uid change, logs the service in with the
 * returned username and opens the main activity, or HelloLoginActivity under app id "1"; other
 * codes show an error.
 */
package com.meta.chat;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.model.UserProfile;

public class LoginActivity extends BaseActivity implements View.OnClickListener, MessageListener {
	EditText usernameInput;
	EditText passwordInput;
	Button loginButton;
	
	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	protected void initData() {
		usernameInput = (EditText) findViewById(ViewIds.username);
		passwordInput = (EditText) findViewById(ViewIds.password);
		// Input is capped at 12 characters, and validateInput rejects fewer than 5, so accepted
		// passwords are 5 to 12 characters long.
		passwordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});
		loginButton = (Button) findViewById (ViewIds.login);
		loginButton.setOnClickListener(this);
		usernameInput.requestFocus();
		this.setTitle("登录");
		
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_login);
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	public void onClick(View view) {
		if (view == loginButton){
			if(validateInput()){
				showLoadingDialog();
				ResultHandler handler = new ResultHandler(this, this, "getAcc");
				handler.putExtra("acc", usernameInput.getText().toString());
				handler.putExtra("password", passwordInput.getText().toString());
				BridgeHandler.getInstance().dispatch(handler);
			}
		}
	}

	// 判断 账号与密码的长度不能为空，要符合规定
	private boolean validateInput() {
		// Stops at the first failure with a toast, username before password; a 4-character
		// password, for example, is rejected here without any request.
		boolean success = false;
		String value = usernameInput.getText().toString();
		if (TextUtils.isEmpty(value)) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return success;
		} else {
			value = passwordInput.getText().toString();
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				return success;
			} else if (value.length() < 5) {
				Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
				return success;
			} else {
				success = true;
			}
		}
		return success;
	}

	@Override
	public void onMessage(int code, Object object, String tag) {
		if (code == 1) {
			UserProfile profile = new UserProfile(object.toString());
			// The uid-change broadcast goes out before the service logs in the new username.
			sendBroadcast(new Intent("com.meta.chat.action.uid_changed"));
			getService().login(profile.getUsername());
			setResult(RESULT_OK);
			Intent intent = new Intent();
			intent.setClass(this, MsApplication.getInstance().getMainActivityClass());
			// Replaces the class set just above, so app id "1" never opens the main activity
			// directly.
			if (AppUrls.APP_ID.equals("1")) {
				intent.setClass(this, MsApplication.getInstance().loadClass("HelloLoginActivity"));
			}
			startActivity(intent);
			
		} else {
			showErrorMessage(code);
		}
		// Hidden for both outcomes, after any error message has been shown.
		hideProgressDialog();
	}
}
