package com.meta.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.lang.reflect.Constructor;

/**
 * One tab of the main screen: its id, title, style and the fragment class its page is built from.
 */
public class TabInfo implements Parcelable {
	private int id;
	private String title = null;
	private int style;
	public boolean selected = false;
	public Fragment fragment = null;
	public boolean attached = false;
	public Class fragmentClass = null;

	/**
	 * Reads fields in the same order writeToParcel writes them. The fragment class and the
	 * fragment itself are not parcelled, so a restored tab cannot build its fragment.
	 */
	public TabInfo(Parcel in) {
		id = in.readInt();
		title = in.readString();
		style = in.readInt();
		attached = (in.readInt() == 1);
	}

	/**
	 * The values are kept as given. A null class makes getFragment print the error and return
	 * null.
	 */
	public TabInfo(int id, String title, int style,
			Class clazz) {
		this.title = title;
		this.id = id;
		this.style = style;
		fragmentClass = clazz;
	}

	/**
	 * The style defaults to 0.
	 */
	public TabInfo(int id, String title, Class clazz) {
		this(id, title, 0, clazz);
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getStyle() {
		return style;
	}

	public Fragment getFragment() {
		// Creates the fragment lazily through its public no-argument constructor. If creation
		// fails, the error is printed and null is returned, and the next call tries again.
		if (fragment == null)
			try {
				Constructor c = fragmentClass.getConstructor();
				fragment = (Fragment) c.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		return fragment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeInt(style);
		// The boolean is written as the int 1 or 0 and read back by comparing with 1.
		dest.writeInt(attached ? 1 : 0);
	}

	/**
	 * Android finds the creator through this public static CREATOR field when it reads a tab back.
	 */
	public static final Parcelable.Creator CREATOR = new TabInfoCreator();

}
