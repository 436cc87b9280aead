/*
 * A callback that takes no arguments and returns nothing.
 */
package com.meta.chat.view;

public interface SimpleCallback {

	void run();

}
