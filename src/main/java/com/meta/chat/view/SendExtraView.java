/*
 * Attachment panel for a chat screen, offering camera, gallery, an edit button and hold-to-record
 * voice. Camera and gallery results come back through the host's onActivityResult, which must
 * forward them here. The picture path is then resolved, images over 512000 bytes are compressed,
 * and the file is re-encoded as a JPEG stream and uploaded through BridgeHandler with the tag
 * "upload". onMessage receives the key id, moves the file into the local cache and passes a markup
 * message to sendListener. messageType acts as a busy flag: anything other than Other_type blocks
 * new clicks until an upload result or an error resets it.
 */
package com.meta.chat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.BaseActivity;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.ByteCache;
import com.meta.chat.cache.FileStore;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.ImageDiskCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.MessageType;
import com.meta.chat.model.UserProfile;
import com.meta.chat.util.DrawableUtil;
import com.meta.chat.util.Logger;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;

public class SendExtraView extends LinearLayout implements View.OnClickListener, MessageListener {
    Context context;

    /**
     * bindHost must supply hostActivity before any camera, gallery or upload action, because those
     * go through it.
     */
    BaseActivity hostActivity;
    File photoFile;

    ListView listView;
    protected LayoutInflater inflater;
    UserAccount session;
    MessageType messageType = MessageType.Other_type;
    /**
     * Holds the file being sent. It is replaced by the compressed copy when compression happens,
     * and onMessage moves it into the cache.
     */
    String picturePath = null;
    OnSendResultListener sendListener;
    VoiceRecordPopup micPopup;

    public SendExtraView(Context context) {
    	super(context);
        this.context = context;
    }

    public SendExtraView(Context context, AttributeSet set) {
    	super(context, set);
        this.context = context;
        setupContentView(context);
    }


    public void bindHost(BaseActivity host,ListView lv) {
        this.hostActivity = host;
        this.listView = lv;
    }
    
    private void setupContentView(Context context){
    	session = new UserAccount(context);
    	LayoutInflater.from(context).inflate(LayoutRes.view_send_extra,this);
        findViewById(ViewIds.btn_edit).setOnClickListener(this);
        findViewById(ViewIds.btn_camera).setOnClickListener(this);
        findViewById(ViewIds.btn_append_atta).setOnClickListener(this);
        findViewById(ViewIds.text_mic).setOnTouchListener(new VoiceTouchListener(this));
        inflater = (LayoutInflater)context. getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        micPopup = new VoiceRecordPopup(context,inflater.inflate(LayoutRes.mic_layout, null),WindowManager.LayoutParams. WRAP_CONTENT, WindowManager.LayoutParams. WRAP_CONTENT);
        micPopup.setListener(new RecordFinishListener(this,context));
        micPopup.setOnDismissListener(new VoicePopupDismissListener(this));
    }

    public void onClick(View v) {
        // Blocks a new attachment while an upload is in flight, that is, while messageType is not
        // Other_type.
        if (messageType != MessageType.Other_type) {
            Toast.makeText(context, "正在上传，稍后再试", Toast.LENGTH_LONG).show();
        } else if (v.getId() == ViewIds.btn_camera) {
        	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        	String fileName = getPhotoFileName();
        	// The camera is told to write to a timestamp-named file in the image cache directory.
        	// Request code 1 identifies this result in onActivityResult.
        	photoFile = new File(ImageDiskCache.getInstance(context).getImageDir(), fileName);
    		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile));
    		hostActivity. startActivityForResult(intent,1);
        } else if (v.getId() == ViewIds.btn_append_atta) {
            pickImage();
        } else if (v.getId() == ViewIds.btn_edit) {
            if(sendListener!=null){
            	// The edit button only reports ToText with an empty payload to the listener.
            	sendListener.onResult(MessageType.ToText,"");
            }
        }

    }
    
    public void setSendExtraListener(OnSendResultListener listener){
    	sendListener = listener;
    }

    private void pickImage() {
        Intent intent = new Intent(); 
        intent.setAction(Intent.ACTION_PICK); 
        intent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 

        // Request code 0 marks a gallery pick.
        hostActivity. startActivityForResult(Intent.createChooser(intent, "图片浏览"), 0);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than OK, including the user cancelling, shows the failure toast and
        // clears the busy flag.
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(context, "图片选择失败，可能手机运行内存不足，试试清除内存，或者选择小一点的图片吧！", Toast.LENGTH_LONG).show();
            messageType = MessageType.Other_type;
            return;
        }
        switch (requestCode) {
            case 0: // 选择媒体类型
            case 1: // 拍照
                // an earlier attempt's picture is not sent again
                picturePath = null;
                if (data != null) {
                	Uri cUri = data.getData();                	
                	if(cUri != null){
                		// A returned URI takes precedence over the camera's own output file.
                		picturePath = resolveImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,cUri);
                		Logger.debug("--------", "piture ="+picturePath);
                	}else{
                		Logger.debug("--------", "cUri == null");
                	}
                }else{
            		Logger.debug("--------", "data == null");
                }
                // photoFile is null if the camera was never opened; sendFile then sends nothing.
                if (picturePath == null && photoFile != null) picturePath = photoFile.getAbsolutePath();
                // 512000 bytes is the size above which the image is compressed before upload.
                sendFile(picturePath, MessageType.Picture, 512000);
                break;
        }
    }

    // 发送音频文件与图片
    /**
     *@param path 文件路径
     *@param type 文件类型
     *@param limitLength 图像压缩上限
     **/
    private void sendFile(String path, MessageType type, long limitLength) {
        String compressPath;
        if (path == null || path.length() < 1) {
            return;
        }

        File sendData = new File(path);
        if (!sendData.exists()) {
            Toast.makeText(context, "图片选择失败，可能手机运行内存不足，试试清除内存，或者选择小一点的图片吧！", Toast.LENGTH_LONG).show();
            messageType = MessageType.Other_type;
            return;
        }
        // Only pictures above the limit are scaled to fit 800x600. picturePath is updated as well,
        // so the compressed copy is the file that later moves into the cache.
        if (type == MessageType.Picture && sendData.length() > limitLength) {
            compressPath = compressImage(path, 800, 600);
            if (compressPath == null) {
                Toast.makeText(context, "图片选择失败，可能手机运行内存不足，试试清除内存，或者选择小一点的图片吧！",
                        Toast.LENGTH_LONG).show();
                messageType = MessageType.Other_type;
                return;
            }
            path = compressPath;
            picturePath = compressPath;
        }
        // The file is decoded twice, once as a test and once to build the JPEG stream. If it
        // cannot be decoded, nothing is uploaded and messageType is left unchanged.
        if (BitmapFactory.decodeFile(path) != null) {

            InputStream fileInputStream = DrawableUtil.toJpegStream(BitmapFactory.decodeFile(path));
            messageType = MessageType.Picture;
            uploadFile(0x15, fileInputStream);
        }
    }

	private String getPhotoFileName() {
		// The name is the current millisecond count followed by ".png", so two calls in the same
		// millisecond produce the same name.
		return new StringBuilder(String.valueOf(System.currentTimeMillis())).append(".png").toString();
	}
    
    // 图片压缩
    private String compressImage(String path, int width, int height) {

        Bitmap localBitmap;
        String imageName;
        
        localBitmap = DrawableUtil.decodeScaled(path, width, height);
        imageName = MsApplication.getCacheDirPath()+"/images/"+getPhotoFileName();

        // On failure this toast appears, and then the caller shows its own. The bitmap is recycled
        // only after a successful save.
        if ((localBitmap == null || !DrawableUtil.saveBitmap(localBitmap, imageName))) {
            Toast.makeText(context, "拍照失败!", Toast.LENGTH_LONG).show();
            imageName = null;
        } else {
            localBitmap.recycle();
        }

        return imageName;
    }

    // uri to string path
    private String resolveImagePath(Uri BaseUri,Uri mUri){
    	String resultPath = null;
    	
    	String image_url = mUri.toString();
    	if(image_url.lastIndexOf(".")>image_url.lastIndexOf("/")){
    		resultPath = URLDecoder.decode(image_url.replace("file://", ""));
    	}else{
            image_url = image_url.substring(image_url.lastIndexOf("/") + 1, image_url.length());  
            
            Cursor cur = MsApplication.getInstance().getContentResolver().query(
            		BaseUri, 
            		new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, 
                    "_id=?", 
                    new String[]{image_url},
                    null);
            if (cur.moveToFirst()) {
            	resultPath = cur.getString(0);
            }
    	}
    	return resultPath;
    }
    
    // 文件上传
    void uploadFile(int fileType, InputStream data) {
    	// Users whose getSex() is not 385 and who are not VIP are sent to the application's pay
    	// page, and the upload is abandoned.
    	if(!checkLogin()){
    		messageType = MessageType.Other_type;
    		return ;
    	}
    	hostActivity.showLoadingDialog();
    	
        String callbackTag = "upload";
        // The "upload" tag is how onMessage recognises this reply. This view receives it as the
        // MessageListener.
        ResultHandler resultHandler = new ResultHandler(context, this, callbackTag);
        resultHandler.setInputStream(data);
        resultHandler.putExtra("type", fileType);

        BridgeHandler.getInstance().dispatch(resultHandler);
    }

    public void onMessage(int resultCode, Object value, String identifier) {
    	// The dialog is hidden for any identifier, before the tag is checked.
    	hostActivity.hideProgressDialog();
        if (identifier.equals("upload")) {
            if (resultCode == 1) {
                if (messageType == MessageType.Picture) {

                    try {
                        // On success, value is the uploaded file's key id. The local file is
                        // renamed into the image cache under the name ImageCache.toFileName gives
                        // for that key's URL.
                        String cacheKey = ImageCache.toFileName(UserProfile.buildKeyUrl(value.toString()));
                        moveFile(picturePath, ImageDiskCache.getInstance(context).getImageDirPath(),
                                cacheKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String string = "<u opt=utype::picture;keyid::" + value.toString() + "></u>";
                    Logger.debug("---------", "picMsg = "+ string);
                    // sendListener is called without a null check, so it must be set before an
                    // upload finishes.
                    sendListener.onResult(MessageType.Picture, string);
                } else if (messageType == MessageType.Audio) {
                    String cacheKey = ByteCache.toFileName(UserProfile.buildTypeUrl(value.toString()));
                    moveFile(picturePath, FileStore.getInstance(context).getPath(), cacheKey);

                    String picMsg = "<u opt=utype::audio;keyid::" + value.toString() + "></u>";
                    Logger.debug("---------", "audMsg = "+ picMsg);
                    sendListener.onResult(MessageType.Audio, picMsg);
                }   
            } else {
                Toast.makeText(context, "上传失败，请重新提交！",Toast.LENGTH_LONG).show();  
            }
            // Both success and failure clear the busy flag and the path, ready for the next
            // attachment.
            messageType = MessageType.Other_type;
            picturePath = null;
        }
    }

    /**
     * Nothing happens when the source file is missing, and a failed rename is not reported.
     */
    private void moveFile(String srcFile, String destFile, String fileName) {
        File file = new File(srcFile);
        File tmp = new File(destFile, fileName);
        if (file.exists())
            file.renameTo(tmp);
    }
    
    boolean checkLogin(){
        if (session.getUserInfo().getSex() != 385 && !session.getUserInfo().isVip()) {
       	 	Intent intent = new Intent(context,MsApplication.getInstance().getPayPageClass());
       	 	context.startActivity(intent);
       	 	return false;
        }
        return true;
    }
}
