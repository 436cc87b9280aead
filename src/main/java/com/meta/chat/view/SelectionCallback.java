/*
 * Callback for a chosen link's JsonParams, plus a lookup of its index.
 */
package com.meta.chat.view;

import com.meta.chat.model.JsonParams;

public interface SelectionCallback {

	void select(JsonParams params);

	int indexOf(JsonParams params);
}
