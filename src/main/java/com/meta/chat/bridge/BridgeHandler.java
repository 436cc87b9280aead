/*
 * Turns tagged requests from a ResultHandler into HTTP calls. dispatch picks a method by tag. That
 * method builds a ParamMap from base credentials, the handler's extras and a server method name,
 * then runs an HttpTask given the same handler. Most methods refuse to send until setReady(true)
 * and reply with message 11 instead. Read methods can answer from an in-memory map or a
 * per-account database cache, chosen by the handler's result code. Their callbacks refill those
 * caches or replace the shared appKey/appSecret credentials. One shared instance comes from
 * getInstance, and init must run before database caching works.
 */
package com.meta.chat.bridge;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.DeviceInfo;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.dao.CacheDao;
import com.meta.chat.model.Note;
import com.meta.chat.util.AppInfoUtil;
import com.meta.chat.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BridgeHandler {

	/**
	 * Raw map from encoded request parameters to response text. handleCache reads it only for
	 * result code 1, and result callbacks put entries into it. Nothing here removes entries, so
	 * they last as long as this instance.
	 */
	Map resultCache = new HashMap();
	/**
	 * Current account credentials, package-visible so the login, registration and account
	 * callbacks can replace them once a response names a username. An empty appKey means
	 * credentials have not been loaded yet.
	 */
	String appKey = "";
	String appSecret = "";
	/**
	 * Gate for most request methods: while false they send message 11 and return. Only setReady
	 * changes it.
	 */
	private Boolean ready = false;

	public String getAppKey() {
		return appKey;
	}

	/**
	 * Database cache scoped to the appKey at init time. It stays null until init, and until then
	 * saveCache and getCache quietly do nothing.
	 */
	private CacheDao cacheDao;

	/**
	 * Takes credentials from the given account and opens the cache under that username. The cache
	 * is only opened here, so a different account needs another init to get its own cache.
	 */
	public void init(UserAccount user) {
		appKey = user.getUsername();
		appSecret = user.getPassword();

		cacheDao = new CacheDao(MsApplication.getInstance(), appKey);
	}

	static BridgeHandler instance;

	/**
	 * Created lazily on the first call; every later call returns that same object.
	 */
	public static BridgeHandler getInstance() {
		if (instance == null)
			instance = new BridgeHandler();
		return instance;
	}

	/**
	 * Starting parameters shared by every request: the appv2 server, the app id, a ',' separator
	 * and the current millisecond time as call id. If appKey is still empty, credentials are first
	 * read from the stored account, so requests made before init still carry them. If the stored
	 * username is empty too, the lookup is repeated on the next call.
	 */
	private ParamMap buildBaseParams() {
		ParamMap result = new ParamMap();
		result.setServer("appv2");

		UserAccount user;

		if (TextUtils.isEmpty(appKey)) {

			user = new UserAccount(MsApplication.getInstance());
			appKey = user.getUsername();
			appSecret = user.getPassword();
		}
		result.putParam("appid", AppUrls.APP_ID);
		result.setApiKey(appKey);
		result.setSecret(appSecret);
		result.putParam("sep", ",");
		result.setCallId(String.valueOf(System.currentTimeMillis()));
		return result;
	}

	/**
	 * Adds every extra after the base entries. Each value is cast to String, so a non-String extra
	 * throws ClassCastException. dispatch catches and logs it without replying to the handler.
	 */
	private ParamMap buildParams(Map params) {

		ParamMap result = buildBaseParams();
		for (String key : (Set<String>) params.keySet()) {
			result.putParam(key, (String) params.get(key));
		}
		return result;
	}

	/**
	 * Appends device and client details and always includes the version code. Anything unavailable
	 * is skipped: empty strings, identifiers equal to "unknown" in any letter case, and cell ids
	 * reported as -1.
	 */
	public void addDeviceInfo(Context contex, ParamMap params) {

		DeviceInfo info = new DeviceInfo(contex);

		int currentapiVersion = AppInfoUtil.getVersionCode(contex);

		params.putParam("v", currentapiVersion + "");

		String imsi = info.getSubscriberKey();

		// Lowercasing first means "UNKNOWN" or "Unknown" is also left out.
		if (!TextUtils.isEmpty(imsi) && !imsi.toLowerCase().equals("unknown")) {

			params.putParam("is", imsi);
		}

		String imei = info.getDeviceKey();

		if (!TextUtils.isEmpty(imei) && !imei.toLowerCase().equals("unknown")) {
			params.putParam("ie", imei);
		}

		int CellCid = info.getCellCid();

		if (CellCid != -1) {
			params.putParam("c", CellCid + "");
		}

		int CellLac = info.getCellLac();

		if (CellLac != -1) {
			params.putParam("l", CellLac + "");
		}

		String Model = info.getModel();

		if (!TextUtils.isEmpty(Model)) {

			params.putParam("t", Model);
		}

		String OsVers = Build.VERSION.RELEASE;

		if (!TextUtils.isEmpty(OsVers)) {

			params.putParam("os", OsVers);
		}
		String SimOperator = info.getSimOperator();

		if (!TextUtils.isEmpty(SimOperator)) {

			params.putParam("p", SimOperator);
		}

		// The network type comes from the application's service, so that service has to exist when
		// this runs.
		String netType = MsApplication.getInstance().getService().getNetType();
		if (!TextUtils.isEmpty(netType)) {
			params.putParam("net", netType);
		}

		// The distribution channel is read from the app metadata key UMENG_CHANNEL and sent as
		// "b".
		String channel = MsApplication.getInstance().getMetaData("UMENG_CHANNEL");

		if (!TextUtils.isEmpty(channel)) {
			params.putParam("b", channel);
		}

	}

	/**
	 * Matches the tag exactly and case-sensitively, so "GetMeets" is routed but "getMeets" only
	 * logs the unknown-method warning. "Shake" and "GetShaker" both go to shake, which sends the
	 * tag itself as the server method. An exception thrown by the chosen method is only logged
	 * here, so the handler gets no reply on that path.
	 */
	public void dispatch(ResultHandler resultHandler) {

		try {

			if (resultHandler.getTag().equals("login")) {
				login(resultHandler);
			} else if (resultHandler.getTag().equals("regist")) {
				regist(resultHandler);
			} else if (resultHandler.getTag().equals("getConfig")) {
				getConfig(resultHandler);
			} else if (resultHandler.getTag().equals("getUsers")) {

				getUserList(resultHandler);
			} else if (resultHandler.getTag().equals("getUserInfo")) {
				getUserInfo(resultHandler);
			} else if (resultHandler.getTag().equals("setMsg")) {

				setMsg(resultHandler);
			} else if (resultHandler.getTag().equals("setUserinfo")) {
				setUserInfo(resultHandler);
			} else if (resultHandler.getTag().equals("setCond")) {

				setCondition(resultHandler);
			} else if (resultHandler.getTag().equals("getUpdate")) {

				checkUpdate(resultHandler);
			} else if (resultHandler.getTag().equals("setUser")) {
				setUser(resultHandler);
			} else if (resultHandler.getTag().equals("upload")) {
				upload(resultHandler);
			} else if (resultHandler.getTag().equals("delFile")) {
				deleteFile(resultHandler);
			} else if (resultHandler.getTag().equals("setAcc")) {

				setAccount(resultHandler);
			} else if (resultHandler.getTag().equals("getAcc")) {

				getAccount(resultHandler);
			} else if (resultHandler.getTag().equals("getGoodSet")) {
				getGoodSet(resultHandler);
			} else if (resultHandler.getTag().equals("getGoods")) {
				getGoods(resultHandler);
			} else if (resultHandler.getTag().equals("getUserGoods")) {
				getUserGoods(resultHandler);
			} else if (resultHandler.getTag().equals("buy")) {

				buy(resultHandler);
			} else if (resultHandler.getTag().equals("setGift")) {

				setGift(resultHandler);
			} else if (resultHandler.getTag().equals("sendMsg")) {

				sendMessage(resultHandler);
			} else if (resultHandler.getTag().equals("setTag")) {
				setTag(resultHandler);
			} else if (resultHandler.getTag().equals("track")) {
				track(resultHandler);
			} else if (resultHandler.getTag().equals("fee")) {

				getFee(resultHandler);
			} else if (resultHandler.getTag().equals("getList")) {
				getList(resultHandler);
			} else if (resultHandler.getTag().equals("getContent")) {
				getContent(resultHandler);
			} else if (resultHandler.getTag().equals("recharge")) {
				recharge(resultHandler);
			} else if (resultHandler.getTag().equals("GetMeets")) {
				getMeets(resultHandler);
			} else if (resultHandler.getTag().equals("setMeet")) {
				setMeet(resultHandler);
			} else if (resultHandler.getTag().equals("addToMeet")) {
				addToMeet(resultHandler);
			} else if (resultHandler.getTag().equals("buyMeet")) {
				buyMeet(resultHandler);
			} else if (resultHandler.getTag().equals("click")) {
				click(resultHandler);
			}

			else if (resultHandler.getTag().equals("sendBottle")) {
				sendBottle(resultHandler);
			}

			else if (resultHandler.getTag().equals("getBottle")) {
				getBottle(resultHandler);
			}

			else if (resultHandler.getTag().equals("setBottle")) {
				setBottle(resultHandler);
			}

			else if (resultHandler.getTag().equals("Shake")) {
				shake(resultHandler);
			}

			else if (resultHandler.getTag().equals("GetShaker")) {
				shake(resultHandler);
			} else {
				Logger.warn("invoke", "Unknown method:" + resultHandler.getTag());
			}

		} catch (Exception e) {
			Logger.error("task", "ERROR:" + resultHandler.getTag(), e);
		}

	}

	/**
	 * Signs the request with the saved credentials of a freshly loaded account, replacing the
	 * appKey/appSecret that buildParams put in. The format parameter lists the profile fields
	 * wanted back. LoginCallback then adopts the returned username as appKey.
	 */
	public void login(final ResultHandler resultHandler) {

		// 11: handler is not ready yet
		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}
		UserAccount user = new UserAccount(resultHandler.getContext());
		user.loadSavedCredentials();

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setServer("appv2");
		params.setApiKey(user.getUsername());
		params.setSecret(user.getPassword());
		params.setCallId(String.valueOf(System.currentTimeMillis()));
		params.putParam("format", "{'username':'{username}','name':'{name}','userid':'{userid}'"
				+ ",'balance':'{balance}','sex':'{sex}','hascard':'{card}','isvip':'{isvip}','prostate':'{prostate}'}");
		params.setMethod("login");
		addDeviceInfo(resultHandler.getContext(), params);
		HttpTask task = new HttpTask(params, resultHandler);
		task.addListener(new LoginCallback(this, user));
		task.execute();

	}

	/**
	 * Signs with the fixed key and secret "regist" and sends the saved username and password as
	 * ordinary parameters. When the response carries a username, RegistCallback makes it the
	 * current appKey.
	 */
	public void regist(final ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}
		UserAccount user = new UserAccount(resultHandler.getContext());
		user.loadSavedCredentials();

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setServer("appv2");
		params.setApiKey("regist");
		params.setSecret("regist");
		params.putParam("username", user.getUsername());
		params.putParam("password", user.getPassword());
		params.setCallId(String.valueOf(System.currentTimeMillis()));
		params.putParam("format", "{'username':'{username}','name':'{name}','userid':'{userid}'"
				+ ",'balance':'{balance}','sex':'{sex}','hascard':'{card}','isvip':'{isvip}','prostate':'{prostate}'}");
		params.setMethod("regist");
		addDeviceInfo(resultHandler.getContext(), params);
		HttpTask task = new HttpTask(params, resultHandler);
		task.addListener(new RegistCallback(this, user));

		task.execute();

	}

	/**
	 * No readiness check, so configuration can be fetched before setReady(true).
	 */
	public void getConfig(final ResultHandler resultHandler) {

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("config");
		addDeviceInfo(resultHandler.getContext(), params);
		new HttpTask(params, resultHandler).execute();

	}

	/**
	 * Signs with the fixed key and secret "account". The format extends the login profile fields
	 * with a chat counter. AccountCallback adopts any returned username.
	 */
	public void getAccount(final ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setServer("appv2");
		params.setApiKey("account");
		params.setSecret("account");
		params.setCallId(String.valueOf(System.currentTimeMillis()));
		params.putParam("format", "{'username':'{username}','name':'{name}','userid':'{userid}'"
				+ ",'balance':'{balance}','sex':'{sex}','hascard':'{card}','isvip':'{isvip}','prostate':'{prostate}'"
				+ ",'counter':'{<counter>\"chat\":\"{count4}\"</counter>}'}");
		params.setMethod("getAcc");
		addDeviceInfo(resultHandler.getContext(), params);
		HttpTask task = new HttpTask(params, resultHandler);
		task.addListener(new AccountCallback(this, resultHandler));

		task.execute();

	}

	/**
	 * Sends getApp with device details attached. No callback is added, so the result is never
	 * cached.
	 */
	public void checkUpdate(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap result = buildParams(resultHandler.getExtras());
		result.setMethod("getApp");

		addDeviceInfo(resultHandler.getContext(), result);

		new HttpTask(result, resultHandler).execute();

	}

	/**
	 * The cache check comes before the readiness check, so a cached list is delivered even while
	 * not ready. Only a cache miss needs readiness and goes to the network.
	 */
	public void getUserList(ResultHandler resultHandler) {
		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("getUserlist");
		if (!handleCache(resultHandler, params)) {
			if (!ready) {
				resultHandler.sendEmptyMessage(11);
				return;
			}

			HttpTask task = new HttpTask(params, resultHandler);
			task.addListener(new MapStoreCallback(this, resultHandler, params));
			task.execute();
		}
	}

	public void setUser(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());

		params.setMethod("setUser");

		HttpTask task = new HttpTask(params, resultHandler);
		task.addListener(new SetUserCallback(this, params));
		task.execute();

	}

	public void setTag(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());

		params.setMethod("setTag");

		HttpTask task = new HttpTask(params, resultHandler);
		task.addListener(new NoopCallback(this));
		task.execute();

	}

	/**
	 * When the requested username is someone else's, a visit is reported through the service
	 * before any cache or readiness check. So the visit is sent even if the answer then comes from
	 * cache or message 11 follows. For the own username, the encoded parameters become
	 * "my_userinfo" plus appKey, and handleCache uses that as the cache key.
	 */
	public void getUserInfo(ResultHandler resultHandler) {

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("getUserinfo");
		String name;

		if (!TextUtils.isEmpty((name = (String) params.get("username")))) {
			if (!((String) params.get("username")).equals(appKey)) {

				MsApplication.getInstance().getService().sendVisit(name);
			}

			else {
				params.setEncodedParams("my_userinfo" + appKey);
			}
		}

		if (!handleCache(resultHandler, params)) {
			if (!ready) {
				resultHandler.sendEmptyMessage(11);
				return;
			}

			HttpTask task = new HttpTask(params, resultHandler);
			task.addListener(new MessageHandlerCallback(this, resultHandler, params));
			task.execute();
		}

	}

	public void setMsg(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("setMsg");

		new HttpTask(params, resultHandler).execute();

	}

	/**
	 * Sets the same "my_userinfo" plus appKey string that getUserInfo uses for the own profile, so
	 * both requests share that key.
	 */
	public void setUserInfo(ResultHandler resultHandler) {
		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());

		params.setEncodedParams("my_userinfo" + appKey);

		params.setMethod("setUserinfo");

		HttpTask task = new HttpTask(params, resultHandler);
		task.addListener(new ReceiveMessageCallback(this, resultHandler, params));

		task.execute();

	}

	public void setCondition(ResultHandler resultHandler) {
		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());

		params.setEncodedParams("my_userinfo");

		params.setMethod("setCond");

		HttpTask task = new HttpTask(params, resultHandler);
		task.addListener(new ForwardMessageCallback(this, resultHandler, params));
		task.execute();

	}

	public void setAccount(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap result = buildParams(resultHandler.getExtras());
		result.setMethod("setAcc");

		new HttpTask(result, resultHandler).execute();

	}

	/**
	 * GoodSetCallback stores the result according to the result code: 1 in memory, 3 nowhere, any
	 * other code in the database. handleCache reads back only codes 1 and 2.
	 */
	public void getGoodSet(ResultHandler resultHandler) {
		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("getGoodSet");

		if (!handleCache(resultHandler, params)) {
			if (!ready) {
				resultHandler.sendEmptyMessage(11);
				return;
			}
			HttpTask task = new HttpTask(params, resultHandler);
			task.addListener(new GoodSetCallback(this, resultHandler, params));

			task.execute();
		}

	}

	/**
	 * Same cache flow as getGoodSet, handled by GoodsCallback. The format maps contentid to goodid
	 * and shopprice to price, and takes the thumbnail file path as pic.
	 */
	public void getGoods(ResultHandler resultHandler) {

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("getGoods");
		params.putParam(
				"format",
				"{'id':'{id}','goodid':'{contentid}','title':'{subject}'," + "'des':'{description}','price':'{shopprice,t=0}',"
						+ "'pic':'<ThumbnailAtt>{filepath}</ThumbnailAtt>' }");

		if (!handleCache(resultHandler, params)) {
			if (!ready) {
				resultHandler.sendEmptyMessage(11);
				return;
			}

			HttpTask task = new HttpTask(params, resultHandler);
			task.addListener(new GoodsCallback(this, resultHandler, params));
			task.execute();
		}

	}

	/**
	 * Hands the handler's input stream to HttpTask together with the parameters.
	 */
	public void upload(final ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("upload");
		new HttpTask(params, resultHandler, resultHandler.getInputStream()).execute();

	}

	public void deleteFile(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("delFile");
		new HttpTask(params, resultHandler).execute();

	}

	/**
	 * Needs no readiness and signs with the fixed "track" key and secret. The host is replaced
	 * with AppUrls.rootUrl and the handler's input stream is passed along. No device details are
	 * added.
	 */
	public void track(ResultHandler resultHandler) {

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("track");
		params.setApiKey("track");
		params.setSecret("track");
		params.setHost(AppUrls.rootUrl);
		new HttpTask(params, resultHandler, resultHandler.getInputStream()).execute();

	}

	/**
	 * The format nests a good object inside each entry. UserGoodsCallback writes every response to
	 * the database regardless of result code. So a lookup with result code 1 never finds this data
	 * in memory, while code 2 can.
	 */
	public void getUserGoods(ResultHandler resultHandler) {

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("getUserGoods");
		params.putParam("format",
				"{'goodid':'{goodid}','good':\"<good>" + "{'id':'{id}','title':'{subject}'," + "'pic':'<ThumbnailAtt>{filepath}</ThumbnailAtt>',"
						+ "'des':'{description}'}" + "</good>" + "\",'qty':'{deposit}','date':'{expiredate}'}");

		if (!handleCache(resultHandler, params)) {
			if (!ready) {
				resultHandler.sendEmptyMessage(11);
				return;
			}

			HttpTask task = new HttpTask(params, resultHandler);
			task.addListener(new UserGoodsCallback(this, params));
			task.execute();
		}

	}

	/**
	 * Plain pass-through: readiness check, base parameters plus extras, server method getfee, and
	 * no callback or cache.
	 */
	public void getFee(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("getfee");

		new HttpTask(params, resultHandler).execute();

	}

	public void buy(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("buy");

		new HttpTask(params, resultHandler).execute();

	}

	/**
	 * Tag "sendMsg" arrives here and is sent as server method "send".
	 */
	public void sendMessage(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("send");

		new HttpTask(params, resultHandler).execute();

	}

	/**
	 * Tag "recharge" arrives here and is sent as server method "pay".
	 */
	public void recharge(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("pay");

		new HttpTask(params, resultHandler).execute();

	}

	/**
	 * qty is parsed before the request runs. A missing or non-numeric qty throws
	 * NumberFormatException, which dispatch catches, and nothing is sent.
	 */
	public void setGift(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("setGift");

		HttpTask task = new HttpTask(params, resultHandler);

		int qty = Integer.valueOf((String) params.get("qty"));
		String title = (String) params.get("title");
		// Chat line announcing the gift, for example qty "3" and title "Rose" give 我送了你3个"Rose". A
		// missing title shows up as null. GiftCallback sends this line after the request returns.
		final String giftText = "我送了你" + qty + "个" + "\"" + title + "\"";

		task.addListener(new GiftCallback(this, params, giftText));
		task.execute();

	}

	/**
	 * Server method is GetList with a capital G. ListCallback saves every response to the
	 * database, so only result code 2 finds it again through handleCache.
	 */
	public void getList(ResultHandler resultHandler) {

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("GetList");

		params.putParam(
				"format",
				"{'subject':'{subject}','subtitle':'{subtitle}'," + "'id':'{id}','totalreply':'{totalreply}','titleimage':'{titleimage}',"
						+ "'description':'{description}'}");

		if (!handleCache(resultHandler, params)) {
			if (!ready) {
				resultHandler.sendEmptyMessage(11);
				return;
			}
			HttpTask task = new HttpTask(params, resultHandler);

			task.addListener(new ListCallback(this, params));
			task.execute();
		}

	}

	/**
	 * No readiness check here, so a cache miss sends the request even before setReady(true). The
	 * format requests attachments and content parts as repeated JSON-like fragments.
	 */
	public void getContent(ResultHandler resultHandler) {

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("GetCon");

		params.putParam("format",
				"{'subject':'{subject}','subtitle':'{subtitle}','shorttitle':'{shorttitle}',"
						+ "'id':'{id}','dateline':'{dateline}'," + "'source':'{source}',"
						+ "'atts':'<attarray>{\"tit\":\"{description}\",\"path\":\"{FilePath}\"},</attarray>'," + "'totalreply':'{totalreply}',"
						+ "'parts':'<parts>{\"type\":\"{type}\",\"data\":\"{data}\"},</parts>'}");

		if (!handleCache(resultHandler, params)) {
			HttpTask task = new HttpTask(params, resultHandler);
			task.addListener(new ContentCallback(this, params));
			task.execute();
		}

	}

	/**
	 * Tag "GetMeets" arrives here; the server method is "getMeets".
	 */
	public void getMeets(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("getMeets");

		new HttpTask(params, resultHandler).execute();

	}

	public void setMeet(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("setMeet");

		new HttpTask(params, resultHandler).execute();

	}

	public void sendBottle(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("sendBottle");

		new HttpTask(params, resultHandler).execute();
	}

	public void getBottle(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("getBottle");

		new HttpTask(params, resultHandler).execute();

	}

	public void setBottle(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("setBottle");

		new HttpTask(params, resultHandler).execute();

	}

	/**
	 * The server method is the tag itself, so "Shake" and "GetShaker" reach different server
	 * methods through this one path.
	 */
	public void shake(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod(resultHandler.getTag());

		new HttpTask(params, resultHandler).execute();

	}

	public void click(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("click");

		new HttpTask(params, resultHandler).execute();

	}

	public void addToMeet(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("addToMeet");

		new HttpTask(params, resultHandler).execute();

	}

	public void buyMeet(ResultHandler resultHandler) {

		if (!ready) {
			resultHandler.sendEmptyMessage(11);
			return;
		}

		ParamMap params = buildParams(resultHandler.getExtras());
		params.setMethod("buyMeet");

		new HttpTask(params, resultHandler).execute();

	}

	/**
	 * Upsert: looks for an existing entry by the new note's title, then updates it or inserts a
	 * new one. Skipped without any error before init.
	 */
	void saveCache(String key, String value) {

		Note newNote;
		Note oldNote;

		if (cacheDao != null) {

			newNote = new Note(key, value);
			oldNote = cacheDao.findCache(newNote.getTitle());
			if (oldNote != null) {
				cacheDao.update(newNote);
			} else {
				cacheDao.insert(newNote);
			}
		}
	}

	/**
	 * Returns null both when nothing is stored and when init has not run; handleCache treats
	 * either as a miss.
	 */
	private Note getCache(String key) {
		if (cacheDao != null) {
			return cacheDao.findCache(key);
		}
		return null;
	}

	// Result code 1 reads from the in-memory cache, 2 from the database cache.
	private Boolean handleCache(ResultHandler resultHandler, ParamMap params) {

		Note cacheNote;
		// The encoded parameter string is the key, the same one the result callbacks store under.
		String key = params.getEncodedParams();
		String cacheResult;
		int dataUsage = resultHandler.getResultCode();
		if (dataUsage == 1) {
			// An absent key and a stored empty string both count as misses. A hit replies with
			// message 1 carrying the cached text, and the caller skips the network.
			if (resultCache.containsKey(key) && !TextUtils.isEmpty((CharSequence) resultCache.get(key))) {
				Message msg = new Message();
				msg.obj = resultCache.get(key);
				msg.what = 1;
				resultHandler.sendMessage(msg);

				return true;
			} else {

				return false;
			}
		} else if (dataUsage == 2) {

			cacheNote = getCache(key);

			// A database hit needs non-empty content, so a saved empty response falls through to a
			// network request.
			if (cacheNote != null && !TextUtils.isEmpty(cacheNote.getContent())) {

				cacheResult = cacheNote.getContent();
				Message msg = new Message();
				msg.obj = cacheResult;
				msg.what = 1;
				resultHandler.sendMessage(msg);
				return true;
			}

			else {

				return false;
			}

		} else {
			// Any other result code, such as 0 or 3, always misses and forces a network request.
			return false;
		}
	}

	/**
	 * Until this is called with true, most request methods answer message 11 instead of sending.
	 */
	public void setReady(Boolean ready) {

		this.ready = ready;

	}

}
