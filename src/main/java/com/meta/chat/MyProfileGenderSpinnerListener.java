/*
 * Spinner listener for MyProfileEditActivity. items must match the spinner rows in order, because
 * the selected position indexes the list and each entry is cast to LabelOption.
 * MyProfileSaveListener later sends pendingTrade.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meta.chat.model.LabelOption;

import java.util.List;

/**
 * Stores the selected option's id as the pending trade.
 */
class MyProfileGenderSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final MyProfileEditActivity owner;
	
	private final List items;
	
	MyProfileGenderSpinnerListener(MyProfileEditActivity instance, List items) {
		owner = instance;
		this.items = items;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.pendingTrade = ((LabelOption) items.get(position)).getId();
    }

    /**
     * Clearing the selection keeps the last stored id.
     */
    public void onNothingSelected(AdapterView<?> glv) {
    }
};
