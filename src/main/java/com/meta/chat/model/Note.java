/*
 * Titled note stamped with its creation time; compareTo orders notes by that timestamp, oldest
 * first.
 */
package com.meta.chat.model;

/**
 * 备注
 * */

public class Note implements Comparable<Object> {

	@Override
	public int compareTo(Object obj) {
		
		Note another = (Note) obj;
		return compareTimestamp(another);
	}
	
	public Note() {
		
	}
	
	/**
	 * 通过标题，内容初始化
	 * */
	public Note(String title, String content) {
		
		this.time = System.currentTimeMillis();
		this.title = title;
		this.content = content;
	}
	
	private long time;
	private String title;
	private String content;
	
	
	public long getTimestamp() {
		return time;
	}
	public void setTimestamp(long time) {
		this.time = time;
	}
	/**
	 * A null content reads as an empty string.
	 */
	public String getContent() {
		if(content == null){
			return "";
		}else{
			return content;
		}
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * Returns 1 only when this note is strictly newer and -1 otherwise, so it never returns 0.
	 */
	public int compareTimestamp(Note another) {
		
		if (this.time > another.time) {
			return 1;
		}
		return -1;
	}

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
