/*
 * Shows up to four album photos full screen in a ViewPager. initViews parses the "alum" extra and
 * turns each entry's "item" key, combined with the "user" extra, into an image URL. initData then
 * builds one page per URL, each a centered progress view with an image view added on top, and
 * starts an asynchronous load whose callback gets both views. The pager opens at the "index"
 * extra, and a tap on the root layout or the back key closes the screen.
 */
package com.meta.chat;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.JsonModel;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.CircleBorderView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 照片浏览
 * 
 */
public class ViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	List pageViews;
	List userList;
	private ViewPager pager;
	private FrameLayout rootLayout;

	@Override
	protected boolean handleBackKey() {
		// 返回键
		finish();
		return true;
	}

	/**
	 * Reads userList, which initViews fills, so it depends on initViews having run first.
	 */
	@Override
	protected void initData() {
		pageViews = new ArrayList();
		for (int i = 0; i < userList.size(); i++) {
			ImageView imageView = new ImageView(this);
			RelativeLayout imageLayout = new RelativeLayout(this);
			imageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			CircleBorderView progressView = new CircleBorderView(this);
			imageLayout.addView(progressView);
			imageLayout.addView(imageView);
			// The progress view is a fixed 120 by 120 pixels, centered both ways in the page.
			RelativeLayout.LayoutParams params4progressView = new RelativeLayout.LayoutParams(120, 120);
			params4progressView.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params4progressView.addRule(RelativeLayout.CENTER_VERTICAL);
			progressView.setLayoutParams(params4progressView);
			progressView.setFill(false);
			progressView.setPaintWidth(20);
			progressView.setSidePaintInterval(10);
			progressView.setPaintColor(Color.parseColor("#A40000"));
			ImageCache.getInstance(this).loadBitmap((String) userList.get(i), 500, 500, 0, new ImageLoadCallback(this, imageView, progressView));
			pageViews.add(imageLayout);
		}
		// Defaults to the first page when no "index" extra is given.
		int index = getIntent().getIntExtra("index", 0);
		rootLayout = (FrameLayout) findViewById(ViewIds.layout);
		pager = (ViewPager) findViewById(ViewIds.pager);
		pager.setAdapter(new ImagePagerAdapter(this, pageViews));
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(index);
		rootLayout.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float offsetPx, int offsetPy) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position >= 0 && position >= userList.size()) {
		}
	}

	/**
	 * Scales the bitmap to the full screen width and keeps its aspect ratio: on a 1080 pixel wide
	 * screen, a 540 by 720 bitmap gives ratio 2.0 and height 1440. The -1 values are MATCH_PARENT
	 * for the width and TRUE for the vertical centering rule.
	 */
	final void fitBitmapToView(ImageView v, Bitmap bmp) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		float ratio = width / (float) bmp.getWidth();
		int height = (int) (ratio * bmp.getHeight());
		v.setScaleType(ImageView.ScaleType.FIT_XY);
		v.setImageBitmap(bmp);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);
		params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		v.setLayoutParams(params);
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.pager);
		String alumns = getIntent().getStringExtra("alum");
		// 相册集合
		List list = JsonModel.parseDefaultList(alumns);
		userList = new LinkedList();
		String cityNumber = getIntent().getStringExtra("user");
		// Each parsed entry must be a JsonParams, and an album with fewer entries than the limit
		// keeps every entry.
		for (JsonParams params : (List<JsonParams>) list) {
			userList.add(UserProfile.buildImageUrlByKey(cityNumber, params.getString("item")));
			if (userList.size() == 4) {
				break; // 只截取4张
			}
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
