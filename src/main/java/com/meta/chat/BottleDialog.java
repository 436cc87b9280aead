package com.meta.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.StyleRes;
import com.meta.chat.model.ChatMessage;

/**
 * An opened bottle: who threw it, what it says, and a box for an answer. One button answers it
 * with what the box holds (a blank answer only closes it), the other throws it back into the sea.
 */
abstract class BottleDialog extends Dialog implements View.OnClickListener {
	EditText answerEdit;

	BottleDialog(Context context, ChatMessage bottle, String msg, String user) {
		super(context, StyleRes.custom_dialog);
		setContentView(R.layout.dialog_bottle);
		((TextView) findViewById(R.id.dialog_title)).setText(bottle.getAttachment());
		((TextView) findViewById(R.id.text)).setText(msg);
		answerEdit = (EditText) findViewById(R.id.et_info);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so an answer of only spaces counts as blank.
		String answer = answerEdit.getText().toString().trim();
		// Throwing back ignores whatever the box holds.
		if (v.getId() == R.id.btn_cancel) {
			onThrowBack();
		} else if (!answer.equals("")) {
			onAnswer(answer);
		}
		// The dialog closes in every case, including a blank answer.
		dismiss();
	}

	abstract void onAnswer(String answer);

	abstract void onThrowBack();
}
