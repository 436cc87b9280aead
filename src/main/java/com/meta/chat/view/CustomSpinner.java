/*
 * A spinner whose click opens a ChoiceListDialog instead of the built-in dropdown. The dialog
 * lists every item in the current adapter, is titled with the configurable title, and reports
 * picks through an ItemSelectListener built on this spinner.
 */
package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class CustomSpinner extends Spinner{

	/**
	 * Default dialog title, replaced by setItemsTitle.
	 */
	String title = "提示";
	
	Context context;
	
	public CustomSpinner(Context context) {
		super(context);
		this.context = context;
	}
	
	public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		this.context = context;
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		this.context = context;
	}

	
	public void setItemsTitle(String title){
		this.title = title;
	}
	
	 private void showDialog(Context context) {  
		 ChoiceListDialog dialog = new ChoiceListDialog(context);
		 // Copies each adapter item into an array for the dialog, so an adapter must be set before
		 // the first click.
		 Object[] data = new Object[this.getAdapter().getCount()];
		 for(int i=0;i<data.length;i++){
			 data[i] = this.getAdapter().getItem(i);
		 }
		 dialog.setData(data, new ItemSelectListener(this));
		 dialog.setTitleText(title+"");
		 dialog.show();
	 }
	
	@Override
	public boolean performClick() {
		showDialog(context);
		// Returns true without calling super, so the built-in popup never opens.
		return true;
	}
}
