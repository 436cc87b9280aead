/*
 * Declares one callback that receives a selected index as an int.
 */
package com.meta.chat.view;

public interface DotListener {
	public void onSelect(int index);
}
