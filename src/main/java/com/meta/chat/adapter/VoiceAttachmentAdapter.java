/*
 * Lists voice attachments, each a JsonParams, by their "tit" title. Each one is marked as a free
 * preview or members-only from a position list given at construction. The item's "path" is copied
 * into the row's VoiceAttachmentHolder, which the view tag exposes.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.model.JsonParams;

import java.util.List;

public class VoiceAttachmentAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;
    /**
     * Comma-separated positions that must also begin and end with a comma, such as ",0,3,".
     */
    String freeIndexes;

    public VoiceAttachmentAdapter(Context context, List items, String freeIndexes) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.freeIndexes = freeIndexes;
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
        VoiceAttachmentHolder holder;
        JsonParams item = (JsonParams) items.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_voice_att_content, null);
            holder = new VoiceAttachmentHolder();
            holder.titleView = (TextView) view.findViewById(R.id.grid_title);
            view.setTag(holder);
        } else {
            holder = (VoiceAttachmentHolder) view.getTag();
        }
        // Searching for ",3," matches position 3 in ",0,3," but not in ",13,". Position 0 matches
        // only because the string starts with a comma.
        if (freeIndexes.indexOf("," + position + ",") > -1) {
            holder.titleView.setText(Html.fromHtml(item.getString("tit") + "(<font color='#ff0033'>免费试听</font>)"));
        } else {
            holder.titleView.setText(item.getString("tit") + "(会员专享)");
        }
        holder.path = item.getString("path");
        return view;
    }
}
