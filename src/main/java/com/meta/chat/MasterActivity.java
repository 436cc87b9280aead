/*
 * Base activity that wraps each subclass layout in a shared frame with a title, a left back button
 * and an optional right button. initComponents must run first: it installs the frame and finds its
 * views. Only after that can setContentView inflate a subclass layout into the frame's content
 * area, where findViewById then searches. A right touch reported by the content layout finishes
 * the activity while finishOnRightTouch is true.
 */
package com.meta.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.view.TouchLinearLayout;

public abstract class MasterActivity extends BaseActivity
{
	
	/**
	 * Subclasses set this to false to keep the activity open when the content layout reports a
	 * right touch.
	 */
	public boolean finishOnRightTouch = true;
	
	private TouchLinearLayout contentLayout;
	protected TextView leftButton;
	private TextView titleView;
	private TextView rightButton;
	
	private View contentView;

	@Override
	protected void initComponents() {
		// super.setContentView is needed because this class overrides setContentView to fill only
		// the content area.
		super.setContentView(LayoutRes.activity_master);
		
		// super.findViewById searches the whole frame; the overridden findViewById searches only
		// the inflated content.
		contentLayout = (TouchLinearLayout) super.findViewById(ViewIds.content);
		leftButton = (TextView) super.findViewById(ViewIds.top_left_button);
		titleView = (TextView) super.findViewById(ViewIds.app_title);
		rightButton = (TextView) super.findViewById(ViewIds.top_right_button);
		
		leftButton.setOnClickListener(new BackClickListener(this));
		super.initComponents();
	}
	
	/**
	 * @return View with the specify id in the activity content view.
	 */
	public View findViewById(int id) {
		// contentView stays null until setContentView has run, so a lookup before that throws.
		return contentView.findViewById(id);
	}
	
	/**
	 * Fetches my account again ("getAcc"), so that the balance kept here is the server's; the
	 * reply goes to the listener.
	 */
	protected void fetchMyAccount(MessageListener listener) {
		UserAccount me = new UserAccount(this);
		ResultHandler account = new ResultHandler(this, listener, "getAcc");
		account.putExtra("acc", me.getUsername());
		account.putExtra("password", me.getPassword());
		BridgeHandler.getInstance().dispatch(account);
	}

	protected void setTitleText(String title)
	{
		titleView.setText(title);
	}
	
	protected void setRightButton(int resId, android.view.View.OnClickListener listener)
	{
		rightButton.setText(resId);
		rightButton.setOnClickListener(listener);
		rightButton.setVisibility(View.VISIBLE);
	}
	
	protected void setRightButtonText(String text, android.view.View.OnClickListener listener) {
		rightButton.setText(text);
		rightButton.setOnClickListener(listener);
		rightButton.setVisibility(View.VISIBLE);
		// Unlike setRightButton, a text button gets size 18, 20-pixel side padding and a
		// wrap-content width so that longer labels fit.
		rightButton.setTextSize(18);
		rightButton.setPadding(20, 0, 20, 0);
		rightButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	public void setContentView(int resId)
	{
		contentView = getLayoutInflater().inflate(resId, null);
		// Earlier content is removed, so calling this again replaces the layout instead of
		// stacking it.
		contentLayout.removeAllViews();
		contentLayout.addView(contentView);
		
		// The right-touch listener is set again on each call and checks finishOnRightTouch only
		// when a touch arrives.
		contentLayout.setOnRightTouchListener(new RightTouchFinishListener(this));
	}
}
