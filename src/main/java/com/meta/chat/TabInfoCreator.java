package com.meta.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a main screen tab back from a Parcel.
 */
class TabInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		return new TabInfo(in);
	}

	@Override
	public Object[] newArray(int size) {
		// Every slot starts as null.
		return new TabInfo[size];
	}
}
