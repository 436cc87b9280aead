package com.meta.chat.cache;

import java.util.Queue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Drops the oldest waiting download when the queue is full, and takes it out of the cache's
 * tracked downloads too, so that a later request for its url starts a new one instead of joining
 * a download that never runs.
 */
class DiscardOldestDownload extends ThreadPoolExecutor.DiscardOldestPolicy {
	private final Queue tracked;

	DiscardOldestDownload(Queue tracked) {
		this.tracked = tracked;
	}

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
		tracked.remove(e.getQueue().peek());
		super.rejectedExecution(r, e);
	}
}
