/*
 * Shows the top-up centre. initListeners shows a loading dialog and dispatches a "getGoodSet"
 * request. onMessage parses a successful reply into ProductBundle items kept in goods and shown
 * through ShopGoodsAdapter. Tapping an item starts the payment-type screen from MsApplication with
 * that item's price and id, and the right button opens AccountActivity and closes this screen.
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
import com.meta.chat.model.ProductBundle;
import com.meta.chat.view.MvListView;
import com.meta.chat.view.UserItemView;

import java.util.List;

public class PayActivity extends MasterActivity implements  View.OnClickListener,AdapterView.OnItemClickListener,MessageListener{

	
	UserItemView userItemView ;
	MvListView goodsList;
	
	
	/**
	 * Set only by a successful getGoodSet reply. onItemClick indexes it by list position, which
	 * lines up because the adapter is built from this same list.
	 */
	List goods;

	@Override
	protected boolean handleBackKey(){		
		finish();
		return true;		
	}

	@Override
	protected void initData() {	
		userItemView =(UserItemView)findViewById(ViewIds.userSpan);
		userItemView.getFee();
		goodsList=(MvListView)findViewById(ViewIds.goodsList);
		goodsList.setOnItemClickListener(this);
		setTitleText("充值中心");
		setRightButton(StringRes.icon_acc, this);
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_pay);
	}
	
	@Override
	protected void initListeners() { 	
		showLoadingDialog ();
		requestGoodList();
	}
	
	
	private void requestGoodList(){
		ResultHandler result = new ResultHandler(this, this, "getGoodSet");
        result.setResultCode(1);
        result.putExtra("type", 1);
        // Each good is parsed into a ProductBundle using these keys. The id and price of each good are
        // later forwarded to the payment screen.
        result.putExtra("format", "{'id':'{id}','price':'{price}','title':'{subject}','des':'{description}','pic':'{pic}'}");
		BridgeHandler.getInstance().dispatch(result);  
	}
    
	public void  startPay(ProductBundle  g){		
		
		Intent intent=new Intent(this, MsApplication.getInstance().getPayTypeClass());
		// The keys match those PayBankActivity reads back with getIntExtra, defaulting to -1.
		intent.putExtra("pay", g.getPriceValue());
		intent.putExtra("gid", g.getId());
		startActivity(intent);	
	}
	

	@Override
	public void onClick(View v) {	
		// In the shown code this listener is registered only on the right button, so every click
		// goes to the account screen.
		startActivity(new Intent(this, AccountActivity.class));
		finish();
	}
	
	@Override
	  public void onMessage(int code, Object value, String way) {
	    	hideProgressDialog();
				
		   // Failed replies only hide the dialog, so the goods list stays empty.
		   if(code==1){
			   if(way.equals("getGoodSet")){
				  goods= ProductBundle.parseList(value.toString(), ProductBundle.getFactory());				  
				  ShopGoodsAdapter bottomAdapter = new ShopGoodsAdapter(this, goods );
				  goodsList.setAdapter(bottomAdapter);
			   }
		   }
		   
   }

	@Override
	public void onItemClick (AdapterView parent, View view, int position, long id){ 
	    startPay((ProductBundle)goods.get(position));
	}
}
