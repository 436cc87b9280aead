/*
 * Holds one user's relation settings, keyed by username and account: a shield text plus the
 * integer fields praise, attention, obtainPhoto and permission. Each integer is 0 until it is set.
 */
package com.meta.chat.model;

public class RelationInfo {

	String username, account;
	/**
	 * shield starts as 屏蔽 (block) on every new instance.
	 */
	String shield = "屏蔽";
	
	/** 点赞 **/
	int praise = 0;

	/** 关注 **/
	int attention = 0;

	/** 获得照片 **/
	int obtainPhoto = 0;

	public RelationInfo(String username, String account) {

		this.username = username;
		this.account = account;
	}

	@Override
	public String toString() {

		// The output labels the class as Relate and obtainPhoto as obtain_photo, and leaves out
		// permission.
		return "Relate [username=" + username + ", account=" + account + ", shield=" + shield + ", praise=" + praise + ", attention=" + attention + ", obtain_photo=" + obtainPhoto + "]";
	}

	public String getUsername() {

		return username;
	}

	public void setUsername(String username) {

		this.username = username;
	}

	public String getAccount() {

		return account;
	}

	public void setAccount(String account) {

		this.account = account;
	}

	public String getShield() {

		return shield;
	}

	public void setShield(String shield) {

		this.shield = shield;
	}

	public int getPraise() {

		return praise;
	}

	public void setPraise(int praise) {

		this.praise = praise;
	}

	public int getAttention() {

		return attention;
	}

	public void setAttention(int attention) {

		this.attention = attention;
	}

	public int getObtainPhoto() {

		return obtainPhoto;
	}

	public void setObtainPhoto(int obtainPhoto) {

		this.obtainPhoto = obtainPhoto;
	}
	int permission = 0;
	
	public int getPermission() {
	
		return permission;
	}
	
	public void setPermission(int permission) {
	
		this.permission = permission;
	}
}
