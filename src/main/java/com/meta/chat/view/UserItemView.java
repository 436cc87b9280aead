/*
 * Shows the user's gold balance, fetched through the bridge when the view is built. init inflates
 * the layout, binds views and dispatches a ResultHandler tagged fee with this view as its
 * MessageListener. The answer arrives in onMessage, which parses it and displays it.
 */
package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.NumberParser;

public class UserItemView extends LinearLayout implements MessageListener {
	TextView goldRemainsView;
	TextView rechargeButton;
	Context context;
	UserAccount balanceLoader;

	public UserItemView(Context context) {
		super(context);
		init(context);
	}

	public UserItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		balanceLoader = new UserAccount(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(LayoutRes.item_userspan, this);
		bindViews();
		// Called from init, so each constructed view sends its own request.
		getFee();
	}

	public void hideRecharge() {
		rechargeButton.setVisibility(View.GONE);
	}

	public void getFee() {
		// This view is passed as the listener, so the reply reaches onMessage below.
		ResultHandler handler = new ResultHandler(context, this,
				"fee");
		BridgeHandler.getInstance().dispatch(handler);
	}

	private void bindViews() {

		goldRemainsView = (TextView) findViewById(ViewIds.goldRemains);
		rechargeButton = (TextView) findViewById(ViewIds.recharge);

		rechargeButton.setOnClickListener(new OpenChatClickListener(this));

	}

	@Override
	public void onMessage(int type, Object arg, String argString) {

		// A null result leaves the previous text on screen, and type and argString are not used.
		if (arg != null) {
			String s = arg.toString();

			// 0 is the fallback argument, and a negative result is clamped, so -5 shows as 0.
			int bal = NumberParser.parseInt(s, 0);

			if (bal < 0) {
				bal = 0;
			}

			// Boxing and toString give the plain decimal text.
			goldRemainsView.setText(((Integer) bal).toString());

		}

	}

}
