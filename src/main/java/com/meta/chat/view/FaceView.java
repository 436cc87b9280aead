/*
 * An emoji panel inflated from view_face. It holds one ViewPager per face group, stacked in
 * page_frame, and only the selected tab's pager is visible. The first group's adapter shows
 * recently used faces, stored in UserAccount as comma-separated ids and written back on every
 * touch. Tab icons switch groups, the delete icon calls the listener's clearInput, and the DotView
 * mirrors the visible adapter's page count and page.
 */
package com.meta.chat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.face.FaceResources;

import java.util.ArrayList;
import java.util.List;

public class FaceView extends LinearLayout implements View.OnClickListener {

	/**
	 * One pager per face group; setCurrentFace keeps exactly one visible.
	 */
	private ViewPager[] pages;
	/**
	 * The two tab ids plus the delete id; tabIcons is filled in the same order.
	 */
	private int[] tabIds = new int[] { ViewIds.face_tab0, ViewIds.face_tab1, ViewIds.face_del };
	private ImageView[] tabIcons;
	/**
	 * Highlighted and normal icons, indexed by tab number.
	 */
	private int[] selectedTabIcons = new int[] { DrawableResources.face_tab_icon_000_0,
			DrawableResources.face_tab_icon_001_1, DrawableResources.face_tab_icon_002_1,
			DrawableResources.face_tab_icon_003_1, DrawableResources.face_tab_icon_004_1,
			DrawableResources.face_tab_icon_005_1 };;
	private int[] normalTabIcons = new int[] { DrawableResources.face_tab_icon_000,
			DrawableResources.face_tab_icon_001, DrawableResources.face_tab_icon_002, DrawableResources.face_tab_icon_003,
			DrawableResources.face_tab_icon_004, DrawableResources.face_tab_icon_005, DrawableResources.face_tab_icon_006 };
	DotView dotView;
	int[] faceIds = new int[] { ViewIds.face_00, ViewIds.face_01, ViewIds.face_02, ViewIds.face_03, ViewIds.face_04,
			ViewIds.face_05, ViewIds.face_06, ViewIds.face_07, ViewIds.face_08, ViewIds.face_09, ViewIds.face_10, ViewIds.face_11,
			ViewIds.face_12, ViewIds.face_13, ViewIds.face_14, ViewIds.face_15, ViewIds.face_16, ViewIds.face_17, ViewIds.face_18,
			ViewIds.face_19, ViewIds.face_20 };
	FacePagerAdapter currentAdapter;
	FacePagerAdapter[] adapters;
	Context context;
	FaceInputListener inputListener;
	/**
	 * Recently used face ids as Integers, most recent first, holding at most 21 after each update.
	 */
	List history = new ArrayList();
	UserAccount prefs;
	OnClickListener clickListener = new FaceClickListener(this);
	/**
	 * Starts at 0 so that setCurrentFace(1) at the end of setup performs a real switch.
	 */
	int currentTab = 0;

	public void setOnFaceInputListener(FaceInputListener listener) {
		this.inputListener = listener;
	}

	public FaceView(Context context) {
		super(context);
		this.context = context;
		setupViews();
	}

	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupViews();
	}

	private void loadEmojiRecords(List list) {
		// With no saved records, the default is the single DrawableResources.e415 id.
		String emojiRecords = prefs.getString("EMOJI_RECORDS", "" + DrawableResources.e415);
		// Each comma-separated value is parsed as an int; a non-numeric value throws
		// NumberFormatException.
		String[] values = emojiRecords.split(",");
		for (int i = 0; i < values.length; i++) {
			list.add(Integer.parseInt(values[i]));
		}
	}
	
	/**
	 * Joins the ids with commas, e.g. [3, 7, 9] gives "3,7,9"; an empty list leaves the stored
	 * value unchanged.
	 */
	public void saveEmojiRecords(List list) {
		int size = list.size();
		if (size > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < size; i++) {
				sb.append(list.get(i)).append(",");
			}
			String records = sb.toString();
			records = records.substring(0, records.length() - 1);
			prefs.putString("EMOJI_RECORDS", records);
		}
	}

	private void setupViews() {
		// Inflating into this view lets the findViewById calls below find the layout's children.
		LayoutInflater.from(context).inflate(LayoutRes.view_face, this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout pageFrame = (FrameLayout) findViewById(ViewIds.page_frame);
		pages = new ViewPager[FaceResources.faceGroups.length];
		adapters = new FacePagerAdapter[FaceResources.faceGroups.length];
		ViewPager.OnPageChangeListener pageChangeListener = new FacePageChangeListener(
				this);
		// Every pager shares one page-change listener and gets its own adapter for its group.
		for (int i = 0; i < pages.length; i++) {
			pages[i] = new ViewPager(context, null);
			adapters[i] = new FacePagerAdapter(this, FaceResources.faceGroups[i]);
			pageFrame.addView(pages[i], params);
			pages[i].setOnPageChangeListener(pageChangeListener);
			pages[i].setAdapter(adapters[i]);
		}
		// prefs must exist before loadEmojiRecords reads from it.
		prefs = new UserAccount(context);
		loadEmojiRecords(history);
		currentAdapter = adapters[0];
		// The first adapter's faces are replaced with the history ids, and it starts on page 0.
		currentAdapter.setFaces(getEmojiRecoreds());
		currentAdapter.setPage(0);
		tabIcons = new ImageView[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			tabIcons[i] = (ImageView) findViewById(tabIds[i]);
			tabIcons[i].setOnClickListener(this);
		}
		dotView = (DotView) findViewById(ViewIds.dot);
		findViewById(ViewIds.face_del).setOnClickListener(this);
		// Shows tab 1 at startup and sets the dot count and position from its adapter.
		setCurrentFace(1);
	}

	/**
	 * Moves the id to the front, e.g. [5, 8, 2] with 2 gives [2, 5, 8]; an id already first is
	 * left alone, and a new one is inserted at the front.
	 */
	public void setHistoryFaces(int index) {
		int pos = history.indexOf(index);
		if (pos > 0) {
			history.remove(pos);
			history.add(0, index);
		} else if (pos < 0) {
			history.add(0, index);
		}
		// Adding one id at a time means the list reaches at most 22, so dropping index 21 restores
		// the cap.
		if (history.size() > 21) {
			history.remove(21);
		}
	}

	/**
	 * Unboxes the history in order into the array the first adapter shows.
	 */
	final int[] getEmojiRecoreds() {
		int[] values = new int[history.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = (Integer) history.get(i);
		}
		return values;
	}

	/**
	 * Selecting the current tab does nothing. The old tab's icon is reset before currentTab
	 * changes, because its index is still needed here.
	 */
	private void setCurrentFace(int index) {
		if (currentTab == index) {
			return;
		}
		tabIcons[currentTab].setBackgroundResource(DrawableResources.face_tab_icon_bg);
		tabIcons[currentTab].setImageResource(normalTabIcons[currentTab]);
		tabIcons[index].setBackgroundResource(DrawableResources.mic_bottom_p);
		tabIcons[index].setImageResource(selectedTabIcons[index]);
		dotView.setCount(adapters[index].getCount());
		dotView.setPos(adapters[index].getPage());
		for (int i = 0; i < pages.length; i++) {
			pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
		currentTab = index;
	}

	@Override
	public void onClick(View view) {
		// tab0 selects group 0, tab1 selects group 1, and the delete icon clears input only when a
		// listener is set.
		if (view.getId() == ViewIds.face_tab0) {
			setCurrentFace(0);
		} else if (view.getId() == ViewIds.face_tab1) {
			setCurrentFace(1);
		} else if (view.getId() == ViewIds.face_del) {
			if (inputListener != null) {
				inputListener.clearInput();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// History is saved on every touch event this view receives, before normal handling.
		saveEmojiRecords(history);
		return super.onTouchEvent(event);
	}
}
