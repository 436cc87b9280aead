package com.meta.chat.view;

/**
 * Told which item of a WheelView is chosen: its index among the items and its text.
 */
public abstract class DialogSelectListener {

	/**
	 * selectedIndex counts real items only, not the blank padding rows, so the first real item is
	 * 0.
	 */
	public abstract void onSelected(int selectedIndex, String item);
}
