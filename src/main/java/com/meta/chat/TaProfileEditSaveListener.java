/*
 * Save button handler for the profile-edit screen that gathers every field and passes them to
 * saveCondition in one call.
 */
package com.meta.chat;

import android.view.View;

import com.meta.chat.model.LabelOption;
import com.meta.chat.util.NumberParser;

class TaProfileEditSaveListener implements View.OnClickListener {
    final TaProfileEditActivity activity;

    TaProfileEditSaveListener(TaProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty profile text is replaced by two spaces before it is read, so saveCondition
        // never receives an empty string for it.
        if (this.activity.profileText.getText().toString().equals("")) {
            this.activity.profileText.setText("  ");
        }
        // Ages and heights come from the spinner text, parsed with -1 as the fallback argument.
        // Regions come from defaultRegion and defaultNativeRegion. Marriage, education, trade and
        // income map the spinner position to the id in the matching option list; for example,
        // position 2 gives the id of marriageOptions.get(2).
        this.activity.saveCondition(NumberParser.parseInt(this.activity.minAgeSpinner.getSelectedItem().toString(), -1), NumberParser.parseInt(this.activity.maxAgeSpinner.getSelectedItem().toString(), -1), NumberParser.parseInt(this.activity.minHeightSpinner.getSelectedItem().toString(), -1), NumberParser.parseInt(this.activity.maxHeightSpinner.getSelectedItem().toString(), -1), this.activity.defaultRegion.getId(), this.activity.defaultNativeRegion.getId(), ((LabelOption) this.activity.marriageOptions.get(this.activity.marriageSpinner.getSelectedItemPosition())).getId(), ((LabelOption) this.activity.eduOptions.get(this.activity.eduSpinner.getSelectedItemPosition())).getId(), ((LabelOption) this.activity.tradeOptions.get(this.activity.tradeSpinner.getSelectedItemPosition())).getId(), ((LabelOption) this.activity.incomeOptions.get(this.activity.incomeSpinner.getSelectedItemPosition())).getId(), this.activity.profileText.getText().toString());
    }
}
