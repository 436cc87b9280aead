/*
 * Message kinds; ChatMessage.getMessageType returns only Text, Picture, Audio, VoiceBook or QA.
 */
package com.meta.chat.model;

public enum MessageType {
	
	Text,Face, Picture, Audio, VoiceBook, 
	
	Other_type, ToText, ToMore, QA;
}
