/*
 * Registration screen for a new device. A tap on the male or female button records the sex and
 * marks only that button as selected. The start button opens an age wheel, but only once a sex is
 * picked and the terms box is ticked. The wheel's listeners, RegistIndexDialogListener and
 * RegistDialogClickListener, are given this activity, and submitRegistration sends sex and age
 * with "regist". A successful reply logs the returned username in through the service, opens the
 * main screen and closes this one; any other code shows its error.
 */
package com.meta.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * First start of an unknown device: choose sex, agree to the terms, pick an age, then "regist"
 * creates the account and the main screen opens.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener, MessageListener {
	static final String TAG = "RegistActivity";
	static final int MIN_AGE = 14;

	/**
	 * Default age, shown first on the wheel; with MIN_AGE 14 the wheel starts at index 22 - 14 =
	 * 8.
	 */
	int age = 22;
	/**
	 * Zero means no sex chosen yet; onClick will not go on to the age dialog until a button sets
	 * it.
	 */
	int sex;
	private View maleButton;
	private View femaleButton;
	private CheckBox agreeBox;

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_regist);
	}

	@Override
	protected void initData() {
		maleButton = findViewById(ViewIds.button_male);
		femaleButton = findViewById(ViewIds.button_female);
		agreeBox = (CheckBox) findViewById(ViewIds.cbAgree);
	}

	@Override
	protected void initListeners() {
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		findViewById(ViewIds.start).setOnClickListener(this);
	}

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == maleButton || v == femaleButton) {
			sex = v == maleButton ? 384 : 385;
			maleButton.setSelected(v == maleButton);
			femaleButton.setSelected(v == femaleButton);
		} else if (sex == 0) {
			showToast("请选择性别");
		} else if (!agreeBox.isChecked()) {
			showToast("请先同意服务条款");
		} else {
			showAgeDialog();
		}
	}

	private void showAgeDialog() {
		View view = getLayoutInflater().inflate(LayoutRes.wheel_view, null);
		WheelView wheel = (WheelView) view.findViewById(ViewIds.wheel_view_wv);
		List<String> ages = new ArrayList<String>();
		// Wheel entries run from 14 to 80 inclusive, 67 items, so index i stands for age MIN_AGE +
		// i.
		for (int i = MIN_AGE; i <= 80; i++) {
			ages.add(String.valueOf(i));
		}
		wheel.setItems(ages);
		wheel.setOnSelectListener(new RegistIndexDialogListener(this));
		wheel.setSelection(age - MIN_AGE);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择年龄").setView(view).create();
		view.findViewById(ViewIds.btn_ok).setOnClickListener(new RegistDialogClickListener(this, dialog));
		dialog.show();
	}

	void submitRegistration() {
		showLoadingDialog();
		ResultHandler handler = new ResultHandler(this, this, "regist");
		handler.putExtra("sex", sex);
		handler.putExtra("age", age);
		BridgeHandler.getInstance().dispatch(handler);
	}

	@Override
	public void onMessage(int code, Object data, String tag) {
		hideProgressDialog();
		if (code == 1) {
			getService().login(new UserProfile(data.toString()).getUsername());
			startActivity(new Intent(this, MsApplication.getInstance().getMainActivityClass()));
			finish();
		} else {
			showErrorMessage(code);
		}
	}
}
