package com.meta.chat.bridge;

import com.meta.chat.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The parameters of one API call. toSignedString() is the url-encoded form that is sent (the
 * body, or the query of an upload): method, server, apikey, callid, the parameters in name order,
 * and sign, the MD5 of all that before it followed by the secret. getEncodedParams() is the same
 * without callid and sign, so that it names the call for the caches.
 */
public class ParamMap {
	private final Map<String, String> params = new TreeMap<String, String>();
	private String server = "";
	private String apiKey = "";
	private String secret = "";
	private String callId = "";
	private String method = "";
	private String host;
	private String encodedParams;

	public void setServer(String server) {
		this.server = server;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public void putParam(String key, String value) {
		params.put(key, value);
	}

	public Object get(String key) {
		return params.get(key);
	}

	public void setEncodedParams(String encodedParams) {
		this.encodedParams = encodedParams;
	}

	public String getEncodedParams() {
		return encodedParams != null ? encodedParams : encode(false);
	}

	public String toSignedString() {
		String body = encode(true);
		return body + "&sign=" + md5(body + secret);
	}

	private String encode(boolean withCallId) {
		StringBuilder sb = new StringBuilder();
		sb.append("method=").append(escape(method)).append("&server=").append(escape(server))
				.append("&apikey=").append(escape(apiKey));
		if (withCallId) {
			sb.append("&callid=").append(escape(callId));
		}
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append('&').append(escape(e.getKey())).append('=').append(escape(e.getValue()));
		}
		return sb.toString();
	}

	private static String escape(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String md5(String text) {
		try {
			return FileUtils.md5(new ByteArrayInputStream(text.getBytes("UTF-8")));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
