/*
 * Feeds a list of user records, each a JsonParams, into rows that show only a photo. Each row's
 * ImageView is kept in a MeetUserHolder stored as the view tag. Every bind resets the photo to the
 * default head image and then has ImageCache load the avatar built from the record's "username" at
 * size 6.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.app.R;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.UserProfile;

import java.util.List;

public class MeetUserAdapter extends BaseAdapter {

    Context context;
    List items;
    private LayoutInflater inflater;

    public MeetUserAdapter(Context context, List items) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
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
    public long getItemId(int p) {
        return p;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MeetUserHolder holder;
        // The cast requires every element of items to be a JsonParams; any other element throws
        // ClassCastException here.
        JsonParams item = (JsonParams) items.get(position);
        if (view == null) {
            holder = new MeetUserHolder();
            view = inflater.inflate(R.layout.item_meet_user, null);
            holder.photo = (ImageView) view.findViewById(R.id.photo);
            view.setTag(holder);
        } else {
            holder = (MeetUserHolder) view.getTag();
        }
        // The placeholder goes in first, so a recycled row never shows the previous user's photo
        // while the new one loads.
        holder.photo.setImageResource(R.drawable.head);
        ImageCache.getInstance(context).loadIntoView(holder.photo, UserProfile.buildImageUrl(item.getString("username")), 6);
        return view;
    }
}
