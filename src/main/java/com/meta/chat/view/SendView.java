/*
 * Builds the message input bar: a text box, send, emoji, more and bookPlay buttons, and an emoji
 * panel wired back into the text box. onClick routes clicks by view id. Send and more go to an
 * OnSendActionListener as formatted text or a ToMore request, and bookPlay goes to a Handler
 * Callback. The embedded FaceView calls back through insertFace and clearInput, which edit the
 * text box.
 */
package com.meta.chat.view;

import android.content.Context;
import android.os.Handler.Callback;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.util.TextFormatter;
import com.meta.chat.model.MessageType;

public class SendView extends LinearLayout implements OnClickListener, FaceInputListener {
	CustomEditText inputBox;
	TextView sendButton;
	TextView faceButton;
	TextView sendMoreButton;
	TextView bookPlayButton;
	FaceView faceView;
	Context context;
	OnSendActionListener sendEditListener;
	Callback callback;
	String[] phrases = new String[] {"能说说你的工作吗，平时都做些什么","看到你的资料，有些心动，希望能从朋友开始，彼此了解","在感情上，我迈出了第一步，期待你的回复","用一封信给你一个小惊喜，赐我一个幸福的机会吧","我感觉你是很稳重的人，希望牵着你的手，不再迷路","看一下我的照片吧，我身上有你未来的TA的影子吗","合不合适，只有聊过才知道，希望我的真诚能够打动你","看了你的资料，觉得如果能够认识你，真好","看了你的资料，觉得我们的共同点很多，有机会可以多多交流","你的气质吸引了我，可能这就是所谓的眼缘吧，呵呵","感觉你是个充满阳光的人","感谢这个软件向我推荐了你，我想我们应该进一步了解彼此","我不是很帅，但是我很温柔，给个机会吧","你的眼神明亮美丽，我心动了","你喜欢看电影吗","喜欢你照片上淡淡的笑，很温暖","我是一个真诚的人，希望也能找到同样真诚的你，如果是，请回复我吧","不知道该说什么，就是很想认识你"};
	public SendView(Context context) {
		super(context);
		this.context = context;
		setupContentView(context);
	}
	public SendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupContentView(context);
	}
	/**
	 * Both constructors end here, and every id looked up below must exist in view_send because
	 * each result is used directly.
	 */
	private void setupContentView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(LayoutRes.view_send, this);
		inputBox = (CustomEditText)findViewById(ViewIds.textbox);
		sendButton = (TextView)findViewById(ViewIds.send);
		faceButton = (TextView)findViewById(ViewIds.face);
		sendMoreButton = (TextView) findViewById(ViewIds.sendmore);
		bookPlayButton = (TextView) findViewById(ViewIds.bookPlay);

		sendMoreButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		bookPlayButton.setOnClickListener(this);

		faceView = (FaceView)findViewById(ViewIds.faceView);
		// Registering this view lets emoji taps reach insertFace.
		faceView.setOnFaceInputListener(this);
		inputBox.addTextChangedListener(new InputTextWatcher(this));
		inputBox.setOnClickListener(new HideMenuClickListener(this));
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.send){
			if ( sendEditListener != null ){
				String value = TextFormatter.format(inputBox.getTxt());
				sendEditListener.onResult(MessageType.Text, value);
				// The box is cleared only when a listener received the text; with no listener the
				// typed text stays.
				inputBox.setText("");
			}
		} else if ( v.getId() == ViewIds.face ){
			// Toggles the panel, and hides the soft keyboard when the panel opens.
			if(faceView.getVisibility() == View.VISIBLE) {
				faceView.setVisibility(View.GONE);
			} else {
				faceView.setVisibility(View.VISIBLE);
				InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
			}
		} else if ( v.getId() == ViewIds.sendmore){
			InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden first, and the ToMore request carries an empty string.
			manager.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
			if ( sendEditListener != null){
				sendEditListener.onResult(MessageType.ToMore, "");
			}
		} else if ( v.getId() == ViewIds.bookPlay){
			if ( callback != null){
				// The Callback receives a null Message, so it cannot read message fields.
				callback.handleMessage(null);
			}
		}
	}
	public void setSendEditListener(OnSendActionListener listener){
		sendEditListener = listener;
	}

	public void setCallback(Callback callback){
		// A null callback hides the bookPlay button; a non-null one leaves its visibility
		// unchanged, so a hidden button stays hidden.
		if ( callback == null){
			bookPlayButton.setVisibility(View.GONE);
		}
		this.callback = callback;
	}


	@Override
	public void insertFace(int faceId) {
		inputBox.insertEmoji(faceId);
	}
	@Override
	public void clearInput() {
		inputBox.deleteLast();
	}
	/**
	 * Returns a View visibility constant such as VISIBLE or GONE.
	 */
	public int getFaceViewState() {
		return faceView.getVisibility();
	}
	public void hideFaceView() {
		faceView.setVisibility(View.GONE);
	}
	
}
