/*
 * Lists the visit records held by the app helper and opens a profile for the tapped one. initData
 * wraps historyItems in the adapter, and initListeners refills that same list in place and
 * notifies the adapter, so new rows show without a new adapter. Bridge results are used only to
 * report failures.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.app.R;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.model.Record;
import com.meta.chat.view.ModifyListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShakeHistoryActivity extends MasterActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, MessageListener {

    ModifyListView historyList;
    /**
     * This is the list object the adapter was built with, so rows change only through clear and
     * addAll.
     */
    List historyItems;
    WallListAdapter adapter;
    LinearLayout emptyView;
    Intent intent;

    @Override
    public void onMessage(int resultCode, Object result, String tag) {
        // Every code except 1 is shown as an error; a success result is ignored.
        if (resultCode != 1) {
            showErrorMessage(resultCode);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        setTitleText("摇到的人");
        historyList = (ModifyListView) findViewById(R.id.wallList);
        historyItems = new LinkedList();
        adapter = new WallListAdapter(this, historyItems);
        historyList.setAdapter(adapter);
        historyList.setOnItemClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.ta_net_error_cry);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_shake_history);
    }

    @Override
    protected boolean handleBackKey() {
        return false;
    }

    @Override
    protected void initListeners() {
        if (historyItems == null) {
            historyItems = new ArrayList();
        }
        historyItems.clear();
        // A null visit list shows the empty view, while an empty non-null list leaves it as it is.
        if (MsApplication.getInstance().getHelper().getGroupVisits() != null) {
            historyItems.addAll(MsApplication.getInstance().getHelper().getGroupVisits());
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent = new Intent();
        // The position indexes historyItems directly; the record's title is passed as "user" and
        // its author as "name".
        Record record = (Record) historyItems.get(position);
        intent.putExtra("user", record.getTitle());
        intent.putExtra("name", record.getAuthor());
        intent.setClass(this, TaProfileActivity.class);
        startActivity(intent);
    }

}
