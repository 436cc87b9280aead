/*
 * Full-screen gift dialog. On creation it asks BridgeHandler for the user's owned goods and for
 * the full goods list, and shows the goods in a grid with the owned records set as the adapter's
 * filtered items. Tapping an item sends setGift for it with flag 0. All answers return through
 * onMessage, keyed by action name. A setGift answer of 2 opens a confirmation that resends with
 * flag 1. Answers 1 and 3 go to the subclass through onGiftResult and then close the dialog.
 */
package com.meta.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.base.app.LayoutRes;
import com.base.app.StyleRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.GoodsAdapter;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.model.Goods;
import com.meta.chat.model.PurchaseRecord;
import com.meta.chat.view.AlertDialogBuilder;

import java.util.LinkedList;
import java.util.List;

/**
 * @description 选择礼物模式窗口，礼物选择分为两种模式：购买与赠送，赠送模式：选择购买的礼物送给对应对象；购买模式：购买指定礼物并送给对应对象
 */
public abstract class GoodsDialog extends Dialog implements AdapterView.OnItemClickListener,
		MessageListener {
	// 商品页格子视图
	GridView goodsGrid;

	// 当前商品类型的适配器对象
	GoodsAdapter goodsAdapter;

	// 当前即将购买的物品
	Goods selectedGoods;

	// 用户已购买的商品记录
	List userGoods;
	// 当前商品类型商品列表
	List goods;

	// 当前上下文
	Context context;

	// 对方用户名
	String username;
	// 对方昵称
	String receiverName;

	/**
	 * 创建礼物窗口
	 */
	public GoodsDialog(Context context, String username, String receiverName) {
		super(context, StyleRes.praise_dialog);

		this.context = context;
		this.setCancelable(true);

		this.username = username;
		this.receiverName = receiverName;

		// The layout must be set before initViews, which looks up goodsList in it.
		setContentView(LayoutRes.dialog_goods);

		// 初始化基础控件
		initViews();

		// 获取手机屏幕尺寸，内容与屏幕一致
		WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenHeight = systemService.getDefaultDisplay().getHeight();
		int screenWidth = systemService.getDefaultDisplay().getWidth();

		// 设置窗口为标准样式
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = screenWidth;
		attributes.height = screenHeight;
		getWindow().setAttributes(attributes);

		// 获取对应身份状态下的用户商品记录
		requestUserGoods();
		// 获取当前商品类型商品列表
		requestGoods();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * 初始化基本视图
	 */
	protected void initViews() {
		// 礼物格子
		goodsGrid = (GridView) findViewById(ViewIds.goodsList);

		// Starts empty and is replaced by the parsed records when getUserGoods succeeds.
		userGoods = new LinkedList();

		// 显示全部商品
		goods = new LinkedList<Goods>();
		// goods is filled in place by addAll in onMessage rather than replaced, so this is the
		// list that grows.
		goodsAdapter = new GoodsAdapter(context, goods);

		// 礼物列表
		goodsGrid.setAdapter(goodsAdapter);
		goodsGrid.setOnItemClickListener(this);
	}

	/**
	 * 获取商品列表
	 */
	private void requestGoods() {
		ResultHandler getGoods = new ResultHandler(context, this,
				"getGoods");
		getGoods.setResultCode(1);
		BridgeHandler.getInstance().dispatch(getGoods);
	}

	/**
	 * 获取用户拥有的商品列表
	 */
	private void requestUserGoods() {
		ResultHandler getUserGoods = new ResultHandler(context, this,
				"getUserGoods");
		getUserGoods.setResultCode(5);
		BridgeHandler.getInstance().dispatch(getUserGoods);
	}

	/**
	 * 处理请求接口返回结果
	 */
	@Override
	public void onMessage(int resultCode, Object message, String action) {
		// The two list requests act only on code 1. setGift handles codes 1, 2 and 3, and other
		// codes and unknown actions are ignored.
		if (action.equals("getGoods")) {
			// 获取礼物列表
			if (resultCode == 1) {
				// 将数组转为对象
				goods.addAll(Goods.parseList(message.toString(), Goods
						.getFactory()));
				goodsAdapter.notifyDataSetChanged();
			}
		} else if (action.equals("getUserGoods")) {
			// 获取用户的礼物
			if (resultCode == 1) {
				userGoods = PurchaseRecord.parseList(message.toString(), PurchaseRecord.createFactory());
				goodsAdapter.setFilteredItems(userGoods);
				goodsAdapter.notifyDataSetChanged();
			}
		} else if (action.equals("setGift")) {
			// 赠送礼物结果返回结果处理
			if (resultCode == 1) {
				// 赠送成功
				onGiftResult(1, selectedGoods);
				// The subclass is told the result first, and only then does the dialog close.
				dismiss();
			} else if (resultCode == 2) {
				// 弹窗确认购买
				AlertDialogBuilder builder = new AlertDialogBuilder(
						context).setTitleText("提示");
				// selectedGoods was set in onItemClick before the first setGift, so the
				// confirmation names the tapped item.
				builder.setMessage("确认购买" + selectedGoods.getTitle() + "并送给"
						+ receiverName);
				builder.setPositiveButton("确定", new GoodsConfirmClickListener(this));
				builder.setNegativeButton("取消", new GoodsCancelClickListener(this));
				builder.show();
			} else if (resultCode == 3) {
				// 交由回调处理
				onGiftResult(resultCode, selectedGoods);
				dismiss();
			}
		}
	}

	/**
	 * @description 赠送礼物
	 */
	void sendGift(String goodid, String title, int flag) {
		// 赠送礼物
		ResultHandler setGift = new ResultHandler(context, this,
				"setGift");
		// The request always asks for a quantity of 1. The flag goes out as buy: 0 on the first
		// tap and 1 after the purchase is confirmed.
		setGift.putExtra("username", username);
		setGift.putExtra("name", receiverName);
		setGift.putExtra("title", title);
		setGift.putExtra("goodid", goodid);
		setGift.putExtra("qty", 1);
		setGift.putExtra("buy", flag);
		BridgeHandler.getInstance().dispatch(setGift);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes goods directly, so the grid order has to match the goods list.
		selectedGoods = (Goods) goods.get(position);
		// 赠送礼物
		sendGift(selectedGoods.getGoodsId(), selectedGoods.getTitle(), 0);
	}

	/**
	 * @param goods 礼物
	 * @description 赠送礼物结果回调
	 */
	public abstract void onGiftResult(int resultCode, Goods goods);
}
