/*
 * Meeting subject editor: eight preset subject labels act as a single-choice list, and clicking
 * one copies its text into the edit field with the cursor at the end. Saving is handled by
 * MeetEditDoneListener on the right title button, and initListeners keeps the soft keyboard
 * visible.
 */
package com.meta.chat;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;

/**
 * 约会参数设定
 */
public class MeetEditActivity extends MasterActivity implements OnClickListener {
	EditText subjectEdit;
	@Override
	protected boolean handleBackKey() {
		return false;
	}


	@Override
	public void onClick(View v) {
		v.getId();
		
		// Selects the clicked label and deselects every other one; a click on the edit field
		// matches no label, so it clears all selections.
		for(int i=0; i<subjectViewIds.length; i++) {
			if(v.getId() == subjectViewIds[i]) {
				subjectEdit.setText("");
				subjectEdit.setText(((TextView)findViewById(subjectViewIds[i])).getText().toString());
				// Puts the cursor after the copied text so further typing appends to it.
				subjectEdit.setSelection(((TextView)findViewById(subjectViewIds[i])).getText().toString().length());
				
				findViewById(subjectViewIds[i]).setSelected(true);
			} else {
				findViewById(subjectViewIds[i]).setSelected(false);
			}
		}
	}

	@Override
	protected void initData() {
		subjectEdit = ((EditText)findViewById(ViewIds.et_subject));
		subjectEdit.setOnClickListener(this);
		
		// 选择约会主题
		for(int i=0; i<subjectViewIds.length; i++) {
			((TextView)findViewById(subjectViewIds[i])).setOnClickListener(this);
		}
		
		setTitleText("约会主题");
		setRightButtonText("保存", new MeetEditDoneListener(this));
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_meet_edit);
	}

	@Override
	protected void initListeners() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * Instance field initializers run during construction, so this array is filled before initData
	 * iterates over it.
	 */
	private int[] subjectViewIds = new int[] {
		ViewIds.tv_subject_1,
		ViewIds.tv_subject_2,
		ViewIds.tv_subject_3,
		ViewIds.tv_subject_4,
		ViewIds.tv_subject_5,
		ViewIds.tv_subject_6,
		ViewIds.tv_subject_7,
		ViewIds.tv_subject_8
	};
}
