/*
 * List adapter for meet records held as UserGroup items. Each row shows the organiser's avatar and
 * text fields, then branches on the record's flag. With flag 0 it lists joined users in a
 * horizontal grid; item clicks open their profiles, or, for some viewers, a locked overlay instead
 * leads to onMeetRequest. With any other flag it shows a request button whose selected state
 * follows the record's state. Request clicks go through MeetRequestClickListener, which calls
 * ensureAvatarUploaded before the abstract onMeetRequest.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.TaProfileActivity;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.UserGroup;
import com.meta.chat.model.UserProfile;
import com.meta.chat.util.DialogUtil;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.DrawableUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 约会记录适配器
 * 
 * @see {@link BaseAdapter}
 * 
 */
public abstract class MeetAdapter extends BaseAdapter implements
		OnItemClickListener {

	List items;
	Context context;
	UserAccount session;
	private LayoutInflater inflater;
	/**
	 * Size value for avatars, in dp: it is converted to px for roundCorners and passed as the
	 * ImageCache argument. It is 6 by default and 40 when APP_ID is 6, and is set in the
	 * constructor before getDefaultAvatar caches a drawable with it.
	 */
	int avatarSize = 6;

	public MeetAdapter(Context context, List items) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
		session = new UserAccount(context);
		if (AppUrls.APP_ID.equals("6")) {
			avatarSize = 40;
		}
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

	private Drawable defaultAvatar;

	/**
	 * 获得默认头像
	 * 
	 * @return
	 */
	private Drawable getDefaultAvatar() {
		// Built on first use and then shared by every row, so the head drawable is rounded once
		// per adapter.
		if (defaultAvatar == null) {

			BitmapDrawable defaultAvatarBm = (BitmapDrawable) context
					.getResources().getDrawable(DrawableResources.head);
			defaultAvatar = DrawableUtil.roundCorners(defaultAvatarBm,
					DisplayUtil.dipToPx(avatarSize));
		}

		return defaultAvatar;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserGroup meet = (UserGroup) (this.items.get(position));
		MessageViewHolder holder = null;
		// A new row inflates item_meet and caches its child views in a MessageViewHolder. A
		// recycled row takes the holder from its tag.
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = inflater.inflate(LayoutRes.item_meet, null);

			holder.photo = (ImageView) convertView.findViewById(ViewIds.head);
			holder.titleView = (TextView) convertView.findViewById(ViewIds.time);
			holder.subtitleView = (TextView) convertView
					.findViewById(ViewIds.tv_subject);
			holder.timeView = (TextView) convertView
					.findViewById(ViewIds.tv_meet_time);
			holder.countView = (TextView) convertView
					.findViewById(ViewIds.tv_pay);
			holder.descView = (TextView) convertView
					.findViewById(ViewIds.tv_end);
			holder.tagView = (TextView) convertView
					.findViewById(ViewIds.btn_request_meet);
			holder.statusView = (TextView) convertView
					.findViewById(ViewIds.tv_meetUsersCount);
			holder.goodsGrid = (GridView) convertView
					.findViewById(ViewIds.meetUsersList);
			holder.container = convertView.findViewById(ViewIds.Lock);

			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();

		}
		/* bind data */
		holder.photo.setOnClickListener(new MeetProfileClickListener(this, meet));
		holder.titleView.setText(meet.getString("dateline"));
		holder.subtitleView.setText(meet.getString("subject"));
		holder.timeView.setText("时     间：" + meet.getString("time"));
		holder.countView.setText("付     款：" + meet.getString("fee"));
		holder.descView.setText("结束后：" + meet.getString("plans"));

		// The default avatar is set before loading so a recycled row does not keep the previous
		// user's picture while the real one arrives.
		holder.photo.setImageDrawable(getDefaultAvatar());

		String avatarUrl = UserProfile.buildImageUrl(meet.getUser().getString(
				"username"));
		ImageCache.getInstance(context).loadIntoView(holder.photo, avatarUrl,
				avatarSize);

		// Flag 0 selects the joined-users layout. Any other flag hides that layout and shows the
		// request button instead.
		if (meet.getInt("flag") == 0) {
			holder.tagView.setVisibility(View.GONE);
			convertView.findViewById(ViewIds.meetUsersListbar).setVisibility(
					View.VISIBLE);
			convertView.findViewById(ViewIds.tv_meetUsersCount_bar)
					.setVisibility(View.VISIBLE);
			// The count label is the number of joined users followed by a space, for example "3 ".
			holder.statusView.setText(meet.getUsers().size() + " ");
			if (meet.getUsers().size() > 0) {
				holder.goodsGrid.setVisibility(View.VISIBLE);
				bindJoinedUsers(convertView, parent, holder, meet);
				
				UserAccount session=new UserAccount(context);
				UserProfile myInfo=session.getUserInfo();
				// For sex 384, only VIP users, or one who unlocked this meet (its state is then
				// non-zero), can click joined users; other users see the container, whose tap goes
				// to onMeetRequest to unlock the meet with gold. Any other sex can always click
				// joined users.
				if(myInfo.getSex()==384){
					
					if(myInfo.isVip() || meet.getInt("state") != 0){//vip
						holder.goodsGrid.setOnItemClickListener(this);
						holder.container.setVisibility(View.GONE);
					}else{
						holder.container.setVisibility(View.VISIBLE);
						holder.container.setOnClickListener(new MeetRequestClickListener(this, meet));
					}
					
				}else{
					holder.goodsGrid.setOnItemClickListener(this);
					holder.container.setVisibility(View.GONE);
				}
				
			} else {
				holder.goodsGrid.setVisibility(View.GONE);
				holder.container.setVisibility(View.GONE);
			}
		} else {
			convertView.findViewById(ViewIds.meetUsersListbar).setVisibility(
					View.GONE);
			convertView.findViewById(ViewIds.tv_meetUsersCount_bar)
					.setVisibility(View.GONE);
			holder.tagView.setVisibility(View.VISIBLE);
			// The button is unselected when state is 0 and selected otherwise.
			// MeetRequestClickListener acts only on state 0, so tapping a selected button does
			// nothing.
			if (meet.getInt("state") == 0) {
				holder.tagView.setSelected(false);
			} else {
				holder.tagView.setSelected(true);
			}
			holder.tagView
					.setOnClickListener(new MeetRequestClickListener(this,meet));
		}
		return convertView;

	}

	/**
	 * Returns true when the current profile passes isProstateEight. Otherwise it shows a confirm
	 * dialog asking for an avatar upload, whose callback ProfileRedirectCallback opens the profile
	 * screen, and returns false so no request is made.
	 */
	final boolean ensureAvatarUploaded() {
		UserAccount session = new UserAccount(context);

		UserProfile profile = session.getUserInfo();
		boolean r = true;
		if (!profile.isProstateEight()) {
			DialogUtil.showConfirm(context,"为了体现您的约会诚意,请先上传头像!有头像的用户约会成功几率提升3倍", new ProfileRedirectCallback(this));
			r = false;
		}
		return r;
	}

	/**
	 * Fills the joined-users grid as a single row, with one column per user and 52 dp of width
	 * each. For example, 4 users give 4 columns and 208 dp.
	 */
	private void bindJoinedUsers(View itemView, ViewGroup parent,
			MessageViewHolder holder, UserGroup meet) {
		// Copying into a new list keeps the grid's adapter independent of later changes to the
		// meet's own user list.
		List goods = new LinkedList();
		goods.addAll(meet.getUsers());

		MeetUserAdapter userAdapter = new MeetUserAdapter(context, goods);
		holder.goodsGrid.setAdapter(userAdapter);

		holder.goodsGrid.setNumColumns(goods.size());
		holder.goodsGrid.getLayoutParams().width = DisplayUtil.dipToPx(goods
				.size() * 52);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Only clicks from the joined-users grid are handled. The clicked user's name and username
		// are sent to the profile screen.
		if (parent.getId() == ViewIds.meetUsersList) {
			JsonParams user = (JsonParams) parent
					.getItemAtPosition(position);
			Intent profileIntent = new Intent(context,
					TaProfileActivity.class);
			profileIntent.putExtra("name", user.getString("name"));
			profileIntent.putExtra("user", user.getString("username"));
			context.startActivity(profileIntent);
		}
	}

	/**
	 * meet request button click listener
	 * 
	 * @param view
	 * @param meet
	 */
	public abstract void onMeetRequest(View view, UserGroup meet);
}
