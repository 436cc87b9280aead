/*
 * Lists purchased goods, each a PurchaseRecord, as rows with a cover picture, an HTML title and a
 * second line that shows a date or a quantity. Views live in a UserGoodsHolder on the row tag.
 * Each bind sizes the cover from the parent's current width before ImageCache loads the record's
 * cover URL.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.PurchaseRecord;

import java.util.List;

public class UserGoodsAdapter extends BaseAdapter {
    List items;
    Context context;
    private LayoutInflater inflater;

    public UserGoodsAdapter(Context context, List items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        UserGoodsHolder holder = new UserGoodsHolder();
        PurchaseRecord item = (PurchaseRecord) items.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_usergood, null);
            holder = new UserGoodsHolder();
            holder.pic = (ImageView) view.findViewById(R.id.pic);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.qtyView = (TextView) view.findViewById(R.id.qty);
            view.setTag(holder);
        } else {
            holder = (UserGoodsHolder) view.getTag();
        }
        holder.titleView.setText(Html.fromHtml(item.getGoodTitle()));
        // Records that are the first or second good show their date formatted as month and day;
        // all others show a quantity label filled from getQty.
        if (item.isFirstGood() || item.isSecondGood()) {
            holder.qtyView.setText(item.formatDate("MM月dd日"));
        } else {
            holder.qtyView.setText("数量：" + item.getQty());
        }
        // The cover is a square two tenths of the parent width, using integer division: a
        // 1085-pixel parent gives 1085/10*2 = 216, and a parent not yet laid out gives 0.
        int imgWidth = viewGroup.getWidth() / 10 * 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        holder.pic.setLayoutParams(params);
        ImageCache.getInstance(context).loadIntoView(holder.pic, item.getGoodCover(), 0);
        return view;
    }
}
