/*
 * Clickable span for a link inside RichText. A tap passes the span's JsonParams to the RichText's
 * selectionCallback, and does nothing while no callback is set.
 */
package com.meta.chat.view;

import android.text.style.ClickableSpan;
import android.view.View;

import com.meta.chat.model.JsonParams;

class LinkClickSpan extends ClickableSpan {
	final RichText text;
	private final JsonParams link;

	LinkClickSpan(RichText text, JsonParams params) {
		this.text = text;
		this.link = params;
	}

	@Override
	public void onClick(View v) {
		if (this.text.selectionCallback != null) {
			this.text.selectionCallback.select(this.link);
		}
	}
}
