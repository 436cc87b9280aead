/*
 * Mutable holder of display fields for one list entry, which can be filled from a ChatMessage plus
 * a count. Ordering goes through compareTo into compareItems, which here reports every pair as
 * equal, so a stable sort keeps the input order unless a subclass overrides compareItems.
 */
package com.meta.chat.model;

public class SortableItem implements Comparable {
	private int rank;
	private String icon;
	private String title;
	private String content;
	private int count=0;
	private String extra;
	private long timestamp;
	private String link;
	private String badge;
	@Override
	public int compareTo(Object object) {
		
	    // An argument that is not a SortableItem makes this cast throw ClassCastException.
	    return this.compareItems((SortableItem)object);
	}

	public SortableItem() {
		
	}
	
	/**
	 * Maps the message time to timestamp, sender to title, content to icon and attachment to
	 * content.
	 */
	public SortableItem(ChatMessage message,int count) {
		setTimestamp(message.getTime());
		setTitle(message.getSender());
		setIcon(message.getContent());
		setCount(count);
		setContent(message.getAttachment());
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int compareItems(SortableItem item) {
		return 0;
	}
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	// a zero resets the count, anything else is added to it
	public void addCount(int count) {
		// Example: with count 3, addCount(2) gives 5, addCount(-1) gives 4, and addCount(0) gives
		// 0.
		if(count==0)
			this.count =0;
		else
		this.count += count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getBadge() {
		return badge;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

}
