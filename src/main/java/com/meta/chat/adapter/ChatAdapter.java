/*
 * Binds a list of ChatMessage objects to recycled chat rows and plays voice messages. getView
 * creates or reuses a ChatItemHolder, then hands the row to one of three binders chosen by the
 * message's state. Rows are recycled, so each binder resets the visibility and click listeners a
 * previous message may have set. Voice playback state lives in the adapter: currentAnimation, the
 * lazily built voicePlayer and the static currentVoiceKey. The click listeners, playVoice and
 * VoiceDownloadCallback read and update these together. Subclasses supply the handling for avatar
 * taps and locked-content taps.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.app.VoiceService;
import com.meta.chat.cache.ByteCache;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.VoicePlayer;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.MessageType;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.CustomText;

import java.net.URLDecoder;
import java.util.List;

public abstract class ChatAdapter extends BaseAdapter {

	/**
	 * items must hold ChatMessage objects, since getView casts each one. avatarRadius becomes 40
	 * when APP_ID is "6" or "1" and otherwise stays 6; it is the last argument of every avatar
	 * loadIntoView call.
	 */
	public ChatAdapter(Context context, List items, String userId) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
		this.userId = userId;
		userInfoCache = new UserAccount(context);
		if(AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("1")){
			avatarRadius = 40;
		}
	}
	
	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {

		// The position itself is the id, so ids shift whenever the list changes.
		return position;
	}

	Context context;
	List items;
	String userId;
	int avatarRadius = 6;
	/**
	 * Supplies the user's own username to loadSelfAvatar.
	 */
	UserAccount userInfoCache;
	private LayoutInflater inflater;
	
	/**
	 * The row layout is inflated only when no recycled view is given; otherwise the holder comes
	 * from the view's tag. Every binder must therefore overwrite whatever state the previous
	 * message left.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatMessage msg = (ChatMessage) items.get(position);

		ChatItemHolder holder;
		if (convertView == null) {

			holder = new ChatItemHolder();
			convertView = inflater.inflate(LayoutRes.item_chat_letter, null);

			holder.avatar = ((ImageView) convertView
					.findViewById(ViewIds.head_ta));// left
			holder.badge = ((ImageView) convertView
					.findViewById(ViewIds.head_me));// right
			holder.nameText = ((TextView) convertView.findViewById(ViewIds.msgwarning));
			holder.bubble = ((LinearLayout) convertView
					.findViewById(ViewIds.lay_chatcontent));
			holder.contentText = ((CustomText) convertView
					.findViewById(ViewIds.chatcontent));
			holder.contentLayout = ((RelativeLayout) convertView
					.findViewById(ViewIds.content));
			holder.genderIcon = ((ImageView) convertView
					.findViewById(ViewIds.reSend));
			holder.levelIcon = ((ImageView) convertView
					.findViewById(ViewIds.rec_img));
			holder.vipIcon = ((ImageView) convertView
					.findViewById(ViewIds.rec_audio));
			holder.timeText = ((TextView) convertView
					.findViewById(ViewIds.rec_audio_loading));
			holder.statusIcon = ((ImageView) convertView
					.findViewById(ViewIds.send_img));
			holder.playIcon = ((ImageView) convertView
					.findViewById(ViewIds.send_audio));
			holder.durationText =  ((TextView) convertView
					.findViewById(ViewIds.send_audio_loading));

			// selected marks a voice download already in flight for this row. playVoice sets it
			// and VoiceDownloadCallback clears it.
			holder.selected = false;

			convertView.setTag(holder);

		} else {
			holder = (ChatItemHolder) convertView.getTag();
		}

		// State 0 is a received message and 3 is a date separator. Every other state is a sent
		// message, including 1 and 2, which bindSentRow treats specially.
		if (msg.getState() == 0) {
			return bindReceivedRow(msg, convertView, holder);
		} else if (msg.getState() == 3) {
			return bindTimeRow(msg, convertView, holder);
		} else {
			return bindSentRow(msg, convertView, holder);
		}

	}

	/**
	 * Turns the row into a date separator, formatting msg.getTime() as month, day, hour and
	 * minute. The other two binders hide the time view again when this row is reused.
	 */
	private View bindTimeRow(ChatMessage msg, View convertView,
			ChatItemHolder holder) {

		TextView timeText = (TextView) convertView.findViewById(ViewIds.time);
		timeText.setVisibility(View.VISIBLE);

		holder.nameText.setVisibility(View.GONE);
		convertView.findViewById(ViewIds.msg_content).setVisibility(View.GONE);

		timeText.setText(DisplayUtil.formatDate(msg.getTime(), "MM月dd日 HH:mm"));
		return convertView;

	}

	/**
	 * For a received message, shows the receiver half of the layout and the counterpart avatar.
	 * The bubble's content depends on level, priority and message type.
	 */
	private View bindReceivedRow(ChatMessage msg, View convertView,
			ChatItemHolder holder) {

		convertView.findViewById(ViewIds.time).setVisibility(View.GONE);
		convertView.findViewById(ViewIds.msg_content).setVisibility(
				View.VISIBLE);
		convertView.findViewById(ViewIds.item_chat_letter_receiver)
				.setVisibility(View.VISIBLE);
		convertView.findViewById(ViewIds.item_chat_letter_send).setVisibility(
				View.GONE);
		// a recycled sent row's text would come before this row's own chatcontent
		holder.contentLayout.removeAllViews();

		//头像
		loadRecPicture(holder.avatar, msg.getSender());
		// Tapping the avatar reaches the subclass's onMessageClick with this message.
		holder.avatar.setOnClickListener(new MessageClickListener(this, msg));
		
		// The normal bubble is set first; the locked branch below replaces it.
		holder.bubble.setBackgroundResource(DrawableResources.msg_ta);
		
		// Level 2 is a locked message: the bubble gets the lock background and shows attachInfo
		// instead of the content. When APP_ID is "9", a tap shakes the bubble and then opens the
		// pay screen; otherwise a tap on the text reaches onContentClick.
		if (msg.getLevel() == 2) {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.bubble.setBackgroundResource(DrawableResources.msg_ta_lock);
			holder.contentText.setText(msg.getAttachInfo());
			holder.nameText.setVisibility(View.GONE);
			holder.vipIcon.setVisibility(View.GONE);
			holder.levelIcon.setVisibility(View.GONE);
			if (AppUrls.APP_ID.equals("9")) {
				holder.bubble.setOnClickListener(new ShakeClickListener(this,
						holder));
			} else {
				holder.contentText
						.setOnClickListener(new TextMessageClickListener(this,
								msg));
			}
		} else {
			// a recycled row drops the tap of a locked, shared or paid message
			holder.contentText.setOnClickListener(null);

			// An empty attachInfo hides nameText. Otherwise attachInfo becomes a header only for
			// levels below 2, and levels above 2 leave nameText as it was.
			if (TextUtils.isEmpty(msg.getAttachInfo())) {
				holder.nameText.setVisibility(View.GONE);
			} else {
				if (msg.getLevel() < 2) {
					holder.nameText.setVisibility(View.VISIBLE);
					holder.nameText.setText(msg.getAttachInfo());
				}
			}
			holder.contentText.setGravity(Gravity.LEFT);
			// Only priority 0 messages get their media or text bound here.
			if (msg.getPriority() == 0) {
				MessageType type = msg.getMessageType();
				if (type == MessageType.Audio) {
					holder.vipIcon.setVisibility(View.VISIBLE);
					holder.levelIcon.setVisibility(View.GONE);
					holder.contentText.setVisibility(View.GONE);
					convertView.findViewById(ViewIds.rec_audio_layout_data).setVisibility(View.VISIBLE);

					// keyid names the voice; it is also the key compared against currentVoiceKey.
					final String voiceKey = msg.getOptionParams().getString(
							"keyid");
					final AnimationDrawable animation = (AnimationDrawable) holder.vipIcon
							.getBackground();
					// A recycled view can carry the animation of the voice that is playing. Unless
					// this row's key ends with currentVoiceKey, its animation is stopped and
					// rewound to frame 0. While currentVoiceKey is null the animation is left
					// alone.
					if (currentVoiceKey != null
							&& !voiceKey.endsWith(currentVoiceKey)) {
						animation.stop();
						animation.selectDrawable(0);
					}
					holder.vipIcon.setOnClickListener(new VoicePlayListener(
							this, animation, msg, holder, voiceKey));

				} else if (type == MessageType.Picture) {
					holder.levelIcon.setVisibility(View.VISIBLE);
					holder.vipIcon.setVisibility(View.GONE);
					holder.contentText.setVisibility(View.GONE);
					String url = msg.getOptionParams().getString("keyid");
					// An empty key skips loading, but the viewer listener is still attached.
					if (!TextUtils.isEmpty(url)) {
						loadPicture(holder.levelIcon, url);
					}
					holder.levelIcon.setOnClickListener(new ImageViewerListener(
							this, url, msg));
				} else {
					holder.contentText.setVisibility(View.VISIBLE);
					holder.levelIcon.setVisibility(View.GONE);
					convertView.findViewById(ViewIds.rec_audio_layout_data).setVisibility(View.GONE);
					holder.contentText.setText(msg.getContent());
				}
			}
			// Each setOnClickListener replaces the previous one. A sharebook text opens through
			// LinkOpenListener, and a paid message's listener set below wins over it.
			if (msg.getOptionParams().getString("utype")
					.equals("sharebook"))
				holder.contentText.setOnClickListener(new LinkOpenListener(this,
						msg));
			// pay == 1 counts only while the message is younger than 432500000 ms, a little over
			// five days. The text then launches MsApplication.buildTargetIntent's intent, if that
			// returns one.
			if (msg.getOptionParams().getInt("pay") == 1
					&& System.currentTimeMillis() - msg.getTime() < 432500000L) {
				Intent intent = MsApplication.getInstance()
						.buildTargetIntent(context);
				if (intent != null)
					holder.contentText
							.setOnClickListener(new IntentLaunchListener(this,
									intent));
			}
		}
		
		return convertView;
	}

	/**
	 * For a sent message, shows the sender half of the layout and the user's own avatar, which
	 * opens the profile screen. Then it sets the resend control and binds the content by type.
	 */
	private View bindSentRow(ChatMessage msg, View convertView,
			ChatItemHolder holder) {

		convertView.findViewById(ViewIds.time).setVisibility(View.GONE);
		convertView.findViewById(ViewIds.msg_content)
				.setVisibility(View.VISIBLE);
		convertView.findViewById(ViewIds.item_chat_letter_receiver)
				.setVisibility(View.GONE);
		convertView.findViewById(ViewIds.item_chat_letter_send).setVisibility(
				View.VISIBLE);

		loadSelfAvatar(holder.badge);
		holder.badge.setOnClickListener(new ProfileClickListener(this));

		// State 2 shows the resend control; state 1 hides it on a recycled row.
		if (msg.getState() == 2) {

			holder.genderIcon.setVisibility(View.VISIBLE);
			// 重发
			holder.genderIcon.setOnClickListener(new MessageActionListener(
					this, msg));
		} else if (msg.getState() == 1) {
			holder.genderIcon.setVisibility(View.GONE);
		}

		// As on the received side, only priority 0 binds content.
		if (msg.getPriority() == 0) {
			MessageType type = msg.getMessageType();
			if (type == MessageType.Audio) {
				holder.playIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.GONE);
				final String voiceKey = msg.getOptionParams().getString("keyid");
				final AnimationDrawable animation = (AnimationDrawable) holder.playIcon
						.getBackground();
				// This applies the same rewind rule as received voice rows.
				if (currentVoiceKey != null
						&& !voiceKey.endsWith(currentVoiceKey)) {
					animation.stop();
					animation.selectDrawable(0);
				}
				holder.playIcon.setOnClickListener(new AudioPlayListener(this,
						animation, msg, holder, voiceKey));

			} else if (type == MessageType.Picture) {
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.playIcon.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.GONE);
				String url = msg.getOptionParams().getString("keyid");
				if (!TextUtils.isEmpty(url)) {
					loadPicture(holder.statusIcon, url);
				}
				holder.statusIcon.setOnClickListener(new PictureClickListener(
						this, url, msg));
			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.statusIcon.setVisibility(View.GONE);
				holder.playIcon.setVisibility(View.GONE);
				// Text goes into a fresh CustomText given the chatcontent id, and it replaces any
				// child left in contentLayout.
				CustomText t = new CustomText(context);
				t.setTextColor(Color.parseColor("#303030"));
				t.setId(ViewIds.chatcontent);
				t.setText(msg.getContent());
				holder.contentLayout.removeAllViews();
				holder.contentLayout.addView(t);
			}
		}

		// A sharebook tap plays the shared item's url through VoiceService in the background.
		if (msg.getOptionParams().getString("utype").equals("sharebook"))
			holder.contentLayout.setOnClickListener(new ShareBookClickListener(
					this, msg));
		// attachInfo is URL-decoded and then rendered as HTML. For example, "%3Cb%3EHi%3C%2Fb%3E"
		// decodes to "<b>Hi</b>" and shows a bold Hi. Tapping the header opens the profile screen.
		if (!TextUtils.isEmpty(msg.getAttachInfo())) {
			holder.nameText.setVisibility(View.VISIBLE);
			Spanned spanned = Html.fromHtml(URLDecoder.decode(msg
					.getAttachInfo()));
			holder.nameText.setText(spanned);
			holder.nameText.setOnClickListener(new ProfileClickListener(this));
		} else {
			holder.nameText.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Loads a message picture from the URL UserProfile.buildKeyUrl makes of its key. The last
	 * loadIntoView argument is 0 here, where avatars pass avatarRadius.
	 */
	private void loadPicture(ImageView target, String url){
		ImageCache.getInstance(context).loadIntoView(target, UserProfile.buildKeyUrl(url), 0);
	}
	
	/**
	 * currentAnimation belongs to the row whose voice was last tapped. voicePlayer is created on
	 * the first play. currentVoiceKey is static, so every ChatAdapter instance shares it.
	 */
	AnimationDrawable currentAnimation;
	VoicePlayer voicePlayer;
	static String currentVoiceKey;

	/**
	 * Plays or stops the voice named by key. A playing voice is always stopped first. Unless the
	 * same key was tapped, it then checks whether this row already has a download pending. If not,
	 * it records the key, shows the loading time view and fetches the bytes, and
	 * VoiceDownloadCallback starts playback. Example: tapping row B while A plays stops A and
	 * loads B.
	 */
	final void playVoice(String sender, ChatItemHolder holder, TextView time,
			String key) {
		if (voicePlayer == null) {
			// The player is built with the animation the calling listener just made current.
			voicePlayer = new VoicePlayer(currentAnimation);
		}

		// a second tap on the playing voice only stops it
		if (voicePlayer.isPlaying()) {
			voicePlayer.stop();
			if (key.equals(currentVoiceKey)) {
				currentVoiceKey = null;
				return;
			}

		}

		// This guards against a second download for the same row before the first one returns.
		if (!holder.selected) {
			holder.selected = true;
			currentVoiceKey = key;
			time.setVisibility(View.VISIBLE);
			ByteCache.getInstance(context).loadBytes(UserProfile.buildTypeUrl(key),
					new VoiceDownloadCallback(this, key, holder, time));
		}
	}

	/**
	 * Halts playback and rewinds the current row's animation; currentVoiceKey is left as it is.
	 */
	public void stopVoice() {
		if (voicePlayer != null && voicePlayer.isPlaying())
			voicePlayer.stop();
		if (currentAnimation != null) {
			currentAnimation.stop();
			currentAnimation.selectDrawable(0);
		}
	}

	/**
	 * Once loadIntoView returns a Bitmap, every received row reuses it without reloading, whatever
	 * the sender. A null result makes the next row try again.
	 */
	private void loadRecPicture(ImageView avatar, String sender) {
		if(taAvatar != null){
			avatar.setImageBitmap(taAvatar);
		}
		else
			taAvatar = ImageCache.getInstance(context).loadIntoView(avatar,
					UserProfile.buildImageUrl(sender),avatarRadius);
	}

	/**
	 * Uses the same caching for the user's own avatar, loaded by the username stored in
	 * UserAccount.
	 */
	private void loadSelfAvatar(ImageView target) {
		if(selfAvatar != null){
			target.setImageBitmap(selfAvatar);
		}
		else{
			String username = userInfoCache.getUsername();
			selfAvatar = ImageCache.getInstance(context).loadIntoView(target, UserProfile.buildImageUrl(username),avatarRadius);
		}
	}
	Bitmap taAvatar;
	Bitmap selfAvatar;

	/**
	 * Called when a received row's avatar is tapped.
	 */
	public abstract void onMessageClick(View view, ChatMessage msg);

	/**
	 * Called when a locked received message's text is tapped, unless APP_ID is "9".
	 */
	public abstract void onContentClick(ChatMessage msg);

	/**
	 * Passes a shared audio url and title to VoiceService through the url and tit extras, with MSG
	 * set to 1, then shows a long toast.
	 */
	void startVoiceService(String audio, String name) {
		Intent intent = new Intent(context, VoiceService.class);
		intent.putExtra("url", audio);
		intent.putExtra("tit", name);
		intent.putExtra("MSG", 1);
		context.startService(intent);
		Toast.makeText(context, "进入后台播放，(停止或播放)可以在通知栏操作", Toast.LENGTH_LONG)
				.show();

	}
}
