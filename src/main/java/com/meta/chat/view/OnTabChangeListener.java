/*
 * Declares one callback that receives the chosen list position; PopupMenu calls it when a menu
 * item is clicked.
 */
package com.meta.chat.view;

public interface OnTabChangeListener {
	public void onSelected(int position);
}
