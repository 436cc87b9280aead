/*
 * Pager adapter that shows chat messages as swipeable pages, each built from the chat-room
 * receiver row layout. instantiateItem takes the view cached for a position, or inflates and
 * caches one, then refills it through bindItemView and adds it to the ViewPager. destroyItem only
 * detaches the view from the pager, so a later visit reuses the cached view. Tapping a page's
 * avatar goes to the subclass's onMessageClick with that page's message. Rich-text part clicks are
 * reported back to this adapter as the SelectionCallback, and the page-change callbacks do
 * nothing.
 */
package com.meta.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.UserProfile;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.Logger;
import com.meta.chat.view.RichText;
import com.meta.chat.view.SelectionCallback;

import java.util.HashMap;
import java.util.List;

/**
 * chat item adapterView
 * 
 */
public abstract class ChatRoomTopAdapter extends PagerAdapter implements
		OnPageChangeListener, SelectionCallback {

	@SuppressLint("UseSparseArrays")
	private HashMap viewCache = new HashMap();
	List items;
	Context context;
	private LayoutInflater inflater;

	public ChatRoomTopAdapter(Context context, List items) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager drop and re-instantiate every page on
		// notifyDataSetChanged, so changed messages are rebound.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {

		// A cache miss inflates a new receiver row and stores it under this position, so later
		// visits to the same position skip inflation.
		View view = (View) viewCache.get(position);
		if (view == null) {
			Logger.logInfo("ChatRoomTopAdapter", "instantiateItem view == null");
			view = inflater.inflate(LayoutRes.item_chatroom_receiver, null);
			viewCache.put(position, view);
		}
		// Binding runs on every call, including for a cached view, so the page always shows the
		// item currently at this position.
		view = bindItemView(view, position);

		((ViewPager) container).addView(view);
		return view;
	}

	/**
	 * set item view data
	 * 
	 * @param view
	 * @param position
	 * @return
	 */
	private View bindItemView(View view, int position) {
		ImageView avatarView = (ImageView) view.findViewById(ViewIds.head);
		loadAvatar(avatarView, ((ChatMessage) items.get(position)).getSender());
		TextView wraningView = (TextView) view.findViewById(ViewIds.msgwarning);
		wraningView.setVisibility(View.GONE);
		TextView userNameView = (TextView) view.findViewById(ViewIds.taName);
		TextView timeView = (TextView) view.findViewById(ViewIds.timetxt);
		userNameView.setText(((ChatMessage) items.get(position))
				.getAttachment());
		timeView.setText(DisplayUtil
				.formatTime(((ChatMessage) items.get(position)).getTime()));
		// The sender name is partly transparent blue when getUnread() returns 384, and partly
		// transparent red for any other value.
		if (((ChatMessage) items.get(position)).getUnread() == 384) {
			userNameView.setTextColor(0xaa0000ff);
		} else {
			userNameView.setTextColor(0xaaff0000);
		}
		RichText chatMsgRichView = (RichText) view
				.findViewById(ViewIds.chatcontent);
		chatMsgRichView.setText(((ChatMessage) items.get(position))
				.getRawItems());
		chatMsgRichView.setOnPartClickListener(this);
		// Limits the message text to two lines on the page.
		chatMsgRichView.setLines(2);

		// Captured as final so the avatar click passes this page's message rather than whatever
		// the position holds later.
		final ChatMessage top = ((ChatMessage) items.get(position));
		avatarView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onMessageClick(v, top);
			}
		});
		return view;
	}

	/**
	 * load user avatar
	 * 
	 * @param view
	 * @param uid
	 */
	private void loadAvatar(ImageView view, String uid) {
		// The avatar URL is built from the sender id and loaded asynchronously, passing 6 as the
		// last ImageCache argument.
		String avatarUrl = UserProfile.buildImageUrl(uid);
		com.meta.chat.cache.ImageCache.getInstance(context).loadIntoView(view,
				avatarUrl, 6);
	}

	/**
	 * Called when a page's avatar is tapped, with the tapped view and the message bound to that
	 * page.
	 */
	public abstract void onMessageClick(View view, ChatMessage top);

}
