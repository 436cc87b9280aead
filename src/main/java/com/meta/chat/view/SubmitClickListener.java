/*
 * Submit handler of the phone-card form.
 */
package com.meta.chat.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final PhoneCardView view;

    SubmitClickListener(PhoneCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent unless validate passes. The amount goes as text, so 50 becomes "50", and
        // the last five arguments are null.
        if (view.validate()) {
            view.submit("1", view.operator, view.cardNoEdit.getText()
                    .toString(), view.passwordEdit.getText().toString(), view.amount + "", null,
                    null, null, null, null);
        }
    }
}
