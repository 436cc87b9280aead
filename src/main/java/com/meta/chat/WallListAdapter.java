/*
 * List adapter for the wall of records. Each row shows a record's author, plus the region and
 * profile text from a UserProfile parsed from the record's extra field, and a photo. Rows are
 * recycled through WallItemViewHolder. The photo first shows a shared rounded placeholder, is
 * tagged with its URL, and is then filled asynchronously by ImageCache through
 * WallItemImageCallback.
 */
package com.meta.chat;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.DrawableUtil;
import com.meta.chat.model.Record;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ModifyListView;

import java.util.List;

public class WallListAdapter extends BaseAdapter {
    Context context;
    private Drawable headDrawable;
    private LayoutInflater inflater;
    /**
     * Each element must be a Record, because getView casts without a check.
     */
    List items;

    public WallListAdapter(Context context, List items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    /**
     * Builds the rounded default head image once, with a 6 dp rounding argument converted to
     * pixels, and reuses it for every row.
     */
    private Drawable getHeadDrawable() {
        if (this.headDrawable == null) {
            this.headDrawable = DrawableUtil.roundCorners(
                    (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.head),
                    DisplayUtil.dipToPx(6));
        }
        return this.headDrawable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        Record record = (Record)this.items.get(position);
        // A new UserProfile is parsed from the record's extra data on every getView call.
        UserProfile userProfile = new UserProfile(record.getExtra());
        WallItemViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the list's layout params are not applied to the
            // row root.
            convertView = this.inflater.inflate(R.layout.item_wall_list, null);
            holder = new WallItemViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.age = (TextView) convertView.findViewById(R.id.age);
            holder.vipIcon = (TextView) convertView.findViewById(R.id.vip_icon);
            holder.taName = (TextView) convertView.findViewById(R.id.taname);
            holder.profile = (TextView) convertView.findViewById(R.id.profile);
            convertView.setTag(holder);
        } else {
            holder = (WallItemViewHolder) convertView.getTag();
        }
        // The age view is filled with the region name.
        holder.age.setText(userProfile.getRegionName());
        holder.taName.setText(record.getAuthor());
        holder.profile.setText(userProfile.getProfile());
        holder.photo.setImageDrawable(getHeadDrawable());
        String photoUrl = UserProfile.buildImageUrl(record.getTitle());
        // The tag is set before loading starts, so a callback for an earlier URL on this recycled
        // view no longer matches.
        holder.photo.setTag(photoUrl);
        ImageView photoView = holder.photo;
        // Loading is skipped while a ModifyListView is measuring, and for any other container
        // type, so those rows keep the placeholder.
        if (container instanceof ModifyListView && !((ModifyListView) container).isMeasuring()) {
            // The view's current width and height are passed, and these are 0 before the view has
            // been laid out.
            ImageCache.getInstance(this.context).loadBitmap(photoUrl, photoView.getWidth(), photoView.getHeight(), 5, new WallItemImageCallback(this, photoView));
        }
        return convertView;
    }
}
