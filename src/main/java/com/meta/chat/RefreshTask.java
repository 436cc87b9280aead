package com.meta.chat;

/**
 * Moves the hall tab's banner on to the next pinned message every 3 seconds.
 */
class RefreshTask implements Runnable {
	final HallFragment fragment;

	RefreshTask(HallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The first run only sets the flag, so the banner first moves one period after the start.
		if (fragment.isLoading) {
			fragment.guidePager.setCurrentItem(fragment.offset);
			// Wraps to 0 after the last page: with pageCount 4, offset runs 0, 1, 2, 3, 0.
			fragment.offset = fragment.offset >= fragment.pageCount - 1 ? 0 : fragment.offset + 1;
		}
		fragment.isLoading = true;
		// Reposts itself, so the cycle goes on until the task is removed from the handler.
		fragment.handler.postDelayed(fragment.refreshTask, 3000);
	}
}
