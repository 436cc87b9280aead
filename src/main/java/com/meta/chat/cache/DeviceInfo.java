/*
 * Reads identifiers and network details from the telephony service, which the constructor looks up
 * once. The device key and the SIM subscriber key get a prefix from getChannelPrefix, which pads
 * AppUrls.APP_ID to three characters except for two listed IDs. The cell-location getters return
 * -1 when there is no GSM location or the read throws.
 */
package com.meta.chat.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.meta.chat.app.AppUrls;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设备信息
 * */

public class DeviceInfo {
	
	private Context context;
	private TelephonyManager telephony;
	
	public DeviceInfo(Context context) {
		
		this.context = context;
		
		telephony = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * 获取设备标识
	 * */
	@SuppressLint("SimpleDateFormat")
	public String getDeviceKey() {
		
		String deviceId = telephony.getDeviceId();
		
		if (deviceId == null 
				|| deviceId.length() == 0 
				|| deviceId.equals("unknown")) {
			
			// With no usable device ID, the current time formatted to the millisecond as 17 digits
			// is used instead, so the key can differ between calls.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			deviceId = dateFormat.format(new Date());
		}
		
		deviceId = getChannelPrefix() + deviceId;
		
		return deviceId;
	}
	
	/**
	 * 获取设备Subscriber标识
	 * */
	public String getSubscriberKey() {
	   
		String subscriberKey = "";
		
		// A non-empty AppUrls.extraHost replaces the subscriber ID entirely and gets no channel
		// prefix.
		if (!AppUrls.extraHost.equals("")) {
			subscriberKey = AppUrls.extraHost;
		}
		else {		
			subscriberKey = telephony.getSubscriberId();
	   
			if (subscriberKey == null 
					|| subscriberKey.length() == 0 
					|| subscriberKey.equals("unknown")) {
			
				// A missing subscriber ID gives an empty string, not a prefixed one.
				subscriberKey = "";
			}
			else {
				subscriberKey = getChannelPrefix() + subscriberKey; 
			}
		}
       return subscriberKey;
	}
	
	/**
	 * 获取SIM卡运营商
	 * */
	public String getSimOperator() {
		
		String operator = telephony.getSimOperator();
		
		// A null operator, as with no SIM, reads as empty.
		if (TextUtils.isEmpty(operator))
			operator = "";
		
		return operator;
	}
	
	
	public String getModel() {
		return Build.MODEL; 
	}
	
	/**
	 * 获取当前的位置区域码
	 * */
	public int getCellLac() {
		try {
			GsmCellLocation cellLocation = (GsmCellLocation) telephony.getCellLocation();
			int lac = (cellLocation != null)? cellLocation.getLac(): -1;
			return lac;
		}
		catch (Exception e) {
			
		}	
		return -1;
	}
	
	/**
	 * 获取当前的cellid
	 * */
	public int getCellCid() {
		
		try {
			GsmCellLocation cellLocation = (GsmCellLocation) telephony.getCellLocation();
			int cellid = (cellLocation != null)? cellLocation.getCid(): -1;
			return cellid;
		}
		catch (Exception e) {
			
		}	
		return -1;
	}
	
	private String getChannelPrefix() {
		
		// APP_ID "7" and "8" get no prefix at all.
		if (AppUrls.APP_ID.equals("7") || AppUrls.APP_ID.equals("8") ) {
			return "";
		}
		// Left-pads to three characters: "5" gives "005", "12" gives "012", and three or more
		// characters pass unchanged.
		if (AppUrls.APP_ID.length() < 2) {
			return "00" + AppUrls.APP_ID;
		}
		else if (AppUrls.APP_ID.length() < 3){
			return "0" + AppUrls.APP_ID;
		}
		else {
			return AppUrls.APP_ID + "";
		}
	}
}
