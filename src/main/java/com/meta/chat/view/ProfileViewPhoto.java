/*
 * Shows a four-slot photo grid for a user profile, where slot 0 holds the profile photo and slots
 * 1 to 3 hold album photos. Each slot is a key in photoUrls, and "addimg" marks an empty slot.
 * Adding a photo is a chain of activity results: gallery pick or camera capture, then a system
 * crop, then an upload dispatched through BridgeHandler. The upload and delete results come back
 * in onMessage, which updates the grid, the stored profile and photoChangedListener. The hosting
 * code must forward results to handleActivityResult, set photoChangedListener before any launch,
 * and call setUserPhoto before any upload or delete result arrives.
 */
package com.meta.chat.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.ViewPagerActivity;
import com.meta.chat.adapter.ImageGridAdapter;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.DrawableUtil;
import com.meta.chat.util.Logger;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.UserProfile;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ProfileViewPhoto extends LinearLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MessageListener {
	private ModifyGridView gridView;
	/**
	 * The adapter keeps this same list instance from initGridView, so later code changes it in
	 * place with clear, remove and add instead of assigning a new list.
	 */
	List photoUrls = new ArrayList();
	ImageGridAdapter gridAdapter;
	/**
	 * Built once when the class loads; pickFromGallery and takePhoto call mkdirs before each use.
	 */
	private static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	/**
	 * Target file for both the camera capture and the crop output, chosen fresh by pickFromGallery
	 * or takePhoto before each launch.
	 */
	File cameraFile;
	/**
	 * Created in setUserPhoto; onMessage dereferences it without a check.
	 */
	UserAccount localStore;
	UserProfile user;
	Context context;
	List photoItems;

	public ProfileViewPhoto(Context context) {
		super(context);
		this.context = context;
		setupContentView(context);
	}

	public ProfileViewPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupContentView(context);
	}

	/**
	 * Both click listeners are this view, so taps and long presses on the grid resolve against
	 * photoUrls by position.
	 */
	private void initGridView() {
		photoUrls = new ArrayList();
		gridView = (ModifyGridView) this.findViewById(ViewIds.gv_alum);
		gridAdapter = new ImageGridAdapter(context, photoUrls);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
	}

	private void setupContentView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(LayoutRes.view_profile_photo, this);
		initGridView();
	}

	/**
	 * Always leaves exactly four entries. For example, album items "a" and an empty string,
	 * without the flag, give addimg, a, addimg, addimg; a short or empty album list pads with
	 * addimg.
	 */
	public void setUserPhoto(UserProfile user) {
		localStore = new UserAccount(context);
		this.user = user;
		photoUrls.clear();
		// first slot is the profile photo, followed by three album slots
		if (localStore.getUserInfo().isProstateEight()) {
			photoUrls.add("U" + user.getUsername());
		} else {
			photoUrls.add("addimg");
		}
		photoItems = user.getAlumItems();
		for (int i = 0; i < 3; i++) {
			if (i < photoItems.size() && !TextUtils.isEmpty(((JsonParams) photoItems.get(i)).getString("item"))) {
				photoUrls.add(((JsonParams) photoItems.get(i)).getString("item"));
			} else {
				photoUrls.add("addimg");
			}
		}
		gridAdapter.notifyDataSetChanged();
	}

	ResultCallback photoChangedListener;
	/**
	 * Set by deletePhoto and matched against photoUrls when the delFile result arrives, then
	 * cleared.
	 */
	String deleteKey;

	public void setPhotoChangedListener(ResultCallback photoChangedListener) {
		this.photoChangedListener = photoChangedListener;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onMessage(int status, Object res, String token) {
		// A failed upload is no longer pending, so the add-photo dialog opens again.
		if (status != 1 && token.equals("upload")) {
			currentUpload = null;
		}
		// Nothing else runs unless status is 1, so the inner checks on status greater than 10 and
		// the else branch showing the delete-failed toast can never be reached.
		if (status == 1) {
			if (token.equals("upload")) {
				if (status == 1 || status > 10) {
					// Reads the stored profile again rather than the user field, so the album and
					// flag changes below are saved onto the stored copy.
					UserProfile user = localStore.getUserInfo();
					try {
						// The saved PNG is a square crop of the bitmap that was sent, filed under
						// the key the server returned; if this fails, the grid and profile are
						// still updated.
						Bitmap bitmap = DrawableUtil.cropSquare(currentUpload, 0, 0);
						localStore.saveFile(DrawableUtil.toPngBytes(bitmap), res.toString());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// A returned key starting with "U" replaces the profile slot; any other key
					// fills the first empty album slot (after slot 0) and joins the album. If no
					// slot is empty, the grid keeps its entries but the item is still added to the
					// album.
					if (!res.toString().startsWith("U")) {
						for (int i = 1; i < photoUrls.size(); i++) {
							if (((String) photoUrls.get(i)).equals("addimg")) {
								photoUrls.remove(i);
								photoUrls.add(i, res.toString());
								break;
							}
						}
						user.addAlumItem(res.toString());
					} else {
						photoUrls.remove(0);
						photoUrls.add(0, res.toString());
						MsApplication.getInstance().refreshCache("images", user.getUsername());
						if (!AppUrls.APP_ID.equals("4") && !AppUrls.APP_ID.equals("6") && !AppUrls.APP_ID.equals("9")) {
							// For other app ids, this drops the cached in-memory image for the
							// signed-in user's px=3 URL, so the new profile photo is loaded again.
							ImageCache.getInstance(context).removeMemory("px=3&" + UserProfile.buildImageUrl(localStore.getUsername()));
						}
					}
					if (photoChangedListener != null)
						photoChangedListener.onPathSelected(res.toString());
					gridAdapter.notifyDataSetChanged();
					// Adds 8 to the prostate value once, so the first profile photo marks the flag
					// that setUserPhoto checks.
					if (res.toString().startsWith("U") && !user.isProstateEight()) {
						user.putValue("prostate", user.getProstate() + 8);
					}
					localStore.saveProfile(user);
				}
				// Clearing this lets an empty-slot tap open the add dialog again.
				currentUpload = null;
			} else if (token.equals("delFile")) {
				if (status == 1) {
					UserProfile user = localStore.getUserInfo();
					// Only the first match is removed, and addimg is appended at the end, so later
					// photos shift left and the size stays four. For example, deleting a from Ux,
					// a, b, c gives Ux, b, c, addimg.
					for (int i = 0; i < photoUrls.size(); i++) {
						if (((String) photoUrls.get(i)).equals(deleteKey)) {
							photoUrls.remove(i);
							photoUrls.add("addimg");
							gridAdapter.notifyDataSetChanged();
							localStore.deleteFile(deleteKey);
							user.removeAlumItem(deleteKey);
							localStore.saveProfile(user);
							break;
						}
					}
					deleteKey = null;
				} else {
					Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
					gridAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * The type is 13 for an album photo and 11 for the profile photo (see handleActivityResult);
	 * the result comes back to onMessage under the token upload.
	 */
	private void uploadStream(int type, InputStream inputStream) {
		ResultHandler rs = new ResultHandler(context, this, "upload");
		rs.setInputStream(inputStream);
		rs.putExtra("type", type);
		BridgeHandler.getInstance().dispatch(rs);
	}

	/**
	 * Only the key travels with the request; deleteKey keeps it so the delFile result can find the
	 * slot.
	 */
	void deletePhoto(String key) {
		deleteKey = key;
		ResultHandler rs = new ResultHandler(context, this, "delFile");
		rs.putExtra("key", key);
		BridgeHandler.getInstance().dispatch(rs);
	}

	/**
	 * The crop is forced to a 500 by 500 square, and return-data is false, so the image is read
	 * back from the output file rather than from the result intent.
	 */
	private void startCrop(Uri uri, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500); 
        intent.putExtra("outputY", 500); 
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); 
        // The crop goes to cameraFile, not over the picked image, and case 104/105 reads it from
        // pickedUri.
        pickedUri = Uri.fromFile(cameraFile);
        intent.putExtra("output", pickedUri);
        intent.putExtra("return-data", false); 
        photoChangedListener.launch(intent, requestCode);
	}

	void pickFromGallery(final int requestCode) {
		CAMERA_DIR.mkdirs();
		// cameraFile is also set when picking from the gallery: the crop writes to it.
		cameraFile = new File(CAMERA_DIR, getPhotoFileName());
		Intent intent = new Intent( Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		photoChangedListener.launch(intent, requestCode);
	}

	final void takePhoto(final int requestCode) {
		CAMERA_DIR.mkdirs();
		cameraFile = new File(CAMERA_DIR, getPhotoFileName());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		photoChangedListener.launch(intent, requestCode);
	}

	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}

    /**
     * Returns null when the bitmap cannot be loaded, and the 104/105 case checks for that before
     * uploading.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        Bitmap bitmap = null;
        try {
    		bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
        return bitmap;
    }
    

	/**
	 * Holds the image to crop and later the crop output; it is kept between activity results
	 * because each step runs in a separate callback.
	 */
	Uri pickedUri = null;
	
	/**
	 * Request codes: 100/101 are album photo by gallery/camera, 102/103 are profile photo by
	 * gallery/camera. Both go to crop as 104 (album) or 105 (profile), which upload as type 13 or
	 * 11.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so a cancelled crop leaves currentUpload
		// unchanged and starts no upload.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
			case 102:
				try {
					if (data != null) {
						pickedUri = data.getData();
						startCrop(pickedUri, requestCode == 100 ? 104 : 105);
					} else {
						Logger.logInfo("onActivityResult", "null == data");
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 101:
			case 103:
				try {
					pickedUri = Uri.fromFile(cameraFile);
					startCrop(pickedUri, requestCode == 101 ? 104 : 105);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case 104:
			case 105:
				try {
					if (pickedUri == null) Logger.logInfo("onActivityResult", "uri == null"); else {
				        // A non-null currentUpload also marks an upload as pending: empty-slot
				        // taps show a wait message until onMessage clears it.
				        currentUpload = getBitmapFromUri(pickedUri, context);
				        Logger.logInfo("onActivityResult", "currentUpload=" + currentUpload);
						if (currentUpload != null) {
							uploadStream((requestCode == 104 ? 13 : 11), DrawableUtil.toJpegStream(currentUpload));
						} else {
							Logger.logInfo("onActivityResult", "currentUpload == null");
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Shared between handleActivityResult, which sets it, and onMessage, which crops it for the
	 * local copy and then clears it.
	 */
	Bitmap currentUpload;

	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {
		// A filled slot opens the full-screen viewer; an empty slot offers gallery or camera,
		// passing the tapped position to the listener.
		if (!((String) photoUrls.get(position)).equals("addimg")) {
			Intent intent = new Intent(context, ViewPagerActivity.class);
			String v = "";
			// Builds a comma-joined list of single-quoted pseudo-JSON objects, e.g.
			// {'item':'a'},{'item':'b'}. The passed index counts only the photos before the
			// tapped one, not the skipped "addimg" slots.
			for (String item : (List<String>) photoUrls) {
				if (!item.equals("addimg")) {
					if (v.length() > 0) v += ",";
					v += "{'item':'" + item + "'}";
				}
			}
			intent.putExtra("alum", v);
			intent.putExtra("user", "U" + user.getUsername());
			// For example, tapping position 3 in Ux, a, addimg, b skips one addimg before it and
			// passes 2, which is where b sits in the joined list.
			intent.putExtra("index", position - Collections.frequency(photoUrls.subList(0, position), "addimg"));
			context.startActivity(intent);
		} else {
			if (currentUpload != null) {
				Toast.makeText(context, "正在上传图，稍后再试", Toast.LENGTH_LONG).show();
			} else {
				ChoiceListDialog choiceListDlg = new ChoiceListDialog(context);
				choiceListDlg.setData(new String[] { "相册", "相机" }, new PhotoIndexedListener(this, position)).show();
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView adapter, View view, int position, long id) {
		// Position 0 always offers gallery or camera, even when it already has a photo. Other
		// slots offer delete only when they hold a photo. Returning true consumes the press, so
		// onItemClick does not fire as well.
		if (position == 0) {
			ChoiceListDialog choiceListDlg = new ChoiceListDialog(context);
			choiceListDlg.setData(new String[] { "相册", "相机" }, new PhotoListener(this)).show();
		} else if (!((String) photoUrls.get(position)).equals("addimg")) {
			ChoiceListDialog choiceListDlg = new ChoiceListDialog(context);
			choiceListDlg.setData(new String[] { "删除照片" }, new PhotoGridListener(this, position)).show();
		}
		return true;
	}

}
