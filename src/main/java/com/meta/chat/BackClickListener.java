/*
 * Finishes its MasterActivity; MasterActivity attaches it to the top-left button so that button
 * acts as back.
 */
package com.meta.chat;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final MasterActivity owner;
	
	BackClickListener(MasterActivity instance) {
		owner = instance;
	}

	@Override
	public void onClick(View v)
	{
		owner.finish();
	}
}
