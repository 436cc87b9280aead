/*
 * Receives an emoji id to insert and a request to clear the input.
 */
package com.meta.chat.view;

public interface FaceInputListener {
	public void insertFace(int name);
	public void clearInput();
}
