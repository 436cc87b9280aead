/*
 * Tag choice holding id, name and level; toString returns the name.
 */
package com.meta.chat.model;

/**
 * 标签
 * */

public class LabelOption {

	private int id;
	private String name;
	
	private int level;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String toString() {
		return this.name;
	}
	
	public void setLevel(int level) {
		
		this.level = level;
	}
	
	/**
	 * Catch-all label with id -1 and the name 不限 (no limit); level stays 0.
	 */
	public static LabelOption createUnlimited() {
		
		LabelOption option = new LabelOption();
        option.setId(-1);
        option.setName("不限");
        
        return option;
	}
}
