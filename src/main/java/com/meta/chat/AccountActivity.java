/*
 * Shows the signed-in user's account screen: purchased goods in one grid, awarded tags as labels
 * in a flow view, and received gifts in a second grid. initListeners sends two bridge requests,
 * getUserGoods and getUserInfo. Both replies reach onMessage, which tells them apart by tag and
 * rebuilds the matching section. The gift list object is created once and handed to its adapter,
 * so later replies refill it in place. The cart button leaves for the pay package screen.
 */
package com.meta.chat;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.ArrayResources;
import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.GiftGridAdapter;
import com.meta.chat.adapter.UserGoodsAdapter;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.PurchaseRecord;
import com.meta.chat.model.UserProfile;
import com.meta.chat.util.Logger;
import com.meta.chat.util.NumberParser;
import com.meta.chat.view.FlowView;
import com.meta.chat.view.UserItemView;

import java.util.LinkedList;
import java.util.List;

/**
 * 用户账户中心
 */
public class AccountActivity extends MasterActivity implements View.OnClickListener,
		MessageListener {

	UserItemView userSpanView;
	GridView goodsGrid;
	GiftGridAdapter giftAdapter;
	FlowView wordFlow;
	private GridView giftGrid;

	@Override
	protected boolean handleBackKey() {
		finish();
		return true;
	}

	/**
	 * Created once and shared with giftAdapter in initData. onMessage clears and refills this same
	 * list instead of replacing it, so the adapter keeps seeing the new contents.
	 */
	List gifts = new LinkedList();
	List goods;

	@Override
	protected void initData() {
		userSpanView = (UserItemView) findViewById(ViewIds.userSpan);
		goodsGrid = (GridView) findViewById(ViewIds.goodsList);
		setTitleText("我的账户");
		setRightButton(StringRes.icon_cart, this);

		giftGrid = (GridView) findViewById(ViewIds.gv_gift);
		giftAdapter = new GiftGridAdapter(this, gifts);
		giftGrid.setAdapter(giftAdapter);
		wordFlow = (FlowView) findViewById(ViewIds.tv_wordflow);
		wordFlow.setCallback(new AccountHandler(this));
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_account);
	}

	@Override
	protected void initListeners() {
		// Both requests go out together. Each reply reaches onMessage, which hides the progress
		// dialog whatever the outcome.
		showLoadingDialog();
		loadUserGoods();
		loadUserInfo();
	}

	private void loadUserGoods() {
		ResultHandler request = new ResultHandler(this, this, "getUserGoods");
		request.setResultCode(5);
		BridgeHandler.getInstance().dispatch(request);
	}

	private void loadUserInfo() {
		showLoadingDialog();
		ResultHandler request = new ResultHandler(this, this, "getUserInfo");
		// The user name sent is the bridge's app key.
		request.putExtra("username", BridgeHandler.getInstance().getAppKey());
		// The format template names each wanted field as a {placeholder}. Its tags section lists
		// tag0 to tag21, the keys that onMessage later walks by index.
		request.putExtra(
				"format",
				"{"
						+ "'userid':'{userid}',"
						+ "'username':'{username}',"
						+ "'groupid':'{groupid}',"
						+ "'name':'{name}',"
						+ "'appid':'{appid}',"
						+ "'mob':'{mob}',"
						+ "'birthday':'{birthday  t=yyyy-MM-dd}',"
						+ "'sex':'{sex}',"
						+ "'height':'{height}',"
						+ "'region':'{region}',"
						+ "'native':'{native}',"
						+ "'mar':'{mar}',"
						+ "'edu':'{edu}',"
						+ "'trade':'{trade}',"
						+ "'incom':'{incom}',"
						+ "'hous':'{hous}',"
						+ "'car':'{car}',"
						+ "'blood':'{blood}',"
						+ "'part':'{part}',"
						+ "'live':'{live}',"
						+ "'trait':'{trait}',"
						+ "'hobby':'{hobby}',"
						+ "'profile':'{profile}',"
						+ "'logindate':'{logindate}',"
						+ "'totalview':'{totalview}',"
						+ "'prostate':'{prostate}',"
						+ "'hascard':'{card}',"
						+ "'isvip':'{isvip}',"
						+ "'cond':\"<cond>{'age1':'{age1}','age2':'{age2}',"
						+ "'hei1':'{hei1}','hei2':'{hei2}',"
						+ "'region':'{region}','native':'{native}',"
						+ "'mar':'{mar}','trade':'{trade}',"
						+ "'edu':'{edu}','incom':'{incom}',"
						+ "'profile':'{profile}'}</cond>\","

						+ "'tags':\"<tags>"
						+ "{'tag0':'{tag0}'"
						+ ",'tag1':'{tag1}'"
						+ ",'tag2':'{tag2}'"
						+ ",'tag3':'{tag3}'"
						+ ",'tag4':'{tag4}'"
						+ ",'tag5':'{tag5}'"

						+ ",'tag6':'{tag6}'"
						+ ",'tag7':'{tag7}'"
						+ ",'tag8':'{tag8}'"
						+ ",'tag9':'{tag9}'"
						+ ",'tag10':'{tag10}'"
						+ ",'tag11':'{tag11}'"
						+ ",'tag12':'{tag12}'"
						+ ",'tag13':'{tag13}'"
						+ ",'tag14':'{tag14}'"
						+ ",'tag15':'{tag15}'"
						+ ",'tag16':'{tag16}'"
						+ ",'tag17':'{tag17}'"
						+ ",'tag18':'{tag18}'"
						+ ",'tag19':'{tag19}'"
						+ ",'tag20':'{tag20}'"
						+ ",'tag21':'{tag21}'"
						+ "}</tags>\","

						+ "'gifts':\"<gifts>"
						+ "{'qty':'{qty}',"
						+ "<good>'title':'{subject}',"
						+ "'pic':'<ThumbnailAtt>{filepath}</ThumbnailAtt>'"
						+ "</good>},</gifts>\""
						+ ",'alum':\"<alum>{'item':'{item}'},</alum>\","
						+ "'Relate':\"<Relate>{'fav':'{fav}',"
						+ "'denys':'{denys}',"
						+ "'msgs':'{msgs}'"
						+ "}</Relate>\""
						+ "},"
						+ "'balance':'{balance}',"
						+ "'counter':'{<counter>\"chat\":\"{count4}\"</counter>}'"
						+ "}");
		BridgeHandler.getInstance().dispatch(request);
	}

	@Override
	public void onClick(View v) {
		// The cart button opens the pay package screen that the application supplies, then closes
		// this one.
		if (v.getId() == ViewIds.top_right_button) {
			startActivity(new Intent(this, MsApplication.getInstance()
					.getPayPackageClass()));
			finish();
		}
	}

	@Override
	public void onMessage(int action, Object data, String tag) {
		// Only action 1 is handled; any other action falls straight through to hiding the progress
		// dialog.
		if (action == 1) {
			// Any tag other than getUserGoods is treated as the getUserInfo reply.
			if (tag.equals("getUserGoods")) {
				goods = PurchaseRecord.parseList(data.toString(),
						PurchaseRecord.createFactory());
				// A fresh adapter is set on each goods reply. The no-goods hint is hidden only
				// when the list has entries; otherwise it keeps its layout state.
				UserGoodsAdapter adapter = new UserGoodsAdapter(this, goods);
				goodsGrid.setAdapter(adapter);
				if (goods.size() > 0) {
					this.findViewById(ViewIds.nogood).setVisibility(View.GONE);
				}
			} else {
				UserProfile profile = new UserProfile(data.toString());
				JsonParams tags = profile.getTags();
				int tagCount = 0;
				try {
					String arg[] = null;
					// The label array depends on the signed-in user's sex code: 384 picks arr_man,
					// and any other value picks arr_women.
					if (new UserAccount(this).getUserInfo().getSex() == 384) {
						arg = MsApplication.getInstance().getResources()
								.getStringArray(ArrayResources.arr_man);
					} else {
						arg = MsApplication.getInstance().getResources()
								.getStringArray(ArrayResources.arr_women);
					}
					String key = "", value = "";
					// Clearing first keeps a repeated reply from doubling the labels.
					wordFlow.removeAllViews();
					// Keys are probed as tag0, tag1 and so on, up to the map's size minus one.
					// Only values above zero produce a label.
					for (int i = 0; i < tags.getMap().size(); i++) {
						key = "tag" + i;

						int v = tags.getInt(key);
						if (v > 0) {
							// The index comes from the digits after the tag prefix, so tag7 gives
							// 7 and picks arg[7]. When that tag's value is 3, the label reads
							// "name x3".
							int index = NumberParser.parseInt(
									key.substring(3), 0);
							value = arg[index];
							TextView text = new TextView(this);
							text.setBackgroundResource(DrawableResources.view_button_def);
							text.setPadding(10, 5, 10, 5);
							text.setText(value + " x" + tags.getString(key));
							text.setTextColor(Color.parseColor("#ffffff"));
							text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							wordFlow.addView(text);
							tagCount++;
						}
					}
				} catch (Exception ex) {
					// Any exception ends the loop early. Labels already added stay, and tagCount
					// still counts them.
					Logger.error("ProfileView", ex.toString());
				}
				if (tagCount != 0) {
					this.findViewById(ViewIds.tv_noaward).setVisibility(
							View.GONE);
					LinearLayout l = (LinearLayout) this
							.findViewById(ViewIds.wordsflow);
					android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) l
							.getLayoutParams();
					// A container shorter than 160 pixels is raised to 300 so the labels have
					// room; taller ones are left alone.
					if (lp.height < 160) {
						lp.height = 300;
						l.setLayoutParams(lp);
					}
				} else {
					this.findViewById(ViewIds.tv_noaward).setVisibility(
							View.VISIBLE);
				}
				// Refilling the shared list in place means notifyDataSetChanged is enough to
				// redraw the gift grid.
				gifts.clear();
				gifts.addAll(profile.getGifts());
				if (gifts.size() > 0) {
					giftGrid.setVisibility(View.VISIBLE);
					giftAdapter.notifyDataSetChanged();
					this.findViewById(ViewIds.tv_nogift).setVisibility(View.GONE);
				} else {
					// With no gifts the grid is hidden, and the no-gift hint is left in its layout
					// state.
					this.findViewById(ViewIds.gv_gift).setVisibility(
							View.GONE);
				}
			}
		}
		// Runs for every reply, failed ones included, so the loading dialog closes after each
		// answer.
		hideProgressDialog();
	}
}
