/*
 * Asks the bridge for the VIP package list with getGoodSet, type 2, and a format template for each
 * entry. The reply arrives in onMessage on the main thread, which keeps the first package parsed.
 * Tapping the one-month subject then opens the payment-type screen with that package's price and
 * id. Until a package has loaded, the tap does nothing.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.model.ProductBundle;

import java.util.List;

/**
 * Sells the VIP membership: loads the VIP package (getGoodSet type 2) and pays for it on the
 * pay type page.
 */
public class PayVipActivity extends MasterActivity implements View.OnClickListener, MessageListener {
	/**
	 * Null until a successful reply holds at least one package; onClick checks it, so a tap before
	 * loading is ignored.
	 */
	private ProductBundle vip;

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_pay_vip);
		setTitleText(getString(StringRes.pay_vip_tips));
	}

	@Override
	protected void initData() {
		showLoadingDialog();
		ResultHandler handler = new ResultHandler(this, this, "getGoodSet");
		handler.setResultCode(1);
		handler.putExtra("type", 2);
		handler.putExtra("format",
				"{'id':'{id}','price':'{price}','title':'{subject}','des':'{description}','pic':'{pic}'}");
		BridgeHandler.getInstance().dispatch(handler);
	}

	@Override
	protected void initListeners() {
		findViewById(ViewIds.vip_1_month_Subject).setOnClickListener(this);
	}

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (vip != null) {
			Intent intent = new Intent(this, MsApplication.getInstance().getPayTypeClass());
			intent.putExtra("pay", vip.getPriceValue());
			intent.putExtra("gid", vip.getId());
			startActivity(intent);
		}
	}

	@Override
	public void onMessage(int code, Object value, String tag) {
		hideProgressDialog();
		if (code == 1) {
			// Only the first entry is used; an empty list leaves vip as it was, so the subject
			// stays inert.
			List packages = ProductBundle.parseList(value.toString(), ProductBundle.getFactory());
			if (!packages.isEmpty()) {
				vip = (ProductBundle) packages.get(0);
			}
		} else {
			showErrorMessage(code);
		}
	}
}
