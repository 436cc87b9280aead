/*
 * Shows visitor records, each a Record, as grid cells with an avatar, an unread marker and a top
 * marker. Views sit in a MessageVisitHolder on the cell tag. Each bind resets the avatar to the
 * default head image and toggles the two markers from the record's flag and kind. It then loads
 * the avatar for the record's title through ImageCache. Avatar size is 6, or 40 when
 * AppUrls.APP_ID is "6".
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.Record;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ModifyGridView;

import java.util.List;

public class MessageVisitAdapter extends BaseAdapter {
    List items;
    Context context;
    int avatarSize = 6;
    private LayoutInflater inflater;

    public MessageVisitAdapter(Context context, List items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageVisitHolder holder = new MessageVisitHolder();
        Record item = (Record) items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_visit, null);
            holder = new MessageVisitHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.unreadView = (TextView) convertView.findViewById(R.id.unread);
            holder.topView = (TextView) convertView.findViewById(R.id.top);
            convertView.setTag(holder);
        } else {
            holder = (MessageVisitHolder) convertView.getTag();
        }
        holder.photo.setImageResource(R.drawable.head);
        // Any positive flag shows the unread marker; zero or negative hides it while keeping its
        // space.
        if (item.getFlag() > 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            holder.unreadView.setVisibility(View.INVISIBLE);
        }
        // Kind works the same way for the top marker: only a value above zero shows it.
        if (item.getKind() > 0) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.INVISIBLE);
        }
        // Only a ModifyGridView parent that is not in a measure pass triggers the remote avatar
        // load; otherwise the head placeholder stays.
        if (parent instanceof ModifyGridView) {
            if (!((ModifyGridView) parent).isMeasuring()) {
                ImageCache.getInstance(context).loadIntoView(holder.photo, UserProfile.buildImageUrl(item.getTitle()), avatarSize);
            }
        }
        return convertView;
    }
}
