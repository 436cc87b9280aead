/*
 * Plain holder for a filter choice with id, name, level and an item list; toString yields the
 * name.
 */
package com.meta.chat.model;

import java.util.List;

/**
 * 过滤的选项
 * */

public class FilterOption {

	private int id;
	private String name;
	private int level;
	private List items;
	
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
	
	/**
	 * items has no setter, so it remains null on every instance.
	 */
	public List getItems() {
		return items;
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public String toString() {
		return this.name;
	}
	
	/**
	 * Builds the catch-all choice with id -1 and the name 不限 (no limit); level stays 0.
	 */
	public static FilterOption createUnlimited() {
		
		FilterOption option = new FilterOption();
        option.setId(-1);
        option.setName("不限");
        
        return option;
	}
}
