/*
 * Shows an audiobook's detail screen: it requests the article by id through BridgeHandler, then
 * onMessage fills in the title, a chapter grid and a body built from text and image parts. Tapping
 * a chapter plays it directly, or, when a username and name came in the intent, offers a
 * play-or-share dialog through DetailMenuCallback. Both playOrOpenVip and share gate on
 * isAccessible, which reads listenedIds as set by onMessage, so chapter actions depend on the
 * content response having arrived. Locked chapters open the pay page instead.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.adapter.VoiceAttachmentAdapter;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.Logger;
import com.meta.chat.model.Article;
import com.meta.chat.model.JsonParams;
import com.meta.chat.view.ChoiceListDialog;
import com.meta.chat.view.CircleBorderView;
import com.meta.chat.view.MvGridView;
import com.meta.chat.view.SeekbarView;

import java.net.URLDecoder;
import java.util.List;

public class DetailActivity extends MasterActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, MessageListener {

	/**
	 * Chapter attachment entries from the last content response; onItemClick indexes it by grid
	 * position, so it must stay aligned with the adapter's list, and it is null until onMessage
	 * succeeds.
	 */
	private List items;

	int bookId;
	TextView articleTitleView;
	LinearLayout articleContentView;
	MvGridView chapterList;
	SeekbarView seekBar;
	String type = "t";

	/**
	 * Comma-wrapped list such as ",0,2,", so a lookup for ",2," matches position 2 but not 12.
	 */
	String listenedIds = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		setTitleText(getString(StringRes.listenbook));
		// Falls back to 0 when the intent carries no id extra.
		bookId = getIntent().getIntExtra("id", 0);
		articleTitleView = (TextView) findViewById(ViewIds.title);
		articleContentView = (LinearLayout) findViewById(ViewIds.conview);
		chapterList = (MvGridView) findViewById(ViewIds.list);
		chapterList.setOnItemClickListener(this);
		seekBar = (SeekbarView) findViewById(ViewIds.seekbar);
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_detail);
		Intent intent = getIntent();
		username = intent.getStringExtra("username");
		name = intent.getStringExtra("name");
	}

	@Override
	protected void initListeners() {
		// The loading dialog opened here is closed in onMessage for success and error codes alike.
		showLoadingDialog();
		ResultHandler handler = new ResultHandler(this, this, "getContent");
		handler.putExtra("id", bookId + "");
		handler.setResultCode(0);
		BridgeHandler.getInstance().dispatch(handler);
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected boolean handleBackKey() {
		finish();
		return false;
	}

	/**
	 * Labels for the dialog built in onItemClick, passed together with a DetailMenuCallback for
	 * the tapped position.
	 */
	String[] menuItems = new String[] { "播放", "分享" };
	private String username = "";
	private String name = "";

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		String hearPath = ((JsonParams) items.get(position)).getString("path");
		if (!hearPath.startsWith("http://")) {
			hearPath = AppUrls.uploadUrl + hearPath;
		}
		final String path = hearPath;

		// Display label "BookTitle--ChapterTitle", taken from the shown title and the item's "tit"
		// field.
		final String bookName = articleTitleView.getText() + "--"
				+ ((JsonParams) items.get(position)).getString("tit");

		// With no share target from the intent there is nothing to share, so the chapter goes
		// straight to play-or-pay.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(name)) {
			playOrOpenVip(position, path, bookName);
		} else {
			ChoiceListDialog dialog = new ChoiceListDialog(this);
			dialog.setData(menuItems, new DetailMenuCallback(this, position, path,
					bookName)).setTitleText("播放与分享").show();
		}
	}

	/**
	 * The position check runs first; the VIP flag from the stored account is read only when the
	 * position is not listed.
	 */
	private boolean isAccessible(int position) {
		UserAccount account = new UserAccount(this);
		return listenedIds.indexOf("," + position + ",") > -1 || account.getUserInfo().isVip();
	}

	void playOrOpenVip(int position, String path, String bookName) {
		if (isAccessible(position)) {
			seekBar.play(path, bookName);
		} else {
			startActivity(new Intent(this, MsApplication.getInstance().getPayPageClass()));
		}
	}

	final void share(int position, String path, String bookName) {
		if (isAccessible(position)) {
			// The leading empty u tag carries the share type, audio URL and book name in its opt
			// attribute; the visible text after it shows the book name underlined in red.
			String content = "<u opt=utype::sharebook;url::" + path + ";name::"
					+ bookName + "></u>给你分享了听书“<font color=#ff0033 ><u>"
					+ bookName + "</u></font>”，点击播放";
			MsApplication.getInstance().getService().sendMessage(username, name, content, null);
			Logger.debug("shareCheckVIP", content);
			showToast("已为“" + name + "”分享：" + bookName);
		} else {
			startActivity(new Intent(this, MsApplication.getInstance().getPayPageClass()));
		}
	}

	@Override
	public void onMessage(int code, Object object, String tag) {
		// Code 1 is success; any other code shows an error, and in both cases the progress dialog
		// is hidden at the end.
		if (code == 1) {
			Article article = new Article(object.toString());
			articleTitleView.setText(article.getSubject());

			// The article's short title holds the open positions; wrapping it in commas lets the
			// first and last entries match ",n," too, e.g. "1,3" becomes ",1,3,".
			listenedIds = "," + article.getShortTitle() + ",";
			items = article.getAttachments();
			chapterList.setAdapter(new VoiceAttachmentAdapter(this, article
					.getAttachments(), listenedIds));

			// Each part adds one view in order: "text" parts become URL-decoded HTML in a black
			// 18sp TextView with 1.5x line spacing, and "image" parts become a full-width
			// RelativeLayout holding the image and a centered 120px ring; type matching ignores
			// case.
			for (JsonParams part : (List<JsonParams>) article.getParts()) {
				String type2 = part.getString("type").toLowerCase();
				if (type2.equals("text")) {
					TextView textview = new TextView(DetailActivity.this);
					Spanned reading = Html.fromHtml(URLDecoder.decode(part
							.getString("data")));
					textview.setTextColor(Color.parseColor("#000000"));
					textview.setLineSpacing(0, 1.5f);
					textview.setTextSize(18);
					textview.setText(reading);
					articleContentView.addView(textview);

				} else if (type2.equals("image")) {
					RelativeLayout relativeLayout = new RelativeLayout(
							DetailActivity.this);
					relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(
							-1, -2));
					articleContentView.addView(relativeLayout);
					final CircleBorderView leftBorderView = new CircleBorderView(
							DetailActivity.this);
					leftBorderView.setFill(false);
					leftBorderView.setPaintWidth(20);
					leftBorderView.setSidePaintInterval(10);
					leftBorderView.setPaintColor(Color.parseColor("#A40000"));
					final ImageView imageview = new ImageView(DetailActivity.this);
					relativeLayout.addView(imageview);
					// The ImageView has not been laid out yet, so the width and height passed here
					// are 0; DetailImageCallback receives both the image and the ring to finish
					// the display.
					ImageCache.getInstance(this).loadBitmap(
							AppUrls.BASE_URL + part.getString("data"),
							imageview.getWidth(), imageview.getHeight(), 0,
							new DetailImageCallback(this, imageview, leftBorderView));
					// Added after the image so the ring draws on top of it.
					relativeLayout.addView(leftBorderView);
					RelativeLayout.LayoutParams leftBorderParams = new RelativeLayout.LayoutParams(
							120, 120);
					leftBorderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					leftBorderParams.addRule(RelativeLayout.CENTER_VERTICAL);
					leftBorderView.setLayoutParams(leftBorderParams);
				}
			}
		} else {
			showErrorMessage(code);
		}
		hideProgressDialog();
	}

	/**
	 * Scales to screen width while keeping the aspect ratio: height = screenWidth / bitmapWidth *
	 * bitmapHeight, e.g. a 1080px screen and a 540x300 bitmap give 600; FIT_XY then stretches the
	 * bitmap to exactly those bounds.
	 */
	void fitImage(ImageView imageview, Bitmap bitmap) {
		int leftBorderWidth = getResources().getDisplayMetrics().widthPixels;
		int leftBorderHeight = (int) (leftBorderWidth / (float) bitmap.getWidth() * bitmap
				.getHeight());
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		imageview.setImageBitmap(bitmap);
		imageview.setLayoutParams(new RelativeLayout.LayoutParams(-1,
				leftBorderHeight));
	}
}
