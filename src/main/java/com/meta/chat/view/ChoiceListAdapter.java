/*
 * List adapter that reads the owning dialog's items array on every call, so setData must supply it
 * before the list is shown. Each row shows the item's toString().
 */
package com.meta.chat.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;

class ChoiceListAdapter extends BaseAdapter {
    final ChoiceListDialog dialog;

    ChoiceListAdapter(ChoiceListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return dialog.items.length;
    }

    @Override
    public Object getItem(int position) {
        return dialog.items[position];
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no view to recycle; recycled rows just get new
        // text.
        if (convertView == null) {
            convertView = dialog.inflater.inflate(LayoutRes.dialog_list_item, null);
        }

        TextView tv = (TextView)convertView.findViewById(ViewIds.text_item);
        tv.setText(dialog.items[position].toString());

        return convertView;
    }
}
