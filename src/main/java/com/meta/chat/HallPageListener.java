/*
 * Keeps HallActivity's offset and dot indicator in step with the guide pager, wrapping a position
 * past either end back into 0 to pageCount minus 1.
 */
package com.meta.chat;

import android.support.v4.view.ViewPager;

class HallPageListener implements ViewPager.OnPageChangeListener {
	
	final HallActivity owner;
	
	HallPageListener(HallActivity instance) {
		owner = instance;
	}

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // With pageCount 4, position 4 jumps to page 0 without animation, and -1 jumps to page 3.
        if (position > owner.pageCount - 1) {
        	owner.offset = 0;
            owner.guidePager.setCurrentItem(owner.offset, false);
        } else if (position < 0) {
        	owner.offset = owner.pageCount - 1;
            owner.guidePager.setCurrentItem(owner.offset, false);
        } else {
        	owner.offset = position;
        }
        owner.dotIndicator.setPos(owner.offset);
    }
}
