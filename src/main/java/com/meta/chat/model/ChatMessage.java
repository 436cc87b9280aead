/*
 * Chat message record, built either from a server JsonMessage or locally from sender, attachment
 * and text. Options are a single-quoted JSON string. Whenever content is set, parseOptions extends
 * that string with any opt= token found in the content. Options are read back through JsonParams
 * for room, top and message type. rawJson holds the message's item list and defaults to one text
 * item built from content.
 */
package com.meta.chat.model;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessage implements Comparable<Object> {
	
	private long time;
	private String content;
	private int priority;
	
	/**消息状态*/
	private int state;
	private String sender;
	private int kind;
	private String attachment;
	private String attachInfo;
	private String options;
	private String rawJson;
	
	private int level;
	
	private int unread;
	
	private boolean deleted = false;
	
	@Override
	public int compareTo(Object obj) {
		
		ChatMessage another = (ChatMessage) obj;
		return compareWith(another);
	}
	
	public ChatMessage() {
		
	}
	
	/**
	 * Options are set before content so that setContent's parseOptions can merge opt= values into
	 * them.
	 */
	public ChatMessage(JsonMessage jm) {
		// Date.parse turns the sendtime string into epoch milliseconds.
		setTime(Date.parse(jm.getSendTime()));
		setLevel(jm.getTagType());
		setSender(jm.getTargetName());	
		setState(0);
		setAttachment(jm.getName());
		setAttachInfo(jm.getTagMsg());
		setOptions(jm.getString("options"));
		setContent(jm.getMsg());
		setUnread(jm.getSex());
		setRawJson(jm.getString("parts"));
	}
	
	/**
	 * user-to-user message
	 * */
	public ChatMessage(String sender, String attachment, String content) {
		
		this.setTime(System.currentTimeMillis());
		this.setContent(content);
		this.setPriority(0);
		this.setState(1);
		this.setSender(sender);
		this.setAttachment(attachment);
		
		// Single-quoted JSON, which the org.json parser behind JsonParams accepts.
		this.setRawJson("{'type':'text','text':'" + content + "'}");
	}
/**
 * user-to-user message
 * */
public ChatMessage(String sender, String attachment, String content, int unread, int roomId, int top) {
	
	this.setTime(System.currentTimeMillis());
	this.setContent(content);
	this.setPriority(0);
	this.setState(1);
	this.setSender(sender);
	this.setAttachment(attachment);
	this.setUnread(unread);
	// This replaces any options that setContent already parsed from the content; e.g. roomId 3,
	// top 1 gives {'room':'3','top':'1'}.
	this.setOptions("{'room':'" + roomId + "','top':'" + top + "'}");
	
	this.setRawJson("{'type':'text','text':'" + content + "'}");
}
	
	private void parseOptions() {
		
		// Finds "opt=" plus non-space characters up to the first space, '|' or '>'. For example
		// "opt=utype::picture;w::9>" is trimmed to "utype::picture;w::9", becomes
		// "utype':'picture','w':'9", and is wrapped as {'utype':'picture','w':'9'}.
		Pattern p = Pattern.compile("opt=[^>^\\s]+?[\\s|>]");
		Matcher m = p.matcher(this.content);
		
		if (m.find()) {
			
			String mts = m.group();
			
			mts = mts.substring(4, mts.length() - 1);
		
			mts = mts.replaceAll("::", "':'");
			mts = mts.replaceAll(";", "','");
			
			// Existing options longer than three characters are merged by dropping their opening
			// brace: with {'top':'1'} the result is {'utype':'picture','w':'9','top':'1'}.
			if (null != options && options.length() > 3) {//{'top':'1'}
				options = "{'" + mts + "'" + "," + options.substring(1);
			}
			else {
				options = "{'" + mts + "'}";
			}
		}
	}

	public long getTime() {
		return time;
	}
	
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Every pair compares equal, so compareTo ranks no message before another.
	 */
	public int compareWith(ChatMessage another) {
		return 0;
	}
	
	public String getContent() {
		return content;
	}
	
	/**
	 * content must be non-null, since parseOptions runs a matcher over it.
	 */
	public void setContent(String content) {
		this.content = content;
		this.parseOptions();
	}
	
	public String getSender() {
		return sender;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	
	/**
	 * 构造一个系统应用的tip消息
	 * */
	public static ChatMessage createSystemMessage(long timestamp) {
		
		// Content stays null here because setContent is never called.
		ChatMessage message = new ChatMessage();
		message.setTime(timestamp);
		message.setState(3);
		
		return message;
	}

	public String getAttachInfo() {
		return attachInfo;
	}

	public void setAttachInfo(String attachInfo) {
		this.attachInfo = attachInfo;
	}
	
	/**
	 * For level 5, attachInfo holds a title and a subtitle separated by "||"; "A||B" gives title
	 * A.
	 */
	public String getAttachTitle() {
		
		if (getLevel() == 5) {
			return getAttachInfo().split("\\|\\|")[0];
		}
		
		return "";
	}
	
	/**
	 * "A||B" gives subtitle B; with no separator the result is empty.
	 */
	public String getAttachSubtitle() {
		
		if (getLevel() == 5) {
			
			String[] split = getAttachInfo().split("\\|\\|");
			
			if (split.length > 1) {
				return split[1];
			}
		}
		return "";
	}

	public String getOptions() {
		return options;
	}
	
	/**
	 * Options are parsed afresh on each call, so getRoom, getTop and getMessageType each reparse
	 * them.
	 */
	public JsonParams getOptionParams() {
		return new JsonParams(getOptions());
	}
	
	public List getRawItems() {
		return JsonParams.parseDefaultList(getRawJson());
	}

	public void setOptions(String options) {
		this.options = options;
	}
	
	public String getRoom(){
		return getOptionParams().getString("room");
	}
	
	public int getTop(){
		// Returns -1 when top is missing or not an integer.
		return getOptionParams().getInt("top");
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public String getRawJson() {
		// With no raw JSON stored, a single text item is built from content and cached.
		if(TextUtils.isEmpty(rawJson)){
			rawJson = "{'type':'text','text':'" + content + "'}";
		}
		return rawJson;
	}

	public void setRawJson(String rawJson) {
		this.rawJson = rawJson;
	}
	
	public MessageType getMessageType() {
		
		// An absent utype reads as an empty string and falls through to Text; {'utype':'audio'}
		// gives Audio.
		return getOptionParams().getString("utype").equals("sharebook") ? MessageType.VoiceBook :
			   getOptionParams().getString("utype").equals("picture") ? MessageType.Picture : 
				   getOptionParams().getString("utype").equals("audio") ? MessageType.Audio :
					   getOptionParams().getString("utype").equals("qa") ? MessageType.QA
					   : MessageType.Text;
	}
}
