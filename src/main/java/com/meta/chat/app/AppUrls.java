/*
 * Holds the server addresses the app calls, each built from an app id read from application
 * metadata; setBaseUrl points the image, API and root addresses at another server while the
 * program runs.
 */
package com.meta.chat.app;

public class AppUrls {
	public static final String APP_ID = MsApplication.getInstance().getMetaData(
			"MPC_APPID");
	/**
	 * Two candidate servers; the default BASE_URL below is the second entry.
	 */
	public static String[] BASE_URLS = { "http://mpc" + APP_ID + ".chatone.example/",
			"http://mpc" + APP_ID + ".chattwo.example/" };

	public static String BASE_URL = "http://mpc" + APP_ID + ".chattwo.example/";
	public static String imgUrl = BASE_URL + "img.ashx";

	public static String apiUrl = BASE_URL + "web/api.aspx?type=2";
	public static String rootUrl = BASE_URL;
	public static String altApiUrl = BASE_URL + "web/api.aspx?type=1";
	public static String uploadUrl = "http://app2.chatone.example/upload/";// 文件上传地址
	public static String host = "mpc" + APP_ID + ".chattwo.example";
	public static String extraHost = "";

	/**
	 * Only the addresses derived from the base are rebuilt; host, uploadUrl and extraHost keep
	 * their earlier values.
	 */
	public static void setBaseUrl(String baseUrl) {
		BASE_URL = baseUrl;
		imgUrl = baseUrl + "img.ashx";
		apiUrl = baseUrl + "web/api.aspx?type=2";
		rootUrl = baseUrl;
		altApiUrl = baseUrl + "web/api.aspx?type=1";
	}
}
