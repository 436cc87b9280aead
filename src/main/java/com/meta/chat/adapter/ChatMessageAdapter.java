/*
 * Binds ChatMessage items to received-message rows and reuses each row's views through a
 * ChatReceiverHolder kept in the view's tag. The constructor reads the account settings once and
 * fixes avatarSize, which then sizes both the lazily built default avatar and every avatar request
 * sent to ImageCache. Avatar clicks reach the abstract onMessageClick through
 * ChatMessageClickListener, and clicks on parts of the message body come back to this adapter as
 * its SelectionCallback.
 */
package com.meta.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.DrawableUtil;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.RichText;
import com.meta.chat.view.SelectionCallback;

import java.util.List;

public abstract class ChatMessageAdapter extends BaseAdapter implements SelectionCallback {
	List items;
	private LayoutInflater inflater;
	Context context;
	private Drawable defaultAvatar;
	Drawable bubbleBackground;
	UserAccount settings;
	/**
	 * Used as the dip corner radius of the default avatar and as the size passed to ImageCache; it
	 * stays 6 unless the constructor raises it to 40 for the two listed app ids.
	 */
	int avatarSize = 6;
	
	public ChatMessageAdapter(Context context, List items) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
		settings = new UserAccount(context);
		bubbleBackground = settings.getAvatarDrawable();
		// The cast throws ClassCastException unless the account drawable is a BitmapDrawable; a
		// null drawable skips rounding and leaves the field null.
		if(bubbleBackground != null)
			bubbleBackground = DrawableUtil.roundCorners((BitmapDrawable) bubbleBackground, DisplayUtil.dipToPx(6));
		if(AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("1"))
			avatarSize = 40;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Built on first use and then cached, so every row shares one rounded placeholder; its radius
	 * comes from avatarSize, which is fixed once the constructor ends.
	 */
	private Drawable getDefaultAvatar(){
		if(defaultAvatar == null){
			Drawable drawable = (BitmapDrawable)context.getResources().getDrawable(DrawableResources.head);
			defaultAvatar = DrawableUtil.roundCorners((BitmapDrawable) drawable, DisplayUtil.dipToPx(avatarSize));
		}
		return defaultAvatar;
		
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View v, ViewGroup p) {
		ChatMessage message = (ChatMessage) items.get(position);
		ChatReceiverHolder holder;
		if (v == null) {
			holder = new ChatReceiverHolder();
			v = inflater.inflate(LayoutRes.item_chatroom_receiver, null);
			holder.avatar = (ImageView)v.findViewById(ViewIds.head);
			holder.warningText = (TextView) v.findViewById(ViewIds.msgwarning);
			holder.nameText = (TextView) v.findViewById(ViewIds.taName);
			holder.timeText = (TextView) v.findViewById(ViewIds.timetxt);
			v.setTag(holder);
		} else {
			holder = (ChatReceiverHolder) v.getTag();
		}
		holder.nameText.setText(message.getAttachment());
		holder.timeText.setText(DisplayUtil.formatTime(message.getTime()));
		// One of three fixed colors is applied on every bind, so a recycled row never keeps the
		// previous message's color; a getUnread value of 384 takes priority over the admin-sender
		// check.
		if(message.getUnread() == 384)
			holder.nameText.setTextColor(Color.parseColor("#0080ff"));
		else if(message.getSender().equals("admin"))
			holder.nameText.setTextColor(Color.parseColor("#ff8000"));
		else
			holder.nameText.setTextColor(Color.parseColor("#ff8080"));
		
		RichText body = (RichText) v.findViewById(ViewIds.chatcontent);
		
		holder.avatar.setTag(UserProfile.buildImageUrl(message.getSender()));
		// The placeholder is set before the sender's picture is requested, so a recycled row does
		// not keep showing the previous sender's avatar.
		holder.avatar.setImageDrawable(getDefaultAvatar());
		loadAvatar(holder.avatar, message.getSender());
		holder.avatar.setOnClickListener(new ChatMessageClickListener(this, message));
		
		body.setOnPartClickListener(this);
		body.setText(message.getRawItems());
		
		// The warning shows only when attach info is non-empty and the level is below 2; for
		// example level 1 with text shows it, while level 2 or empty text hides it.
		if(TextUtils.isEmpty(message.getAttachInfo())){
			holder.warningText.setVisibility(View.GONE);
		} else {
			if(message.getLevel() < 2){
				holder.warningText.setVisibility(View.VISIBLE);
				holder.warningText.setText(message.getAttachInfo());
			} else {
				holder.warningText.setVisibility(View.GONE);
			}
		}
		return v;
	}
	
	private void loadAvatar(ImageView avatar, String user){
		ImageCache.getInstance(context).loadIntoView(avatar, UserProfile.buildImageUrl(user), avatarSize);
	}

	public abstract void onMessageClick(View view, ChatMessage message);
}
