/*
 * Abstract dialog for editing a mobile number. It is prefilled with the given number and sized to
 * its content, and its OK and cancel buttons are wired to listeners that either call onConfirm or
 * just close. Subclasses decide what to do with a confirmed number.
 */
package com.meta.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.base.app.LayoutRes;
import com.base.app.StyleRes;
import com.base.app.ViewIds;

public abstract class MobileNumberDialog extends Dialog {

    EditText nameEdit;
    Button okButton, cancelButton;
    Context context;

    public MobileNumberDialog(Context context, String mobileNumber) {
        super(context, StyleRes.custom_dialog);

        this.context = context;
        setCancelable(true);
        // The content view must be set before initViews, which looks up its children.
        setContentView(LayoutRes.dialog_mobile_number);

        initViews();
        nameEdit.setText(mobileNumber);

        // Width and height wrap the content, so the dialog is only as large as its layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }

    private void initViews(){
        nameEdit = (EditText)findViewById(ViewIds.et_uname);
        okButton = (Button)findViewById(ViewIds.btn_ok);
        cancelButton = (Button)findViewById(ViewIds.btn_cancel);

        okButton.setOnClickListener(new OkClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

	/**
	 * OK calls this only with a trimmed 11-character entry.
	 */
	public abstract void onConfirm(String mobileNumber);
}
