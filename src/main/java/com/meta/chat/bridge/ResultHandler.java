package com.meta.chat.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to BridgeHandler: its tag names the call, its extras are the call's parameters,
 * and its reply (what = result code, obj = data) reaches the listener on the main thread. The
 * result code set before dispatch is the cache mode: 1 memory, 2 database, 3 none, other values
 * fetch and store in the database.
 */
public class ResultHandler extends Handler {
	private final Context context;
	private final MessageListener listener;
	private final String tag;
	private final Map<String, String> extras = new HashMap<String, String>();
	private int resultCode;
	private InputStream inputStream;

	public ResultHandler(Context context, MessageListener listener, String tag) {
		super(Looper.getMainLooper());
		this.context = context;
		this.listener = listener;
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public Context getContext() {
		return context;
	}

	public void putExtra(String key, Object value) {
		extras.put(key, String.valueOf(value));
	}

	public Map<String, String> getExtras() {
		return extras;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	@Override
	public void handleMessage(Message msg) {
		if (listener != null) {
			listener.onMessage(msg.what, msg.obj, tag);
		}
	}
}
