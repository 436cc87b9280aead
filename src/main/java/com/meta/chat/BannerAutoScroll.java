package com.meta.chat;

class BannerAutoScroll implements Runnable {

	final HallActivity activity;

	BannerAutoScroll(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The first run only sets the flag; later runs advance the pager and wrap to the first page.
		if (activity.loading) {
			activity.guidePager.setCurrentItem(activity.offset);
			// With pageCount 3, offset goes 0,1,2 then back to 0; a pageCount of 1 or less always
			// resets to 0.
			if (activity.offset >= activity.pageCount - 1) {
				activity.offset = 0;
			} else {
				activity.offset++;
			}
		}
		activity.loading = true;
		activity.handler.postDelayed(activity.refreshTask, 3000);
	}
}
