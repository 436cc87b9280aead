/*
 * Stores search criteria as integers in UserAccount under fixed keys and reads them back, with -1
 * meaning unset.
 */
package com.meta.chat.model;

import com.meta.chat.cache.UserAccount;

/**
 * 搜索方法类
 * */

public class SearchFilter {
	
	private UserAccount store;

	
	public SearchFilter(UserAccount acc) {
		this.store = acc;
	}
	
	/**
	 * Writes all eight keys on each call; passing -1 for a criterion sets it back to unset.
	 */
	public void saveFilter(int city, int minAge, int maxAge, int minHeight, int maxHeight, int education, int marriage, int income) {
		store.putInt("searchCity", city);
		store.putInt("searchAge1", minAge);
		store.putInt("searchAge2", maxAge);
		store.putInt("searchHei1", minHeight);
		store.putInt("searchHei2", maxHeight);
		store.putInt("searchEdu", education);
		store.putInt("searchMar", marriage);
		store.putInt("searchInc", income);
	}
	
	/**
	 * Returns a boxed Boolean that is true only when all eight criteria read -1, as they do before
	 * anything is saved.
	 */
	public Boolean isDefault() {
		
		return (getMinAge() == -1 
				&& getMaxAge() == -1 
				&& getMinHeight() == -1 
				&& getMaxHeight() == -1
				&& getCity() == -1
				&& getEducation() == -1
				&& getMarriage() == -1
				&& getIncome() == -1);
	}
	
	public int getMinAge() {
		
		return store.getInt("searchAge1", -1);
	}
	
	public int getMaxAge() {
		
		return store.getInt("searchAge2", -1);
	}
	
	public int getMinHeight() {
		
		return store.getInt("searchHei1", -1);
	}
	
	public int getMaxHeight() {
		
		return store.getInt("searchHei2", -1);
	}
	
	public int getCity( ) {
		
		return store.getInt("searchCity", -1);
	}
	
	public int getIncome() {
		
		return store.getInt("searchInc", -1);
	}

	public int getEducation() {
		
		return store.getInt("searchEdu", -1);
	}
	
	public int getMarriage() {
		
		return store.getInt("searchMar", -1);
	}
	
}
