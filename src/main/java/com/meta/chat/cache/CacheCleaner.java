/*
 * Background thread that deletes every file in the image cache folder whose last modification is
 * more than three days old.
 */
package com.meta.chat.cache;

import java.io.File;

/**
 * 过期的图片清理器
 * */

class CacheCleaner extends Thread {

	final ImageDiskCache cache;
	
	CacheCleaner(ImageDiskCache cache) {
		
		this.cache = cache;
	}
	
	@Override
	public void run() {
		
		try {
			File[] files = cache.getImageDir().listFiles();
			
			// 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, computed in long arithmetic because of the
			// L suffix.
			long threeDays = 3 * 24 * 60 * 60 * 1000L;
			
			for (File f : files) {
				if (System.currentTimeMillis() - f.lastModified() > threeDays) {
					f.delete();
				}
			}
		} 
		catch (Exception e) 
		{
			
		}
	}
}
