/*
 * Supplies BankSelectView's grid with one logo cell per BankInfo entry, reading the count and
 * items directly from the list it was given.
 */
package com.meta.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;

import java.util.List;

class BankListAdapter extends BaseAdapter {
    final BankSelectView outer;
    private LayoutInflater inflater;
    List<BankInfo> banks;
    Context context;

    public BankListAdapter(BankSelectView outer, Context context, List<BankInfo> banks) {
        this.outer = outer;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.banks = banks;
        this.context = context;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the list position as the id, which for getBankList equals the bank id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder = new BankViewHolder(this);
        // Inflates item_bank only when the grid has no recycled view to reuse. A recycled cell
        // just has its image replaced with the logo for this position.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.item_bank, null);
        }

        holder.logo = (ImageView) convertView.findViewById(ViewIds.iv_bank);
        holder.logo.setImageResource(banks.get(position).getResId());
        return convertView;
    }
}
