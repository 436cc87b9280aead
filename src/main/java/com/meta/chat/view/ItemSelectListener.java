/*
 * Forwards an item selection to a CustomSpinner by setting its selection to the reported position
 * and ignores the object argument.
 */
package com.meta.chat.view;

class ItemSelectListener implements OnItemSelectListener{
	final CustomSpinner spinner;
	
	ItemSelectListener(CustomSpinner spinner){
		this.spinner = spinner;
	}

	@Override
	public void onItemSelect(int position, Object obj) {
		spinner.setSelection(position);
	}

}
