/*
 * Sells goods. initListeners shows the loading dialog and requests "getGoodSet"; onMessage hides
 * the dialog and turns a success result into ProductBundle rows for the list adapter. Tapping a
 * row either buys with the user's balance through a "buy" request or opens the app's payment
 * activity. A successful purchase requests the user's goods and fetches the account again.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.ShopGoodsAdapter;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.ProductBundle;
import com.meta.chat.view.MvListView;

import java.util.List;

public class ShopActivity extends MasterActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, MessageListener {

	MvListView goodsList;
	List goods;

	@Override
	protected boolean handleBackKey() {
		// Returning true marks the back key as handled after closing the screen.
		finish();
		return true;
	}

	@Override
	protected void initData() {
		goodsList = (MvListView) findViewById(ViewIds.goodsList);
		goodsList.setOnItemClickListener(this);
		setTitleText("私信包月服务");
		// The right button's clicks go to onClick, which opens AccountActivity and closes this
		// screen for any view.
		setRightButton(StringRes.icon_acc, this);
	}

	@Override
	protected Boolean shouldTrackPage() {
		return true;
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_shop);
	}

	@Override
	protected void initListeners() {
		showLoadingDialog();
		requestGoodSet();
	}

	private void requestGoodSet() {
		ResultHandler ag = new ResultHandler(this, this, "getGoodSet");
		ag.setResultCode(1);
		ag.putExtra("type", 0);
		// Sends a per-item template whose single-quoted keys are id, price, title, des and pic.
		ag.putExtra("format",
				"{'id':'{id}','price':'{price}','title':'{subject}','des':'{description}','pic':'{pic}'}");
		BridgeHandler.getInstance().dispatch(ag);
	}

	/**
	 * The target class comes from the application, and the extras carry the price as "pay" and the
	 * product id as "gid".
	 */
	public void openPayPage(ProductBundle gd) {
		Intent it = new Intent(this, MsApplication.getInstance()
				.getPayTypeClass());
		it.putExtra("pay", gd.getPriceValue());
		it.putExtra("gid", gd.getId());
		startActivity(it);
	}

	public void requestUserGoods() {
		ResultHandler ag = new ResultHandler(this, this, "getUserGoods");
		ag.setResultCode(3);
		BridgeHandler.getInstance().dispatch(ag);
	}

	@Override
	public void onClick(View v) {
		Intent int1 = new Intent(this, AccountActivity.class);
		startActivity(int1);
		finish();
	}

	@Override
	public void onMessage(int resultCode, Object result, String tag) {
		// The dialog is hidden for every result; codes other than 1, and tags other than the two
		// below, leave the screen unchanged.
		hideProgressDialog();
		if (resultCode == 1) {
			if (tag.equals("getGoodSet")) {
				goods = ProductBundle.parseList(result.toString(),
						ProductBundle.getFactory());
				ShopGoodsAdapter sa = new ShopGoodsAdapter(this, goods);
				goodsList.setAdapter(sa);
			} else if (tag.equals("buy")) {
				showToast("购买成功");
				requestUserGoods();
				// the gold just spent: my account is fetched again, so the next pick sees the
				// balance as it is now
				fetchMyAccount(this);
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows exist only after getGoodSet succeeds, and that is also when goods is filled.
		ProductBundle gd = (ProductBundle) goods.get(position);
		// Gold I hold pays for it when it is enough; otherwise a payment channel is chosen.
		if (new UserAccount(this).getUserInfo().getBalance() >= gd.getPriceValue()) {
			showLoadingDialog();
			ResultHandler ag = new ResultHandler(this, this, "buy");
			ag.putExtra("gid", gd.getId());
			BridgeHandler.getInstance().dispatch(ag);
		} else {
			openPayPage(gd);
		}
	}

}
