package com.meta.chat.bridge;

import com.meta.chat.util.NumberParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends one call on its own thread and hands the reply to the ResultHandler. A reply is the
 * result code on the first line and the data after it; a transport failure is code 11. Only on
 * code 1 do the listeners get the data, before the screen does.
 */
public class HttpTask implements Runnable {
	private final ParamMap params;
	private final ResultHandler resultHandler;
	private final InputStream stream;
	private final List<HttpResultListener> listeners = new ArrayList<HttpResultListener>();

	public HttpTask(ParamMap params, ResultHandler resultHandler) {
		this(params, resultHandler, null);
	}

	public HttpTask(ParamMap params, ResultHandler resultHandler, InputStream stream) {
		this.params = params;
		this.resultHandler = resultHandler;
		this.stream = stream;
	}

	public void addListener(HttpResultListener listener) {
		listeners.add(listener);
	}

	public void execute() {
		new Thread(this, "HttpTask " + resultHandler.getTag()).start();
	}

	@Override
	public void run() {
		String reply = stream == null ? ApiClient.postRequest(params)
				: ApiClient.uploadImage(stream, params);
		int code = 11;
		String data = null;
		if (reply != null && !reply.equals("0")) {
			int newline = reply.indexOf('\n');
			code = NumberParser.parseInt(newline < 0 ? reply : reply.substring(0, newline), 0);
			data = newline < 0 ? "" : reply.substring(newline + 1);
		}
		if (code == 1) {
			for (HttpResultListener listener : listeners) {
				listener.onResult(data);
			}
		}
		resultHandler.sendMessage(resultHandler.obtainMessage(code, data));
	}
}
