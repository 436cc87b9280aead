/*
 * Sends signed form requests to the server's api.ashx endpoint and uploads files to it as
 * multipart bodies, returning the raw response text. postRequest first settles the base URL. A
 * stored url_host wins. Otherwise it takes the first host in AppUrls.BASE_URLS that answers a GET
 * with 200 through checkHost, and after one such success the static hostVerified flag stops
 * further probing. It then applies any stored upload_url and posts the task's signed string.
 * uploadImage posts to whatever AppUrls.BASE_URL holds at call time, so its target depends on a
 * host already having been chosen.
 */
package com.meta.chat.bridge;

import android.text.TextUtils;

import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class ApiClient {
	/**
	 * Built once when the class loads, from the application instance, so the application must
	 * exist before ApiClient is first used.
	 */
	static UserAccount prefs = new UserAccount(MsApplication.getInstance());
	/**
	 * Set only after a probed host answers 200. While it is false and no url_host is stored, every
	 * postRequest probes the host list again.
	 */
	private static boolean hostVerified = false;

	/**
	 * Returns "test_ok" only on HTTP 200; any other status or any exception gives "0". The host
	 * string is concatenated directly with "api.ashx", so it must already end with a slash.
	 */
	public static String checkHost(String host) {
		try {
			URL url = new URL(host + "api.ashx");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("GET");
			conn.setReadTimeout(60000);
			conn.setRequestProperty("Content-type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			conn.setUseCaches(false);
			conn.setRequestProperty("Connection", "Close");
			if (conn.getResponseCode() == 200) {
				return "test_ok";
			}
		} catch (Exception e) {
			return "0";
		}
		return "0";
	}

	public static String postRequest(ParamMap task) {
		String urlHost = prefs.getString("url_host", "");
		// A stored url_host overrides probing on every call and leaves hostVerified unchanged.
		if (!TextUtils.isEmpty(urlHost)) {
			AppUrls.setBaseUrl(urlHost);
		} else if (!hostVerified) {
			// pick the first reachable host
			String[] hosts = AppUrls.BASE_URLS;
			int len = hosts.length;
			// Hosts are tried in array order and the loop stops at the first 200. If none answers,
			// the base URL stays as it was and hostVerified stays false.
			for (int i = 0; i < len; i++) {
				String host = hosts[i];
				if (checkHost(host).equals("test_ok")) {
					AppUrls.setBaseUrl(host);
					hostVerified = true;
					break;
				}
			}
		}
		// A stored upload_url points the articles' images and audio at another file host.
		String uploadUrl = prefs.getString("upload_url", "");
		if (!TextUtils.isEmpty(uploadUrl)) {
			AppUrls.uploadUrl = uploadUrl;
		}
		// A host set on the task takes precedence over the base URL for this one call.
		String host = task.getHost();
		if (TextUtils.isEmpty(host)) {
			host = AppUrls.BASE_URL;
		}
		// Returned unchanged on a non-200 status, a malformed URL or an I/O error, so callers get
		// "0" on failure.
		String response = "0";
		try {
			URL url = new URL(host + "api.ashx");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setReadTimeout(60000);
			conn.setRequestProperty("Content-type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			conn.setUseCaches(false);
			conn.setRequestProperty("Connection", "Close");
			Logger.logInfo(
					"task",
					host + "api.ashx?"
							+ task.toSignedString());
			OutputStream os = conn.getOutputStream();
			// The signed parameter string is written as the UTF-8 form body.
			os.write(task.toSignedString().getBytes("UTF-8"));
			os.flush();
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				// Drains the stream 1024 bytes at a time until read returns -1.
				do {
					int numRead = is.read(buf);
					if (numRead == -1) {
						break;
					}
					output.write(buf, 0, numRead);
				} while (true);
				// Decoded with the platform default charset.
				response = new String(output.toByteArray());
				output.close();
				is.close();
			}
			conn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}

	public static String uploadImage(InputStream file, ParamMap params) {
		String BOUNDARY = UUID.randomUUID().toString();
		Logger.logInfo("task", params.toSignedString());
		try {
			// The signed parameters travel in the query string, and the body carries only the file
			// part. The base URL is used without any host probing.
			URL url = new URL(AppUrls.BASE_URL + "api.ashx?"
					+ params.toSignedString());
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setReadTimeout(60000);
			connection.setConnectTimeout(60000);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Charset", "utf-8");
			connection.setRequestProperty("connection", "keep-alive");
			connection.setRequestProperty("Content-Type",
					("multipart/form-data") + ";boundary=" + BOUNDARY);
			// With a null stream no body is written and the method falls through to return null.
			if (file != null) {
				DataOutputStream dos = new DataOutputStream(
						connection.getOutputStream());
				StringBuilder sb = new StringBuilder();
				sb.append("--");
				sb.append(BOUNDARY);
				sb.append("\r\n");
				// The part is named img, and its filename comes from the params' filename entry.
				sb.append("Content-Disposition: form-data; name=\"img\"; filename=\""
						+ params.get("filename") + "\"" + "\r\n");
				sb.append(("Content-Type: application/octet-stream; charset=utf-8")
						+ "\r\n");
				sb.append("\r\n");
				dos.write(sb.toString().getBytes());
				byte[] bytes = new byte[1024];
				int len = 0;
				while ((len = file.read(bytes)) != -1) {
					dos.write(bytes, 0, len);
				}
				file.close();
				// CRLF ends the file data, and the closing delimiter built next reads --BOUNDARY--
				// followed by CRLF.
				dos.write("\r\n".getBytes());
				StringBuilder closing = new StringBuilder();
				closing.append("--");
				String prefix = "--";
				closing.append(BOUNDARY);
				closing.append(prefix).append("\r\n");
				dos.write(closing.toString().getBytes());
				dos.flush();
				// The status is not checked. An error status of 400 or above makes getInputStream
				// throw an IOException, and the method then returns null.
				connection.getResponseCode();
				InputStream is = connection.getInputStream();
				StringBuilder result = new StringBuilder();
				while (true) {
					// Each byte read becomes one char of the result.
					int ss = is.read();
					if (ss == -1) {
						break;
					}
					result.append((char) ss);
				}
				return result.toString();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	
}
