/*
 * Lazily created singleton that owns an images folder under the application cache path and creates
 * that folder on first use. saveBitmap writes PNGs there and refreshes the timestamps of files
 * that already exist. This matters because clearExpired starts a CacheCleaner thread that deletes
 * files by modification age. loadBitmap decodes a file from whatever directory it is given.
 */
package com.meta.chat.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meta.chat.app.MsApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 内置存储空间, 缓存
 * */
public class ImageDiskCache {
	
	private static ImageDiskCache instance;
	
	Context context;
	
	private  File imageDir;
	
	/**
	 * Synchronized so concurrent first calls build only one instance; the context from the first
	 * call is the one kept.
	 */
	public static synchronized ImageDiskCache getInstance(Context context) {
		
		if (instance == null) {
			instance = new ImageDiskCache(context);
		}
		return instance;
	}
	
	private ImageDiskCache(Context context) {
		
		this.context = context;
		File cacheDir = new File(MsApplication.getCacheDirPath());
		
		imageDir = new File(cacheDir, "images");
		
		if (!imageDir.exists()) 
			imageDir.mkdirs();
	}
	

	
	public synchronized void saveBitmap(Bitmap bmp, String fileName) {
		
		File f = new File(getImageDir(), fileName);
		// The file name may contain subfolders, so parent directories are created first.
		f.getParentFile().mkdirs();
		if (!f.exists()) {
			try {
				f.createNewFile();
				FileOutputStream fOut = new FileOutputStream(f);
				if (bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
					fOut.flush();
					fOut.close();
				}
			} catch (IOException e) {
			}
		}
		else {
			// An existing file is not rewritten; touching its modification time keeps CacheCleaner
			// from treating it as expired.
			f.setLastModified(System.currentTimeMillis());
		}
	}
   
	/**
	 * width and height are not used here; the full image is decoded, and null is returned when the
	 * file is missing or decoding throws.
	 */
	public Bitmap loadBitmap(File dir, String fileName, int width, int height) {
		
		Bitmap photo = null;
				
		try {
			File file = new File(dir, fileName);
			
			if (file.exists()) {
				
				FileInputStream fs = new FileInputStream(file.getAbsolutePath());
				if(fs != null)	{
					photo = BitmapFactory.decodeStream(fs);
					fs.close();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			System.gc();
			System.runFinalization();	
		}
		
		return photo;
	}
	
	/**
	 * 获取储存的图片缓存
	 * */
	public File getImageDir() {
		
		return this.imageDir;
	}
	
	public String getImageDirPath() {
		
		return this.imageDir.getAbsolutePath();
	}
	
	/**
	 * 清理过期缓存
	 * */
	public void clearExpired() {
		
		CacheCleaner cleaner = new CacheCleaner(this);
		cleaner.start();
	}
	
}
