/*
 * Dialog whose body is a list of arbitrary objects; picking one reports it to the listener given
 * in setData.
 */
package com.meta.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class ChoiceListDialog extends AlertDialogBuilder {

    OnItemSelectListener listener;
    Object[] items;

    public ChoiceListDialog(Context context) {
        super(context);
    }

    @Override
    protected View createMessageView() {

        // The click listener and the adapter keep this dialog and read items and listener from it
        // each time they run.
        ListView lv = (ListView)inflater.inflate(com.base.app.LayoutRes.dialog_list, null);
        lv.setOnItemClickListener(new ListItemClickListener(this));
        lv.setAdapter(new ChoiceListAdapter(this));
        return lv;
    }

    /**
     * Returns this so calls can be chained; a null listener is allowed.
     */
    public ChoiceListDialog setData(Object[] items, OnItemSelectListener listener){
        this.items = items;
        this.listener = listener;
        return this;
    }
}
