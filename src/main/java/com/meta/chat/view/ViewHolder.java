/*
 * Holds the label TextView of one menu row, which MenuAdapter stores as the row's tag.
 */
package com.meta.chat.view;

import android.widget.TextView;

final class ViewHolder{
    final MenuAdapter adapter;
	TextView label;
	
	ViewHolder(MenuAdapter adapter){
		this.adapter = adapter;
	}
}
