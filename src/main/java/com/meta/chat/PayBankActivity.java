/*
 * Hosts one payment form at a time, chosen by the "curMode" intent extra, and showMode rebuilds it
 * inside contentContainer. Clicking a bank dispatches a "recharge" request at once if that bank's
 * tag is in the "yeebank" config list; otherwise it switches to the bankGrid form. Back from
 * bankGrid returns to the bank view, and back from any other form closes the screen. Successful
 * replies call fetchMyAccount, then open a returned URL in WebActivity, start the UnionPay plugin
 * for an "uppay=" reply, or show a notice.
 */
package com.meta.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.Logger;
import com.meta.chat.view.AlertDialogBuilder;
import com.meta.chat.view.BankCardView;
import com.meta.chat.view.BankSelectView;
import com.meta.chat.view.PayCardView;
import com.meta.chat.view.PhoneCardView;
import com.unionpay.UPPayAssistEx;

public class PayBankActivity extends MasterActivity implements  View.OnClickListener,MessageListener {

	/**
	 * Holds the "pay" intent extra; the recharge request sends it as "amt", and each form receives
	 * it through setPay.
	 */
	int payType=-1;
    int goodsId = -1;
	
	String curMode ;  // paytype_bank, paytype_credit, paytype_phone, bankGrid
	
	String  selectedBank;

	ViewGroup contentContainer ;
	BankSelectView bankView;
	
	// 传给银联支付控件的模式参数
	private String pendingCode="00";
	
	@Override
	protected boolean handleBackKey(){ 
		Logger.debug("PayBankActivity", "curMode="+curMode);
		
		// Only the bankGrid form steps back, to the bank view; every other form closes the screen.
		if (curMode.equals("bankGrid")){
			curMode="paytype_bank";				
			showMode(curMode);
		}else{
			finish();
		}
		return true;		
	}
	
	
	
	
	@Override
	protected void initData() { 
		contentContainer =(ViewGroup)findViewById(ViewIds.contentSpan);		
		
		// The inherited left button shares onClick, which routes its id to handleBackKey.
		leftButton.setOnClickListener(this);
		

	}
	
	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_pay_bank);
		// curMode, payType and goodsId are read here and used later by showMode, which
		// initListeners calls.
		curMode = getIntent().getStringExtra("curMode");
		
	    payType=getIntent().getIntExtra("pay", -1);
	    goodsId=getIntent().getIntExtra("gid", -1);
	    
	}


	@Override
	protected void initListeners() {
		showMode(curMode);
	}




	/**
	 * 充值
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==ViewIds.top_left_button){
			handleBackKey();
		}else if(v.getId()==ViewIds.bankGrid){ 
			
			// Commas on both sides make the lookup match whole entries only. With config "A1,B2",
			// the tag "B2" finds ",B2," while "B" does not.
			String yeeDirectly = ","+new UserAccount(this).getConfig("yeebank")+",";			
			selectedBank=""+v.getTag();
			
			if (yeeDirectly.indexOf(","+v.getTag()+",")>-1){
				showLoadingDialog();	
		    	ResultHandler result = new ResultHandler(this, this,"recharge");
		    	result.putExtra("type", "6");
			    result.putExtra("amt", payType);
			    result.putExtra("bank", selectedBank);
			    result.putExtra("gid", goodsId);
			    

				BridgeHandler.getInstance().dispatch(result);  
				// A direct recharge skips the bank grid; its reply comes back through onMessage.
				return; 
				
			}

			curMode="bankGrid";				
			showMode(curMode);
		}	
	}
	
	
	
	public void showMode(String uiMode){
		// Clearing first keeps only the new form. An unrecognised mode leaves the area empty and
		// the title unchanged.
		contentContainer.removeAllViews();
		
		if(uiMode.equals("paytype_bank")){ 	
			setTitleText("银行卡");
			contentContainer.addView(createBankView());
		}else if(uiMode.equals("paytype_credit")){
			setTitleText("信用卡");
			contentContainer.addView(createCreditCardView()); 
		}else if(uiMode.equals("paytype_phone")){
			setTitleText("话费充值卡");					
			contentContainer.addView(createPhoneCardView());			
		}
		else if(uiMode.equals("bankGrid")){
			setTitleText("银行卡");
			contentContainer.addView(createBankGridView());
		}
		
		

	}
	
	
	
	private View  createBankView(){		
		// Kept in bankView and given this activity through setOnClickListenerBank, the path by
		// which bankGrid clicks reach onClick.
		bankView = new BankSelectView(this);	
		bankView.setPay(payType);
		bankView.setOnClickListenerBank(this); 
		return bankView;
	}
	
	private View createBankGridView(){		
		BankCardView   bankGridView = new BankRechargeDialog(this,this);	
		bankGridView.setPay(payType);		
		return bankGridView;
	}
	
	private View createPhoneCardView(){		
		PhoneCardView  phoneCardView = new CardRechargeDialog(this,this);	
		phoneCardView.setPay(payType);		
		return phoneCardView;
	}
	
	private View createCreditCardView(){		
		PayCardView  creditCardView = new FixedBankRechargeDialog(this,this);	
		creditCardView.setPay(payType);		
		return creditCardView;
	}
	
	@Override
	public void onMessage(int code, Object value, String way) {
	    	hideProgressDialog();
				
		   if(code==1){
			   if (way.equals("getAcc")) {
				   // A getAcc reply stops here, before the refetch below runs.
				   return;
			   }
			   // Every successful reply fetches my account again before the reply is interpreted.
			   fetchMyAccount(this);
			   
			   // A reply containing "://" is treated as a URL and opened in WebActivity.
			   if (value.toString().contains("://")){
				    Intent intent=new Intent(this, WebActivity.class);
					intent.putExtra("url", value.toString());
					intent.putExtra("title", "充值中心");
					startActivity(intent);					   
			   }else if(value.toString().startsWith("uppay=")){
				   
				   // The text after the "uppay=" prefix goes to the plugin, so "uppay=123" passes
				   // "123", with pendingCode as the mode.
				   UPPayAssistEx.startPayByJAR(this, com.unionpay.uppay.PayActivity.class, null, null, value.toString().substring("uppay=".length()), pendingCode);
				   Logger.debug("processData","tn="+ value.toString().substring("uppay=".length()));
				   
			   }else{
			     
			  AlertDialogBuilder b = new AlertDialogBuilder(this).setTitleText("提示");
			   switch (code) {
				 case 1:
				
				   b.setMessage("提交成功，充值结果请注意稍后小秘书通知,"
						+ "或者进入“我的账户”查看“购买的商品”。"
						);
				   b.setPositiveButton("确定", new ExitActivityClickListener(this));
				   break;
				default:			
					b.setMessage("提交失败，请检查后重试。");
					b.setPositiveButton("确定", null);
					break;
				}
				
				b.show();
			   }			   
		   }				   	
   }
	

	/**
	 * 处理支付控件返回的结果
	 */
	@Override
	protected void onActivityResult(int  requestCode, int resultCode, Intent data) {
		
	    // A null result Intent ends here, and no dialog is shown.
	    if (data == null) {
	        return;
	    }

	    /* 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消 */
	    String msg="";
	    String str = data.getExtras().getString("pay_result");

	    // The result is compared case-insensitively. Any other value leaves msg empty, and the
	    // dialog still shows with an empty message.
	    if (str.equalsIgnoreCase("success")) {
	        msg = "支付成功！";
	    } else if (str.equalsIgnoreCase("fail")) {
	        msg = "支付失败！";
	    } else if (str.equalsIgnoreCase("cancel")) {
	        msg = "用户取消了支付";
	    }
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
		   builder.setTitle("支付结果通知");
		   builder.setMessage(msg);
		   builder.setInverseBackgroundForced(true);
		   builder.setNegativeButton("确定", new PayBankDismissListener(this));
		   builder.create().show();
	}


}
