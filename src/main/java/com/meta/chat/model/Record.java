/*
 * Entry record with title, author, extra text, kind, flag and timestamp. The three-argument
 * constructor stamps the current time and sets kind and flag to 0.
 */
package com.meta.chat.model;

/**
 * 
 * 资料条目记录
 * */

public class Record implements Comparable<Object> {
	
	@Override
	public int compareTo(Object obj) 
	{
		// Any argument that is not a Record throws ClassCastException.
		Record another = (Record) obj;
		return compareRecord(another);
	}
	
	private int kind;
	private long timestamp;
	
	private String title;
	private String author;
	private int flag;
	private String extra;
	
	/**
	 * Leaves the strings null and the numbers 0 until the setters run.
	 */
	public Record() {
		
	}
	
	/**
	 * 通过标题,作者,附加信息创建
	 * */
	public Record(String title, String author, String extra) {
		
		this.setTitle(title);
		this.setAuthor(author);
		this.setFlag(0);
		this.setTimestamp(System.currentTimeMillis());
		this.setKind(0);
		this.setExtra(extra);	
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Always returns 0, so compareTo treats every pair of records as equal.
	 */
	public int compareRecord(Record another) {
		return 0;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
