/*
 * Receives the index and the object of an item chosen from a list of options.
 */
package com.meta.chat.view;

public interface OnItemSelectListener{
    void onItemSelect(int position, Object object);
}
