/*
 * Serves as the process-wide Application. onCreate binds MsService, picks the cache directory,
 * publishes the static instance and, when online, clears expired disk-cached images. Other code
 * reaches it through getInstance to use the shared state it holds: the bound service, a lazily
 * created ChatManager, the open activities, update info and a pending launch target. The remaining
 * methods choose activity classes and page names from AppUrls.APP_ID or the package name, and
 * delete cached avatar files.
 */
package com.meta.chat.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.meta.chat.PayActivity;
import com.meta.chat.ShopActivity;
import com.meta.chat.PayTypeActivity;
import com.meta.chat.PayVipActivity;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.NetworkUtil;
import com.meta.chat.bridge.TaskContext;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.ImageDiskCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.DialogUtil;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.model.UserProfile;
import com.meta.chat.model.VersionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MsApplication extends Application {
	private static MsApplication instance;
	private ChatManager helper;
	private static String cacheDir;
	/**
	 * addActivity keeps this list to at most one activity per class, in the order they were added.
	 */
	private List activities = new ArrayList();
	private VersionInfo user;
	private Class targetClass;
	private Bundle targetExtras;
	MsService service;
	public int launchCount = 0;
	public List pendingItems = new LinkedList();
	
	public static MsApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		TaskContext.init(getApplicationContext());
		
		// BIND_AUTO_CREATE creates the service if it is not running; the service field is not
		// assigned in this method, so getService relies on it being set elsewhere.
		Intent service = new Intent(this, MsService.class);
		bindService(service, new MsServiceConnection(this), Context.BIND_AUTO_CREATE);
		initCacheDir();
		instance = this;
		// A failure while checking the network or clearing the cache is swallowed so startup
		// continues; expired images are cleared only when connected.
		try{
			Boolean network = NetworkUtil.getInstance(this).isConnected();
			BridgeHandler.getInstance().setReady(network);
        	if(network)
        		ImageDiskCache.getInstance(getApplicationContext()).clearExpired();
		} catch(Exception e){}
		
		LogWriter.init(getApplicationContext());
	}
	
	public static String getCacheDirPath(){
		return cacheDir;
	}
	
	private void initCacheDir(){
		File dir;
		// With external storage mounted, the cache lives in a "/meta/ta/" folder under its root,
		// created if missing; otherwise the app's internal cache directory is used.
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)){
			dir = new File(Environment.getExternalStorageDirectory() + 
					"/meta/ta/");
			if(!dir.exists()){
				dir.mkdirs();
			}
		} else {
			dir = getApplicationContext().getCacheDir();
		}
		cacheDir = dir.getAbsolutePath();
	}
	
	public MsService getService(){
		// Ends the whole process when no service reference is held, so this method never returns
		// null.
		if(service == null){
			System.exit(0);
		}
		return service;
	}
	
	public ChatManager getHelper(){
		// Created on the first call and reused afterwards, initialised with the username stored in
		// the account settings at that moment.
		if(helper == null) {
            helper = new ChatManager();
            UserAccount settings = new UserAccount(getApplicationContext());
            helper.init(getApplicationContext(), settings.getUsername());

        }
        return helper;
	}
	
	public void addActivity(Activity activity){
		// Example: with [A1, B1] open, adding A2 finishes A1 and leaves [B1, A2]; only the first
		// match is removed.
		for(int i = 0; i < activities.size(); ++ i){
			Activity old = (Activity) activities.get(i);
			if(old.getClass().getName().equals(activity.getClass().getName())){
				//同一个 类的 activity多次添加 直接关闭原有的
				activities.remove(i);
				old.finish();
				break;
			}
		}
		activities.add(activity);
	}
	
	public void removeActivity(Activity activity){
		activities.remove(activity);
	}
	
	public void refreshCache(String cacheDir, String uid){
		try {
			// Both avatar URLs for the user are removed from the memory cache and from the folder
			// that the argument names under the static cache directory; the argument shadows the
			// static field, hence the qualified MsApplication.cacheDir.
			String[] excludes = {
					UserProfile.buildImageUrl(uid), 
					UserProfile.buildImageUrlWithKey(uid, uid), 
					};
			for(String url : excludes){
				deleteRecursively(
						new File(MsApplication.cacheDir + "/" + cacheDir, 
								DisplayUtil.toFileName(url)));
				ImageCache.getInstance(this).removeMemory(url);
			}
		} catch (Exception e) {}
	}
	
	public void deleteRecursively(File fileOrDirectory) {
	    // Files are deleted directly, directories are emptied depth first and then deleted, and a
	    // path that does not exist is left alone; a null listing counts as empty.
	    if (fileOrDirectory.isFile())
    		fileOrDirectory.delete();
	    else if(fileOrDirectory.isDirectory()){
	    	File[] files = fileOrDirectory.listFiles();
			if(files == null || files.length == 0)
				fileOrDirectory.delete();
			else {
				for(int i = 0; i < files.length; ++ i){
					deleteRecursively(files[i]);
				}
				fileOrDirectory.delete();
			}
	    }
	}
	
	public VersionInfo getUpdateInfo() {
		return user;
	}

	public void setUpdateInfo(VersionInfo user){
		this.user = user;
	}
	
	public boolean isUpdateServiceRunning()  {
		 ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	        List<ActivityManager.RunningServiceInfo> list = am
	                .getRunningServices(Integer.MAX_VALUE);
	        for (ActivityManager.RunningServiceInfo info : list) {
	            // Only services that were explicitly started count; one that is merely bound is
	            // not reported.
	            if (info.started && info.service.getClassName().equals(UpdateService.class.getName())) {
	                return true;
	            }
	        }
	        return false;
    }
	
	public Intent buildTargetIntent(Context context){
		Intent intent = null;
		// Returns null when no target has been set; extras are copied into the intent only if
		// present.
		if(targetClass != null){
			intent = new Intent(context, targetClass);
			if(targetExtras != null)
				intent.putExtras(targetExtras);
		}
		return intent;
	}
	
	public void setTarget(Class targetClass, Bundle targetExtras){
		this.targetClass = targetClass;
		this.targetExtras = targetExtras;
	}
	
	public Class loadClass(String name){
		String pkg = "com.meta.chat";
		Class cls = null;
		try {
			// A short name gets the package prefix, so "MainActivity" becomes
			// "com.meta.chat.MainActivity"; an unknown class prints a stack trace and yields null.
			if(!name.startsWith(pkg))
				name = pkg + "." + name;
			cls = Class.forName(name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return cls;
	}
	
	public Class getMainActivityClass(){
		if(getPackageName().equals("com.driftbottle.app"))
			return loadClass("BeachActivity");
		else if(getPackageName().equals("com.yyy.app") || getPackageName().equals("com.azc.app") || getPackageName().equals("com.ilove.app"))
			return loadClass("ShakeChatActivity");
		return loadClass("MainActivity");
	}
	
	public String getWallPageName(){
		if(AppUrls.APP_ID.equals("1")) {
			return "WallTcza";
		} else if(AppUrls.APP_ID.equals("2")){
			return "WallList";
		} else if(AppUrls.APP_ID.equals("6")){
			return "WallAzc";
		}
		
		return "Wall";
	}
	
	public Class getPayPackageClass(){
		return ShopActivity.class;
	}
	
	public Class getPayPageClass(){
		Class cls = ShopActivity.class;
		if(AppUrls.APP_ID.equals("2") ||
				AppUrls.APP_ID.equals("3") ||
				AppUrls.APP_ID.equals("4") ||
				AppUrls.APP_ID.equals("6")) {
			cls = PayVipActivity.class;
		}
		
		return cls;
	}
	
	public Class getPayActivityClass(){
		Class cls = PayActivity.class;
		if(AppUrls.APP_ID.equals("1")) {
			cls = ShopActivity.class;
		} else if(AppUrls.APP_ID.equals("5")) {
			cls = ShopActivity.class;
		} else if(AppUrls.APP_ID.equals("8")){
			cls = ShopActivity.class;
		}
		
		return cls;
	}
	
	public Class getPayTypeClass(){
		Class cls = PayTypeActivity.class;
		if(AppUrls.APP_ID.equals("1")) {
			// Loaded by name, so when that class cannot be found the PayTypeActivity default is
			// kept.
			try {
				cls = Class.forName("com.meta.chat.PayTypeTabActivity");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		return cls;
	}
	
	/**
	 * Returns "" when the package lookup fails or the key is missing.
	 */
	public String getMetaData(String key){
		String value = "";
		try {
			value = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get(key).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public boolean checkAvatarUpload(Context context) {
		UserAccount settings = new UserAccount(this);
		// The dialog appears only for users with a card or VIP status for whom isProstateEight is
		// false; the method returns true either way.
		if((settings.getUserInfo().hasCard() || settings.getUserInfo().isVip()) && !settings.getUserInfo().isProstateEight()) {
			DialogUtil.showConfirm(context, "请上传头像,有头像能增加500%的曝光率,牵手成功几率提升80%!",
				new ProfileOpenCallback(this, context));
		}
		
		return true;
	}
}
