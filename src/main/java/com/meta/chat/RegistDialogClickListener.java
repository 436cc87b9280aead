/*
 * View click handler inside a registration dialog that submits the registration through
 * RegistActivity and then dismisses the dialog.
 */
package com.meta.chat;

import android.app.AlertDialog;
import android.view.View;

class RegistDialogClickListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final RegistActivity activity;

	RegistDialogClickListener(RegistActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.submitRegistration();
		// Dismissal follows the submit call, so the dialog is still showing while
		// submitRegistration runs.
		dialog.dismiss();
	}
}
