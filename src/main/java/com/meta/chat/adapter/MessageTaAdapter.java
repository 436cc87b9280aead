/*
 * Binds conversation summaries, each a SortableItem, into rows with avatar, name, last message,
 * time and an unread badge. Views are cached in a MessageTaHolder on the row tag. Every bind first
 * shows a shared circular default avatar. Only when the parent is a ModifyListView that is not
 * measuring does it then ask ImageCache for the real avatar. Avatar size in dip is 6, or 40 when
 * AppUrls.APP_ID is "1", and it drives both the default circle and the remote load.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.SortableItem;
import com.meta.chat.model.UserProfile;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.DrawableUtil;
import com.meta.chat.view.ModifyListView;

import java.net.URLDecoder;
import java.util.List;

public class MessageTaAdapter extends BaseAdapter {
    List items;
    Context context;
    private LayoutInflater inflater;
    int avatarSize = 6;
    /**
     * Built lazily by getDefaultAvatar and then reused for every row, so the circle is cropped
     * only once per adapter.
     */
    private Drawable defaultDrawable;

    public MessageTaAdapter(Context context, List items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
        if (AppUrls.APP_ID.equals("1")) {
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

    private Drawable getDefaultAvatar() {
        if (defaultDrawable == null) {
            defaultDrawable = DrawableUtil.toCircle((BitmapDrawable) context.getResources().getDrawable(R.drawable.head),
                    DisplayUtil.dipToPx(avatarSize));
        }
        return defaultDrawable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageTaHolder holder;
        SortableItem item = (SortableItem) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_ta, null);
            holder = new MessageTaHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.lastMsgView = (TextView) convertView.findViewById(R.id.lastMsg);
            holder.lastTimeView = (TextView) convertView.findViewById(R.id.lastTime);
            holder.taNameView = (TextView) convertView.findViewById(R.id.taname);
            holder.unreadView = (TextView) convertView.findViewById(R.id.unread);
            convertView.setTag(holder);
        } else {
            holder = (MessageTaHolder) convertView.getTag();
        }
        // Reset on every bind because a recycled row otherwise keeps the background it last had.
        convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        // The last message arrives in the icon field URL-encoded; it is decoded, so "+" becomes a
        // space, and then rendered as HTML.
        Spanned s = Html.fromHtml(URLDecoder.decode(item.getIcon()));
        holder.lastMsgView.setText(s);
        holder.lastTimeView.setText(DisplayUtil.formatTime(item.getTimestamp()));
        holder.taNameView.setText(item.getContent());
        if (item.getCount() > 0) {
            holder.unreadView.setText(item.getCount() + "");
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            holder.unreadView.setVisibility(View.INVISIBLE);
        }
        holder.photo.setImageDrawable(getDefaultAvatar());
        // Rows built for another parent type, or during a measure pass, keep the default avatar
        // and start no image load.
        if (parent instanceof ModifyListView) {
            if (!((ModifyListView) parent).isMeasuring()) {
                ImageCache.getInstance(context).loadIntoView(holder.photo, UserProfile.buildImageUrl(item.getTitle()),
                        avatarSize);
            }
        }
        return convertView;
    }
}
