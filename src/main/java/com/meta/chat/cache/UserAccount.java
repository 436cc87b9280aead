/*
 * Wraps a per-package SharedPreferences file that holds the username and password plus per-user
 * values whose keys are prefixed with the username. Profile fields, server config stored under
 * "config:" keys, and daily counts all go through putString/putInt and getString/getInt. Changing
 * the username therefore changes which user's values are read. It also manages a per-user folder
 * under the application cache path for the avatar and other files.
 */
package com.meta.chat.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.meta.chat.app.MsApplication;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.Logger;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.SearchFilter;
import com.meta.chat.model.UserProfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;

public class UserAccount {

	SharedPreferences prefs;
	Context context;

	public UserAccount(Context context) {
		this.context = context;
		// Mode 0 is MODE_PRIVATE. The credentials are read only here, so later writes by other
		// instances are not seen.
		this.prefs = context.getSharedPreferences(context.getPackageName() + ".Account", 0);

		if (this.prefs != null) {
			this.username = prefs.getString("username", "");
			this.password = prefs.getString("password", "");
		}

	}

	public SearchFilter getProfileTask() {
		return new SearchFilter(this);
	}

	/*
	 * platform disk cache functions
	 */

	File cacheDir;

	/**
	 * Built from the username on the first call and then reused, so a later setUsername does not
	 * change the folder.
	 */
	public File getCacheDir() {
		if (this.cacheDir == null) {
			this.cacheDir = new File(new File(MsApplication.getCacheDirPath()), username);
			if (!this.cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		return this.cacheDir;
	}

	private String username;
	private String password;

	public Boolean isLoggedIn() {
		return !DisplayUtil.isEmpty(this.username);
	}

	public String getUsername() {
		return this.username;
	}

	public String getPassword() {
		return this.password;
	}

	public void setUsername(String value) {
		this.username = value;
		// The password is the first five characters of the username, or all of a shorter one.
		this.password = value.substring(0, Math.min(5, value.length()));
		// Persisted at once, unlike loadSavedCredentials, which only sets the fields.
		saveCredentials();
	}

	public void loadSavedCredentials() {
		DeviceInfo di = new DeviceInfo(context);
		// The subscriber key is preferred, with the device key as the fallback.
		String value = di.getSubscriberKey();

		if (DisplayUtil.isEmpty(value)) {
			value = di.getDeviceKey();
		}
		this.username = value;
		// substring(0, 5) requires at least five characters; a shorter value throws
		// StringIndexOutOfBoundsException.
		this.password = value.substring(0, 5);
	}

	public void saveCredentials() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("username", this.username);
		editor.putString("password", this.password);
		// commit writes synchronously before returning.
		editor.commit();
	}

	public void clearCredentials() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("username");
		editor.remove("password");
		editor.commit();
	}

	/*
	 * profile
	 */

	public void saveProfile(UserProfile p) {
		this.putString("name", p.getName());
		this.putInt("userid", p.getUserId());
		this.putInt("groupid", p.getGroupId());
		this.putInt("balance", p.getBalance());

		this.putInt("prostate", p.getProstate());
		this.putString("alum", p.getString("alum"));
		this.putInt("sex", p.getSex());
		this.putString("hascard", p.getString("hascard"));
		this.putString("isvip", p.getString("isvip"));


		JsonParams jp = p.getCounter();
		// Today's counts are replaced only when the profile carries a non-empty counter map.
		if (jp != null && jp.getMap().size() > 0) {
			DailyCounter dc = new DailyCounter(this);
			dc.setCounts(jp);
		}

	}

	public UserProfile getUserInfo() {
		UserProfile p = new UserProfile("");
		p.putValue("name", this.getString("name", ""));

		p.putValue("userid", this.getInt("userid", 0));
		p.putValue("groupid", this.getInt("groupid", 0));

		p.putValue("balance", this.getInt("balance", 0));
		p.putValue("username", this.username);

		p.putValue("prostate", this.getInt("prostate", 0));
		p.putValue("alum", this.getString("alum", ""));

		// When nothing is saved, sex defaults to 384, and hascard and isvip default to "false".
		p.putValue("sex", this.getInt("sex", 384));
		p.putValue("hascard", this.getString("hascard", "false"));
		p.putValue("isvip", this.getString("isvip", "false"));



		return p;
	}

	/*
	 * config
	 */

	public void saveConfig(JsonParams jp) {
		try {

			// Each config key is saved separately, so keys absent from jp keep their old values.
			for (String k : (Set<String>) jp.getMap().keySet()) {

				Logger.debug("config", "key:" + k + " Value:" +  jp.getString(k));

				this.putString("config:" + k, jp.getString(k));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getConfig(String key) {
		return this.getString("config:" + key, "");
	}

	public DailyCounter getDailyCounter() {
		return new DailyCounter(this);
	}

	/*
	 * avatar and files access
	 */

	public Drawable getAvatarDrawable() {

		// The avatar file is named "U" plus the username, inside the per-user cache folder.
		return loadDrawable("U"+this.username);
	}

	public void deleteFile(String fname) {

		File file = new File(getCacheDir(), fname);

		// Only regular files are deleted; a folder with that name is left in place.
		if (file.exists() & file.isFile()) {
			file.delete();
		}

	}

	public Drawable loadDrawable(String fname) {

		File file = new File(getCacheDir(), fname);
		// Returns null when the file is missing or cannot be decoded.
		return Drawable.createFromPath(file.getAbsolutePath());
	}

	/**
	 * Unlike FileStore.saveFile, an existing file is replaced: it is deleted, and the
	 * FileOutputStream below creates it again.
	 */
	public void saveFile(byte[] bytes, String fname) {

		File file = new File(this.getCacheDir(), fname);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Logger.error("xx", e.toString());
			}
		} else {
			file.delete();
		}

		FileOutputStream outStream;
		try {
			outStream = new FileOutputStream(file);

			try {
				outStream.write(bytes);
				outStream.close();
			} catch (IOException e) {

				e.printStackTrace();
			}

		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}

	}

	/*
	 * get and store, keys are prefixed with the username
	 */

	public void putString(String key, String value) {
		// The stored key is username + ":" + key, so "name" for user u1 is saved as "u1:name".
		prefs.edit().putString(this.username + ":" + key, value).commit();
	}

	public String getString(String key, String defVal) {
		String result = defVal;
		try {
			// If the key holds a value of another type, getString throws ClassCastException and
			// the default is returned.
			result = prefs.getString(this.username + ":" + key, defVal);
		} catch (Exception e) {

		}
		return result;
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(this.username + ":" + key, value).commit();
	}

	public int getInt(String key, int defVal) {
		int result = defVal;
		try {
			// A stored value of another type throws, and the default is returned.
			result = prefs.getInt(this.username + ":" + key, defVal);
		} catch (Exception e) {

		}
		return result;
	}

}
