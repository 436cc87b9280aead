/*
 * Maps the checked radio button of the phone-card form to the card-type code stored in the view's
 * operator field.
 */
package com.meta.chat.view;

import android.widget.RadioGroup;

class OperatorCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PhoneCardView view;

    OperatorCheckListener(PhoneCardView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unmatched id leaves operator unchanged, so an empty operator still fails validation.
        if(view.mobileButton.getId() == checkedId){
            view.operator = "SZX";
        }
        else if(view.unicomButton.getId() == checkedId){
            view.operator = "UNICOM";
        }
        else if(view.telecomButton.getId() == checkedId){
            view.operator = "TELECOM";
        }
    }
}
